/*
 * Decides whether to open GardenIntroduceActivity or just bring the app forward. checkState runs
 * on a background thread and sets three flags from AppState queries; onPostExecute then passes
 * control to handleResult on the UI thread, which reads those flags. An AsyncTask instance runs
 * only once, so the flags start false for each check.
 */
package com.ixnolia.yxt.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.ixnolia.yxt.teacher.activity.GardenIntroduceActivity;

class GardenIntroduceTask extends AsyncTask {
    final JPushReceiver receiver;
    boolean hasRunningTask = false, inForeground = false, introTop = false;
    private final Context context;

    GardenIntroduceTask(JPushReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    /**
     * Runs in doInBackground. It only ever sets hasRunningTask, inForeground and introTop to true,
     * never clears them, and always returns null.
     */
    protected String checkState(String... params) {
        if (AppState.isMainProcessRunning()) {
            this.hasRunningTask = true;
            if (AppState.isAppForeground()) {
                this.inForeground = true;
                if (AppState.isTopActivity("GardenIntroduceActivity")) {
                    this.introTop = true;
                }
            } else {
                if (AppState.isTopActivity("GardenIntroduceActivity")) {
                    this.introTop = true;
                }
            }
        }
        return null;
    }

    /**
     * If the process is running in the foreground with the intro screen on top, the app is brought
     * forward. If it is running, foreground or not, without that screen on top,
     * GardenIntroduceActivity is started with CLEAR_TOP, which drops activities above an existing
     * instance. If it is running in the background with the screen already on top, nothing
     * happens. If it is not running, bringAppToFront is called, and that starts StartPageActivity
     * when no task of this package is found.
     */
    protected void handleResult(String result) {
        if (hasRunningTask) {
            if (inForeground) {
                if (introTop) {
                    AppState.bringAppToFront();
                } else {
                    Intent i = new Intent(context, GardenIntroduceActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            } else {
                if (!introTop) {
                    Intent i = new Intent(context, GardenIntroduceActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            }
        } else {
            AppState.bringAppToFront();
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        return checkState((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }
}
