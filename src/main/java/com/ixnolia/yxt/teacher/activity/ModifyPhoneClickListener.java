/*
 * On click, requests a verification code for the number typed in phoneEdit. The request goes out
 * only after validateInput accepts the form; otherwise nothing is sent.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;

// 获取验证码按钮点击事件
class ModifyPhoneClickListener implements View.OnClickListener {
	
	final ModifyPhoneActivity activity;

	ModifyPhoneClickListener(final ModifyPhoneActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClick(final View v) {
		final boolean isValid = this.activity.validateInput();
		if(isValid) {
			this.activity.requestCaptcha(this.activity.phoneEdit.getText().toString());
		}
	}
}
