/*
 * Receiver on the homework selection screen that adds each broadcast count to the activity's
 * running total and rewrites the count button label.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnolia.yxt.teacher.R;

final class HomeWorkCountReceiver extends BroadcastReceiver {

    final HomeWorkSelectActivity activity;

    HomeWorkCountReceiver(HomeWorkSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("REFRESH_HOME_WORK_SELECT_COUNT")) {
            // A missing extra adds 0, so the label is redrawn unchanged; a total of 3 plus an
            // extra of 2 shows 5.
            activity.count += intent.getIntExtra("count", 0);
            activity.countButton.setText(String.format(
                    activity.getString(R.string.homework_count), activity.count));
        }
    }
}
