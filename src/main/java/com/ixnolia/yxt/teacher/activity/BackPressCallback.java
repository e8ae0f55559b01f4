/*
 * Adapter that sends the base activity's back callback to ClassSelectActivity.onBackPressed, so
 * back follows the normal back-press path.
 */
package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseActivityBackCallback;

class BackPressCallback implements BaseActivityBackCallback {
	
	final ClassSelectActivity activity;
	
	BackPressCallback(ClassSelectActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onBack() {
		
		activity.onBackPressed();
	}
}
