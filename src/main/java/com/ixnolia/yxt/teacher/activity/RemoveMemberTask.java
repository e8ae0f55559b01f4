/*
 * Background job that removes all members of a class on the server for ClassDetailActivity and
 * posts REMOVE_CLASS_MEMBER on success.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

class RemoveMemberTask implements Runnable {
	
	final ClassDetailActivity activity;
	private final String classId;
	
	RemoveMemberTask(ClassDetailActivity activity, String classId) {
		
		this.activity = activity;
		this.classId = classId;
	}
	
	@Override
	public void run() {

		try {
			ApiResponse response = ApiClient.getInstance().removeAllMembers(this.classId);
			
			if(response.getStatus() == 1) {
				activity.handler.sendEmptyMessage("REMOVE_CLASS_MEMBER".hashCode());
			}else {
				Message message = new Message();
				message.what = "LOADING_FAIL".hashCode();
				message.obj = response.getMsg();
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			
			Message message = new Message();
			message.what = "LOADING_EXCEPTION".hashCode();
			// Unlike the other tasks here, this sends the exception's message text, not the
			// exception, so the handler's LOADING_EXCEPTION case receives a String that may be
			// null.
			message.obj = e.getMessage();
			activity.handler.sendMessage(message);
		} finally {
			activity.dismissLoading();
		}
	}
}
