package com.ixnolia.yxt.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ixnolia.yxt.teacher.activity.BabyGalleryActivity;

class BabyGalleryLaunchTask extends AsyncTask {

	private final Context context;
	boolean isForeground = false;
	boolean isTopActivity = false;
	boolean isInStack = false;
	final JPushReceiver receiver;

	BabyGalleryLaunchTask(JPushReceiver receiver, Context context) {
		super();
		this.receiver = receiver;
		this.context = context;
	}

	/**
	 * Runs on the worker thread and sets the flags from AppState. It always returns null, so
	 * onPostExecute decides from the fields alone.
	 */
	protected String checkBabyGalleryState(String... params) {
		if (AppState.isMainProcessRunning()) {
			isForeground = true;
			if (AppState.isAppForeground()) {
				isTopActivity = true;

				if (AppState.isTopActivity("BabyGalleryActivity")) {
					isInStack = true;
				}
			} else {
				if (AppState.isTopActivity("BabyGalleryActivity")) {
					isInStack = true;
				}
			}
		}
		return null;
	}

	/**
	 * Runs on the UI thread. NEW_TASK is needed because context comes from a receiver, not an
	 * activity. CLEAR_TOP reuses an existing BabyGalleryActivity in the task.
	 */
	protected void launchBabyGalleryIfNeeded(String result) {
		if (isForeground) {
			if (isTopActivity) {
				if (isInStack) {
					AppState.bringAppToFront();
				} else {
					Intent auditAct = new Intent(context,
							BabyGalleryActivity.class);
					auditAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(auditAct);
				}
			} else {
				if (!isInStack) {
					Intent auditAct = new Intent(context,
							BabyGalleryActivity.class);
					auditAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(auditAct);
				}
			}
		} else {
			AppState.bringAppToFront();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because JPushReceiver always calls execute with a String[].
		return checkBabyGalleryState((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		launchBabyGalleryIfNeeded((String) result);
	}

}
