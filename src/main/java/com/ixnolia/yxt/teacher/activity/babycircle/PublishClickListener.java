/*
 * On the compose screen's close callback, validates the input, clears the cancel flag, shows a
 * loading dialog and stamps a new start time, then starts the image upload on a worker thread.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;

class PublishClickListener implements BaseActivityCloseCallback {
    final CreatPostsActivity activity;

    PublishClickListener(CreatPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        if (activity.validateInput()) {
            activity.cancelled = false;
            // The second argument scales with the image count, so 3 images give 90.
            activity.showLoading(activity.getString(R.string.opt_going), AppState.listItems
                    .size() * 30, true, false);
            activity.startTime = System.currentTimeMillis();
            new Thread(new OssPicUploadTask(PublishClickListener.this)).start();
        }
    }
}
