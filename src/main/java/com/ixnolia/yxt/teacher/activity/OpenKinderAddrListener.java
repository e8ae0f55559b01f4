/*
 * Click handler that opens the address picker for a result; 256 is the request code the activity's
 * result callback gets back.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开幼儿园地址选择界面
 */
class OpenKinderAddrListener implements View.OnClickListener {

    final InputGardenDataActivity activity;

    OpenKinderAddrListener(InputGardenDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, KinderAddrActivity.class);
        activity.startActivityForResult(intent, 256);
    }
}
