/*
 * On tap, submits the stored phone number and the typed captcha to the activity once the input
 * passes validation.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;

class SubmitCaptchaListener implements View.OnClickListener {
	final FillInCaptchaActivity activity;

	SubmitCaptchaListener(FillInCaptchaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tap is ignored unless validateInput() returns true.
		if (!activity.validateInput()) {
			return;
		}
		// The captcha text is passed as typed, without trimming.
		activity.submitCaptcha(activity.phone, activity.captchaInput.getText().toString());
	}
}
