/*
 * Click handler on the settings screen that opens SubjectSelectActivity and passes on the current
 * type, so the picker reads and saves the subject list for homework or for forewords.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

final class SubjectClickListener implements View.OnClickListener {

    final HomeWorkSettingActivity activity;

    SubjectClickListener(HomeWorkSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SubjectSelectActivity.class);
        intent.putExtra("type", activity.type);
        activity.startActivity(intent);
    }
}
