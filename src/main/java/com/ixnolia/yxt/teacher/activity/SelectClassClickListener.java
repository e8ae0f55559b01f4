package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens ClassSelectActivity for a result, and the chosen class comes back to CreatNoticeActivity
 * under request code 257.
 */
class SelectClassClickListener implements View.OnClickListener {
	
	final CreatNoticeActivity activity;
	
	SelectClassClickListener(CreatNoticeActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.startActivityForResult(new Intent(activity, ClassSelectActivity.class), 257);
	}
}
