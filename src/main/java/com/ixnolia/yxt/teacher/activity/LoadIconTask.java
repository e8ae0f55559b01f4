/*
 * Background job for PersonalInfoActivity that asks the server to update the user icon. On success
 * it stores the parsed icon on App.teacher, then signals the handler.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

class LoadIconTask implements Runnable {
	
	final PersonalInfoActivity activity;
	
	LoadIconTask(PersonalInfoActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void run() {

		try {
			ApiResponse response = ApiClient.getInstance().modifyUserIcon("icon");
			
			if(response.getStatus() == 1) {
				
				// The shared teacher object is updated before LOADING_SUCCESE is posted, so the
				// handler sees the new icon.
				App.teacher.setIcon(ResponseParser.getInstance().parseIcon(response));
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
			// Closes the loading view on every path, including exceptions.
			activity.dismissLoading();
		}
	}
}
