/*
 * Sends feedback through the API client's createNotice call on a worker thread. It posts the
 * "LOADING_SUCCESE" hash to the activity's handler on status 1, the "LOADING_FAIL" hash with the
 * server message otherwise, or the "LOADING_EXCEPTION" hash with the exception, and dismisses the
 * loading indicator in every case.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

class FeedbackSubmitTask implements Runnable {
	private final String receivers, senderId, kinderId, type, title, content, timestamp;
	final FeedbackActivity activity;

	FeedbackSubmitTask(FeedbackActivity activity, String receivers,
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
			// This is the same createNotice call as in CreateNoticeTask, with the arguments in the
			// same order.
			final ApiResponse resp = ApiClient.getInstance().createNotice(
					receivers, senderId, kinderId, type, title, content, timestamp);
			if (resp.getStatus() == 1) {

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
