package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseFragmentActivityCloseCallback;

class MemberActionCallback implements BaseFragmentActivityCloseCallback {
	
	final MemberActivity activity;

	MemberActionCallback(final MemberActivity activityValue) {
		this.activity = activityValue;
	}
	
	/**
	 * Closing rebinds the top bar callbacks on the member activity.
	 */
	@Override
	public void onClose() {
		this.activity.bindTopBarCallbacks();
	}
}
