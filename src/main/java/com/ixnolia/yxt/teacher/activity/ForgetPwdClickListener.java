/*
 * Click handler for the forgot-password form: when the activity's validateInput passes, it asks
 * the activity to request a captcha for the trimmed phone text.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;

/**
 * 忘记密码回调
 */
class ForgetPwdClickListener implements View.OnClickListener {

    final ForgetPwdActivity activity;

    ForgetPwdClickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.requestCaptcha(activity.phoneInput.getText().toString().trim());
        }
    }
}
