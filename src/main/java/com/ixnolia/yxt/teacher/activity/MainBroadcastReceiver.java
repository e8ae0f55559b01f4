/*
 * Routes app broadcasts to the main screen by action name. They cover the unread-info check, the
 * activities member count, the resource list refresh and the unread-message reminder.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnolia.yxt.teacher.fragment.main.ActivitiesFragment;
import com.ixnolia.yxt.teacher.fragment.main.ResourcesFragment;

class MainBroadcastReceiver extends BroadcastReceiver {

    MainBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fragments are found by the tags "activities" and "resource" and cast without checks.
        // They must therefore be attached under those tags before their broadcasts arrive.
        if(intent.getAction().equals("REFRESH_USERINFO")){
            activity.checkUnreadMsg();
        }else if(intent.getAction().equals("REFRESH_MEMBER_TOTAL")){
            ((ActivitiesFragment)activity.getSupportFragmentManager().findFragmentByTag("activities")).
                setMemberCount(intent.getIntExtra("total", 0));
        }else if(intent.getAction().equals("REFRESH_HOME_WORK_NOTICE")){
            ((ResourcesFragment)activity.getSupportFragmentManager().findFragmentByTag("resource")).refreshList();
        }
        // Tested outside the else-if chain. An intent carries one action, so at most one branch
        // runs for each broadcast.
        if(intent.getAction().equals("REFRESH_UNREAD_MSG_REMIND")){
            // msgType defaults to 0 when the extra is absent.
            activity.refreshUnreadRemind(intent.getIntExtra("msgType", 0));
        }
    }
    
    final MainActivity activity;
}
