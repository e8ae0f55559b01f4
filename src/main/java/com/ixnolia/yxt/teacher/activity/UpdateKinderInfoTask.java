/*
 * Submits the kindergarten info as a notice through ApiClient.createNotice on a worker thread and
 * reports the result to ModifyKinderInfoActivity's handler. All seven request strings are fixed
 * when the task is built, so changes made to the form after that are not sent.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

/**
 * 更新幼儿园资料信息
 * 
 */
class UpdateKinderInfoTask implements Runnable {
	
	final ModifyKinderInfoActivity activity;
	private final String receivers;
	private final String senderId;
	private final String kinderId;
	private final String noticeType;
	private final String title;
	private final String content;
	private final String timestamp;

	/**
	 * The arguments are stored in the order createNotice takes them: receivers, sender id, kinder
	 * id, notice type, title, content and timestamp.
	 */
	UpdateKinderInfoTask(final ModifyKinderInfoActivity activity, final String receivers, final String senderId, final String kinderId, final String noticeType, final String title, final String content, final String timestamp ) {
		this.activity = activity;
		this.receivers = receivers;
		this.senderId = senderId;
		this.kinderId = kinderId;
		this.noticeType = noticeType;
		this.title = title;
		this.content = content;
		this.timestamp = timestamp;
	}
	
	@Override
	public void run() {
		try {
			// The notice fields go through createNotice. Status 1 posts success, any other status
			// posts LOADING_FAIL with the server message, and an exception posts LOADING_EXCEPTION
			// with the exception object.
			final ApiResponse result = ApiClient.getInstance().createNotice(this.receivers,
					this.senderId, this.kinderId, this.noticeType, this.title, this.content, this.timestamp);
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
			// The loading dialog is dismissed in finally, whether the call succeeded, failed or
			// threw.
			this.activity.dismissLoading();
		}
	}
}
