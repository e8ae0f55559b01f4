/*
 * Checks on a background thread whether the app's process runs and is in the foreground, keeps
 * both answers in fields, then uses them on the UI thread to decide whether to call
 * AppState.bringAppToFront.
 */
package com.ixnolia.yxt.teacher;

import android.os.AsyncTask;

class AppForegroundTask extends AsyncTask {
    final JPushReceiver receiver;
    boolean hasRunningTask = false, inForeground = false;

    AppForegroundTask(JPushReceiver receiver) {
        this.receiver = receiver;
    }

    protected String checkForeground(String... params) {
        if (AppState.isMainProcessRunning()) {
            hasRunningTask = true;
            if (AppState.isAppForeground()) {
                inForeground = true;
            }
        }
        return null;
    }

    /**
     * The result string is ignored. If the process is not running, or is running in the
     * foreground, the app is brought forward. If it is running in the background, nothing happens.
     */
    protected void handleResult(String result) {
        if (hasRunningTask) {
            if (inForeground) {
                AppState.bringAppToFront();
            }
        } else {
            AppState.bringAppToFront();
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        return checkForeground((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

}
