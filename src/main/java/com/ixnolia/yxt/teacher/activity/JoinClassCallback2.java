package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.ixnolia.yxt.teacher.AppState;

class JoinClassCallback2 implements BaseActivityCloseCallback {

	final ParentsDataActivity activity;
    
	JoinClassCallback2(ParentsDataActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClose() {

		if(activity.createHandler()) {
			
			activity.inviteCodeInput.getText().toString();
			AppState.KinderFormData.setPassword(activity.pwdInput.getText().toString());
			AppState.KinderFormData.setName(activity.nameInput.getText().toString());
			
			activity.startActivity(new Intent(activity, JoinClassActivity.class));
		}
	}
}
