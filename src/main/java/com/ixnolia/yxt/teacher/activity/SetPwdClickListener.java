package com.ixnolia.yxt.teacher.activity;

import android.view.View;

/**
 * Submit handler for SetPwdByCaptchaActivity. After validation, it passes the stored phone, the
 * password exactly as typed, and the trimmed captcha to submitSetPwd.
 */
class SetPwdClickListener implements View.OnClickListener {

	final SetPwdByCaptchaActivity activity;
    
	SetPwdClickListener(SetPwdByCaptchaActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		if(activity.validateInput()) {
			
			activity.submitSetPwd(activity.phone, activity.pwdInput.getText().toString(), activity.captchaInput.getText().toString().trim());
		}
	}
}
