/*
 * Decides what happens when a baby-gallery notification is opened. doInBackground records three
 * flags: whether the main process is running, whether the app is in the foreground, and whether
 * BabyGalleryActivity is on top. onPostExecute then reads those flags on the UI thread and either
 * brings the app forward or starts BabyGalleryActivity. The flags are instance state shared
 * between the two phases, and an AsyncTask runs only once, so each notification needs a new
 * instance.
 */
package com.ixnolia.yxt.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ixnolia.yxt.teacher.activity.BabyGalleryActivity;

class BabyGalleryLaunchTask extends AsyncTask {

	private final Context context;
	boolean hasRunningTask = false;
	boolean inForeground = false;
	boolean galleryTop = false;
	final JPushReceiver receiver;

	BabyGalleryLaunchTask(JPushReceiver receiver, Context context) {
		super();
		this.receiver = receiver;
		this.context = context;
	}

	/**
	 * Always returns null; the result travels through the flags. galleryTop is checked in both
	 * branches, so it can be true while the app is in the background.
	 */
	protected String checkBabyGalleryState(String... params) {
		if (AppState.isMainProcessRunning()) {
			hasRunningTask = true;
			if (AppState.isAppForeground()) {
				inForeground = true;

				if (AppState.isTopActivity("BabyGalleryActivity")) {
					galleryTop = true;
				}
			} else {
				if (AppState.isTopActivity("BabyGalleryActivity")) {
					galleryTop = true;
				}
			}
		}
		return null;
	}

	/**
	 * Worked cases: if not running, bring to front. In the foreground with the gallery on top,
	 * bring to front; in the foreground otherwise, start the gallery. In the background with the
	 * gallery on top, do nothing; in the background otherwise, start the gallery.
	 */
	protected void launchBabyGalleryIfNeeded(String result) {
		if (hasRunningTask) {
			if (inForeground) {
				if (galleryTop) {
					AppState.bringAppToFront();
				} else {
					Intent intent = new Intent(context,
							BabyGalleryActivity.class);
					// NEW_TASK is needed because the context may be a receiver's context rather
					// than an activity. CLEAR_TOP reuses an existing gallery by removing the
					// activities above it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			} else {
				if (!galleryTop) {
					Intent intent = new Intent(context,
							BabyGalleryActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			}
		} else {
			AppState.bringAppToFront();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return checkBabyGalleryState((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		launchBabyGalleryIfNeeded((String) result);
	}

}
