/*
 * Refreshes the logged-in teacher from the server on a worker thread. A status-1 response is
 * parsed into a new object that replaces App.teacher, and MainActivity's handler then gets
 * LOADING_SUCCESE.
 */
package com.ixnolia.yxt.teacher.activity;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

class LoadUserInfoTask implements Runnable {
	
	final MainActivity activity;

	LoadUserInfoTask(final MainActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void run() {
		try {
			final ApiResponse result = ApiClient.getInstance().getUserInfo();
			// Only status 1 replaces App.teacher and posts success. Other statuses and
			// exceptions post nothing.
			if(result.getStatus() == 1) {
				App.teacher = ResponseParser.getInstance().parseTeacher(result);
				this.activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
			}
		} catch(final Exception ex) {
			ex.printStackTrace();
		} finally {
			// The loading dialog closes in finally on every path, even when nothing was posted to
			// the handler.
			this.activity.dismissLoading();
		}
	}
}
