/*
 * Creates a notice through the API client from seven string fields, on a worker thread. The reply
 * becomes one handler message: the "LOADING_SUCCESE" hash on status 1, the "LOADING_FAIL" hash
 * with the server message, or the "LOADING_EXCEPTION" hash with the exception. The loading
 * indicator is dismissed in every case.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

class CreateNoticeTask implements Runnable {
	final CreatNoticeActivity activity;
	private final String receivers, senderId, kinderId, type, title, content, timestamp;

	CreateNoticeTask(CreatNoticeActivity activity, String receivers,
                     String senderId, String kinderId, String type, String title,
                     String content, String timestamp) {
		this.activity = activity;
		this.receivers = receivers;
		this.senderId = senderId;
		this.kinderId = kinderId;
		this.type = type;
		this.title = title;
		this.content = content;
		this.timestamp = timestamp;
	}

	@Override
	public void run() {
		try {
			final ApiResponse resp = ApiClient.getInstance().createNotice(receivers, senderId, kinderId, type, title, content, timestamp);
			if (resp.getStatus() == 1) {

				// The code is the hash of the literal string, so a receiver comparing codes must
				// hash exactly this spelling.
				activity.handler.sendEmptyMessage("LOADING_SUCCESE"
						.hashCode());
			} else {
				Message m = new Message();
				m.what = "LOADING_FAIL".hashCode();
				m.obj = resp.getMsg();
				activity.handler.sendMessage(m);
			}
		} catch (Exception e) {
			Message m = new Message();
			m.what = "LOADING_EXCEPTION".hashCode();
			m.obj = e;
			activity.handler.sendMessage(m);
		} finally {
			activity.dismissLoading();
		}
	}
}
