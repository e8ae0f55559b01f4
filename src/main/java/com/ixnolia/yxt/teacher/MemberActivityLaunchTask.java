/*
 * Decides what happens when a notification of type 7 or 8 is opened. doInBackground records
 * whether the main process is running, whether the app is in the foreground and whether
 * MemberActivity is on top. onPostExecute then uses those flags on the UI thread to bring the app
 * forward or start MemberActivity. Because the flags are per-instance state written in one phase
 * and read in the next, each run needs a new instance.
 */
package com.ixnolia.yxt.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ixnolia.yxt.teacher.activity.MemberActivity;

class MemberActivityLaunchTask extends AsyncTask {

	private final Context context;
	boolean hasRunningTask = false;
	boolean inForeground = false;
	boolean memberTop = false;
	final JPushReceiver receiver;

	MemberActivityLaunchTask(JPushReceiver receiver, Context context) {
		super();
		this.receiver = receiver;
		this.context = context;
	}

	/**
	 * The return value is always null; the decision data lives in the flags. memberTop is set in
	 * both branches, so it can be true even when the app is in the background.
	 */
	protected String checkMemberActivityState(String... params) {
		if (AppState.isMainProcessRunning()) {
			hasRunningTask = true;
			if (AppState.isAppForeground()) {
				inForeground = true;

				if (AppState.isTopActivity("MemberActivity")) {
					memberTop = true;
				}
			} else {
				if (AppState.isTopActivity("MemberActivity")) {
					memberTop = true;
				}
			}
		}
		return null;
	}

	/**
	 * Worked cases: if not running, bring to front. In the foreground with MemberActivity on top,
	 * bring to front; in the foreground otherwise, start it. In the background with it on top, do
	 * nothing; in the background otherwise, start it.
	 */
	protected void launchMemberActivityIfNeeded(String result) {
		if (hasRunningTask) {
			if (inForeground) {
				if (memberTop) {
					AppState.bringAppToFront();
				} else {
					Intent intent = new Intent(context, MemberActivity.class);
					// NEW_TASK lets a non-activity context such as the receiver's start the
					// screen. CLEAR_TOP reuses an existing MemberActivity by dropping the
					// activities above it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent);
				}
			} else {
				if (!memberTop) {
					Intent intent = new Intent(context, MemberActivity.class);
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
		return checkMemberActivityState((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		launchMemberActivityIfNeeded((String) result);
	}

}
