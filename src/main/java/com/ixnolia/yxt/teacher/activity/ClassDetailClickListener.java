package com.ixnolia.yxt.teacher.activity;

import android.view.View;

class ClassDetailClickListener implements View.OnClickListener {
	
	final ClassDetailActivity activity;
	
	ClassDetailClickListener(ClassDetailActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
