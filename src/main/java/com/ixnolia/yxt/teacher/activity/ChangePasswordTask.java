/*
 * Changes the teacher's password through ApiClient on a worker thread and reports the outcome to
 * ModifyPwdActivity's handler. Each message's what is the hash code of a status name. On status 1
 * the new password goes into App.teacher and is saved with the phone number in LoginInfoStore
 * before success is posted, so the stored login matches the server. Other statuses post the server
 * message, and exceptions post the exception object.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.model.ApiResponse;

class ChangePasswordTask implements Runnable {
	
	final ModifyPwdActivity activity;
	private final String oldPassword;
	private final String newPassword;

	ChangePasswordTask(final ModifyPwdActivity activityValue,
			final String oldPasswordValue, final String newPasswordValue) {
		this.activity = activityValue;
		this.oldPassword = oldPasswordValue;
		this.newPassword = newPasswordValue;
	}
	
	@Override
	public void run() {
		try {
			final ApiResponse result = ApiClient.getInstance().modifyPassword(this.oldPassword,
					this.newPassword);
			if(result.getStatus() == 1) {
				// 更新密码
				App.teacher.setPassword(this.newPassword);
				LoginInfoStore.getInstance().saveLoginCredentials(
						App.teacher.getPhoneNum(), this.newPassword);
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
			// The loading dialog is dismissed in finally, so it closes on success, failure and
			// exception alike.
			this.activity.dismissLoading();
		}
	}
}
