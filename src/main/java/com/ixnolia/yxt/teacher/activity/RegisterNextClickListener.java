package com.ixnolia.yxt.teacher.activity;

import android.view.View;

/**
 * Next button on RegisterActivity. After validation, it requests a captcha for the phone number
 * with surrounding spaces trimmed.
 */
class RegisterNextClickListener implements View.OnClickListener {

	final RegisterActivity activity;
    
	RegisterNextClickListener(RegisterActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		if(activity.validateInput()) {
			
			activity.requestCaptcha(activity.phoneInput.getText().toString().trim());
		}
	}
}
