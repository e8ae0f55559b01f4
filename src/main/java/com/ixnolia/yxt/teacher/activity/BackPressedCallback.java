/*
 * Routes the base activity's back callback to MemberActivity.onBackPressed, so this back action
 * behaves like the system back press.
 */
package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseFragmentActivityBackCallback;

class BackPressedCallback implements BaseFragmentActivityBackCallback {
	
	final MemberActivity activity;

	BackPressedCallback(final MemberActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onBack() {
		this.activity.onBackPressed();
	}
}
