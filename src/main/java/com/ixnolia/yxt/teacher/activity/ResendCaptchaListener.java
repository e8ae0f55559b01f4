/*
 * Requests a new captcha for the activity's stored phone number when the resend text is tapped.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;

/**
 * 重新发送验证码
 */
class ResendCaptchaListener implements View.OnClickListener {
	final FillInCaptchaActivity activity;

	ResendCaptchaListener(FillInCaptchaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The listener is detached first, so further taps send no extra requests.
		activity.resendText.setOnClickListener(null);
		activity.requestCaptcha(activity.phone);
	}
}
