package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.dalbedor.util.StringUtils;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.KinderFormData;

/**
 * Runs when ParentsDataActivity closes its form. After validation it stores the password and name
 * in KinderFormData, then opens the next registration screen.
 */
class JoinClassCallback2 implements BaseActivityCloseCallback {

	final ParentsDataActivity activity;
    
	JoinClassCallback2(ParentsDataActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClose() {

		if(activity.validateInput()) {
			
			activity.inviteCodeInput.getText().toString();
			// These are static setters, so the values outlive this activity and remain for later
			// screens.
			KinderFormData.setPassword(activity.pwdInput.getText().toString());
			KinderFormData.setName(activity.nameInput.getText().toString());
			
			// A kindergarten's registration (its name is in the session) goes on to set its code.
			boolean garden = !StringUtils.isEmpty(AppState.session.getKinderName());
			activity.startActivity(new Intent(activity, garden ? InputKinderCodeActivity.class : JoinClassActivity.class));
		}
	}
}
