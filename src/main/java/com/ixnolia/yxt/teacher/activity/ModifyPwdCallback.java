/*
 * When the top-bar action fires and validateInput returns true, calls changePwd with the old and
 * new password fields as they read at that moment.
 */
package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseActivityCloseCallback;

class ModifyPwdCallback implements BaseActivityCloseCallback {
	
	final ModifyPwdActivity activity;

	ModifyPwdCallback(final ModifyPwdActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClose() {
		if(this.activity.validateInput()) {
			this.activity.changePwd(this.activity.oldPwdEdit.getText().toString(),
					this.activity.newPwdEdit.getText().toString());
		}
	}
}
