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
	private final String kinderName;
	private final String principal;
	private final String address;
	private final String phone;
	private final String zipCode;
	private final String intro;
	private final String logoUrl;

	/**
	 * The field values are captured here and sent later on the worker thread.
	 */
	UpdateKinderInfoTask(final ModifyKinderInfoActivity activityValue, final String kinderNameValue, final String principalValue, final String addressValue, final String phoneValue, final String zipCodeValue, final String introValue, final String logoUrlValue ) {
		this.activity = activityValue;
		this.kinderName = kinderNameValue;
		this.principal = principalValue;
		this.address = addressValue;
		this.phone = phoneValue;
		this.zipCode = zipCodeValue;
		this.intro = introValue;
		this.logoUrl = logoUrlValue;
	}
	
	@Override
	public void run() {
		try {
			// The profile fields go through createNotice. Status 1 posts success, any other status
			// posts LOADING_FAIL with the server message, and an exception posts LOADING_EXCEPTION
			// with the exception object.
			final ApiResponse result = ApiClient.getInstance().createNotice(this.kinderName,
					this.principal, this.address, this.phone, this.zipCode, this.intro, this.logoUrl);
			if(result.getStatus() == 1) {
				// Message ids are hashCode() of fixed names, so the handler must use the exact
				// same spelling.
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
			// Loading closes on every path, after the result message is queued.
			this.activity.dismissLoading();
		}
	}
}
