package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the registration clause page, RegisterClauseActivity, from ParentsDataActivity; no result
 * is expected back.
 */
class RegisterClauseClickListener implements View.OnClickListener {

	final ParentsDataActivity activity;
    
	RegisterClauseClickListener(ParentsDataActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		activity.startActivity(new Intent(activity, RegisterClauseActivity.class));
	}
}
