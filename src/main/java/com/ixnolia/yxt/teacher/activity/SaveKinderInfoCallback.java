/*
 * When the top-bar action fires and checkContent passes, shows a loading dialog, records startTime
 * and starts UploadPicturesTask on a new thread.
 */
package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.ixnolia.yxt.teacher.R;

class SaveKinderInfoCallback implements BaseActivityCloseCallback {
	
	final ModifyKinderInfoActivity activity;

	SaveKinderInfoCallback(final ModifyKinderInfoActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClose() {
		if(this.activity.checkContent()) {
			this.activity.showLoading(this.activity.getString(R.string.opt_going),
					300, false, false);
			// startTime must be set before the thread starts, because the upload uses it in every
			// file name.
			this.activity.startTime = System.currentTimeMillis();
			new Thread(new UploadPicturesTask(this)).start();
		}
	}
}
