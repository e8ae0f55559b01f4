package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;

/**
 * Runs when the notice form closes. After validation, it clears the cancelled flag, shows a
 * loading view, and starts UploadPicsTask on a new thread.
 */
class UploadNoticeCallback implements BaseActivityCloseCallback {
	
	final CreatNoticeActivity activity;
	
	UploadNoticeCallback(CreatNoticeActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClose() {
		
		if(activity.validateInput()) {
			
			// Reset before the worker starts, because UploadPicsTask checks this flag before each
			// image.
			activity.cancelled = false;
			// The second argument grows by 30 per image; three images give 90.
			activity.showLoading(activity.getString(R.string.opt_going), AppState.listItems.size() * 30, true, false);
			new Thread(new UploadPicsTask(this)).start();
		}
	}
}
