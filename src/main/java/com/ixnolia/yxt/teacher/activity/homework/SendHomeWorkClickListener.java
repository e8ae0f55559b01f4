/*
 * Click handler that opens HomeWorkSentActivity for a result with request code 256, which tells
 * its reply apart from the selection screen's other requests.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

final class SendHomeWorkClickListener implements View.OnClickListener {

    final HomeWorkSelectActivity activity;

    SendHomeWorkClickListener(HomeWorkSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, HomeWorkSentActivity.class), 256);
    }
}
