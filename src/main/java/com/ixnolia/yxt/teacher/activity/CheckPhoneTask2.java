/*
 * Background job for RegisterActivity that asks the server to generate a code for a phone number.
 * It reports the outcome to the activity's handler as a success, a failure carrying the server
 * message, or an exception.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

class CheckPhoneTask2 implements Runnable {
	
	final RegisterActivity activity;
	private final String phone;
	
	CheckPhoneTask2(RegisterActivity activity, String phone) {
		
		this.activity = activity;
		this.phone = phone;
	}
	
	@Override
	public void run() {

		try {
			// The user type is read from the shared App.teacher, so that object must be set before
			// this task runs.
			ApiResponse response = ApiClient.getInstance().generateCode(phone, App.teacher.getUserType(), "phonenotexist");
			
			if(response.getStatus() == 1) {
				// Message codes are the hashCode of fixed strings, so the handler has to compare
				// against the hashCode of the same string.
				activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
			}else {
				Message message = new Message();
				message.what = "LOADING_FAIL".hashCode();
				message.obj = response.getMsg();
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			
			Message message = new Message();
			message.what = "LOADING_EXCEPTION".hashCode();
			message.obj = e;
			activity.handler.sendMessage(message);
		} finally {
			// Runs on every path, including exceptions, so the loading view is always closed.
			activity.dismissLoading();
		}
	}
}
