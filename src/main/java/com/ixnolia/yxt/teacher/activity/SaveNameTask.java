/*
 * Sends the new user name to the server on a worker thread and reports the outcome to
 * NameEditActivity's handler.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

class SaveNameTask implements Runnable {
	
	final NameEditActivity activity;
	private final String name;

	SaveNameTask(final NameEditActivity activityValue, final String nameValue) {
		this.activity = activityValue;
		this.name = nameValue;
	}
	
	@Override
	public void run() {
		try {
			final ApiResponse result = ApiClient.getInstance().modifyUserName(this.name);
			// This task changes App.teacher's cached name only after status 1 and before posting
			// success. Other statuses post the server message, and exceptions post the exception
			// object.
			if(result.getStatus() == 1) {
				App.teacher.setUserName(this.name);
				this.activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
			} else {
				final Message msg = new Message();
				msg.what = "LOADING_FAIL".hashCode();
				msg.obj = result.getMsg();
				this.activity.handler.sendMessage(msg);
			}
		} catch(final Exception ex) {
			final Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			msg.obj = ex;
			this.activity.handler.sendMessage(msg);
		} finally {
			// The loading dialog is dismissed on every path, including failure and exception.
			this.activity.dismissLoading();
		}
	}
}
