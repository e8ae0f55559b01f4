/*
 * Broadcast receiver that, on the "REFRESH_MY_POST" action, calls refresh(100) on the owning
 * activity's educationFragment and ignores every other action.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshPostsReceiver extends BroadcastReceiver{

    final MyCirclePostsActivity activity;

    RefreshPostsReceiver(MyCirclePostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("REFRESH_MY_POST"))
        {
            activity.educationFragment.refresh(100);
        }
    }
}
