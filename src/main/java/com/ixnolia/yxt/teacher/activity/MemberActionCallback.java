package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseFragmentActivityCloseCallback;

class MemberActionCallback implements BaseFragmentActivityCloseCallback {
	
	final MemberActivity activity;

	MemberActionCallback(final MemberActivity activityValue) {
		this.activity = activityValue;
	}
	
	/**
	 * The top bar's action: the member screen enters edit mode or removes the checked members.
	 */
	@Override
	public void onClose() {
		this.activity.editOrRemoveMembers();
	}
}
