/*
 * Background job that deletes one notice on the server for NoticeListActivity. It then drops the
 * notice from the local list and posts CMD_DELETE_NOTICE; failures and exceptions go to the
 * handler as in the other tasks.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

class DeleteNoticeTask implements Runnable {
	
	final NoticeListActivity activity;
	private final String noticeId;
	private final int position;
	
	DeleteNoticeTask(NoticeListActivity activity, String noticeId, int position) {
		
		this.activity = activity;
		this.noticeId = noticeId;
		this.position = position;
	}
	
	@Override
	public void run() {

		try {
			ApiResponse response = ApiClient.getInstance().deleteNotice(this.noticeId);
			
			if(response.getStatus() == 1) {
				
				// For notice type "12" the local list is left unchanged. For other types, position
				// must still point to the same notice it did when the task was built.
				if(!activity.noticeType.equals("12"))
					activity.notices.remove(position);
				
				activity.handler.sendEmptyMessage("CMD_DELETE_NOTICE".hashCode());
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
			// Closes the loading view whether the delete succeeded, failed or threw.
			activity.dismissLoading();
		}
	}
}
