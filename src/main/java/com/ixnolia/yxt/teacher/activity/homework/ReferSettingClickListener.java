/*
 * Click handler that opens HomeWorkSettingActivity with the type extra set to referForeWord, the
 * value ConfirmDialogListener checks to pick the foreword broadcast or cache.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

final class ReferSettingClickListener implements View.OnClickListener {

    final ReferForewordListActivity activity;

    ReferSettingClickListener(ReferForewordListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, HomeWorkSettingActivity.class);
        intent.putExtra("type", "referForeWord");
        activity.startActivity(intent);
    }
}
