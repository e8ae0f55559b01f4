/*
 * Close callback for the foreword list screen that opens HomeWorkSettingActivity with type
 * referForeWord. It makes the same launch that ReferSettingClickListener makes on a click.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.Intent;

import com.dalbedor.base.BaseActivityCloseCallback;

final class ReferSettingCallback implements BaseActivityCloseCallback {

    final ReferForewordListActivity activity;

    ReferSettingCallback(ReferForewordListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClose() {
        final Intent intent = new Intent(activity, HomeWorkSettingActivity.class);
        intent.putExtra("type", "referForeWord");
        activity.startActivity(intent);
    }
}
