package com.ixnolia.yxt.teacher.activity;

import android.view.View;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;

/**
 * 提交反馈信息
 */
class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkContent()) {
			// Cleared before the thread starts, because the upload loop stops as soon as cancelled is
			// true.
			activity.cancelled = false;
			// The progress maximum is 30 per picture; 3 pictures give 90.
			activity.showLoading(activity.getString(R.string.opt_going), AppState.listItems.size() * 30, true, false);
			activity.createTime = System.currentTimeMillis();
			new Thread(new ImageUploadTask(FeedbackSubmitListener.this)).start();
		}
	}
}
