/*
 * Click handler for the kindergarten form: when the activity's validateInput passes, it asks the
 * activity to request a captcha for the phone field's text.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;

/**
 * 提交幼儿园申请
 */
class SubmitGardenListener implements View.OnClickListener {

    final InputGardenDataActivity activity;

    SubmitGardenListener(InputGardenDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.requestCaptcha(activity.phoneInput.getText().toString());
        }
    }
}
