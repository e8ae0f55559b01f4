package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.ixnolia.yxt.teacher.KinderFormData;

class JoinClassCallback2 implements BaseActivityCloseCallback {

	final ParentsDataActivity activity;
    
	JoinClassCallback2(ParentsDataActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClose() {

		if(activity.createHandler()) {
			
			activity.inviteCodeInput.getText().toString();
			KinderFormData.setPassword(activity.pwdInput.getText().toString());
			KinderFormData.setName(activity.nameInput.getText().toString());
			
			activity.startActivity(new Intent(activity, JoinClassActivity.class));
		}
	}
}
