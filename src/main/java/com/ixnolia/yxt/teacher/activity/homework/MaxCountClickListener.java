/*
 * Click handler on the sending screen that leaves through onBackPressed. If the adapter already
 * holds 9 items, it shows a short toast naming that limit and the screen stays.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.view.View;
import android.widget.Toast;

final class MaxCountClickListener implements View.OnClickListener {

    final HomeWorkSentActivity activity;

    MaxCountClickListener(HomeWorkSentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check compares against the same 9 that is formatted into the toast text.
        if (activity.adapter.getItems().size() == 9) {
            Toast.makeText(
                    activity,
                    String.format("单次发送课程总数已达上限:%d", 9),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.onBackPressed();
    }
}
