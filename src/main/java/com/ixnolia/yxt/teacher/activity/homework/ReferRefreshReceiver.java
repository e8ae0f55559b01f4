/*
 * Receiver that calls refreshForewords on the foreword list screen when a REFRESH_ELEC_REFER
 * broadcast arrives; any other action is ignored.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReferRefreshReceiver extends BroadcastReceiver {

    final ReferForewordListActivity activity;

    ReferRefreshReceiver(ReferForewordListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("REFRESH_ELEC_REFER")) {
            activity.refreshForewords();
        }
    }
}
