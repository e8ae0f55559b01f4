/*
 * Asks the server on a worker thread to generate a verification code for the entered phone number,
 * passing the teacher's user type and the purpose string "phonenotexist". The result is reported
 * to ModifyPhoneActivity's handler.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

class CheckPhoneTask implements Runnable {
	
	final ModifyPhoneActivity activity;
	private final String phone;

	CheckPhoneTask(final ModifyPhoneActivity activityValue, final String phoneValue) {
		this.activity = activityValue;
		this.phone = phoneValue;
	}
	
	@Override
	public void run() {
		try {
			final ApiResponse result = ApiClient.getInstance().generateCode(this.phone,
					App.teacher.getUserType(), "phonenotexist");
			// Status 1 posts success with no payload. Any other status posts the server message as
			// obj, an exception posts the exception object, and finally always dismisses the
			// loading dialog.
			if(result.getStatus() == 1) {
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
			this.activity.dismissLoading();
		}
	}
}
