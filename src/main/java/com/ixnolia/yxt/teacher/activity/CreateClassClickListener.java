package com.ixnolia.yxt.teacher.activity;

import android.view.View;

import com.ixnolia.yxt.teacher.App;

/**
 * Submit handler for CreatClassActiity. Once the form passes validation, it creates a class under
 * the signed-in teacher's kinder id, using the name and code typed in.
 */
class CreateClassClickListener implements View.OnClickListener {
	
	final CreatClassActiity activity;
	
	CreateClassClickListener(CreatClassActiity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		if(activity.validateInput()) {
			
			activity.createClass(App.teacher.getKinderId(), activity.nameEdit.getText().toString(), activity.codeEdit.getText().toString());
		}
	}
}
