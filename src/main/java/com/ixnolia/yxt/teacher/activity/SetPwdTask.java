package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

/**
 * Background job that resets a password through the forget-password call, using phone, password
 * and captcha. It reports success, the server's failure message, or the exception to the
 * activity's handler, and it always closes the loading view.
 */
class SetPwdTask implements Runnable {
	
	final SetPwdByCaptchaActivity activity;
	private final String phone;
	private final String captcha;
	private final String password;
	
	/**
	 * The constructor takes the password before the captcha, which differs from the field order,
	 * so callers must pass them in this order.
	 */
	SetPwdTask(SetPwdByCaptchaActivity activity, String phone, String password, String captcha) {
		
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.captcha = captcha;
	}
	
	@Override
	public void run() {

		try {
			ApiResponse response = ApiClient.getInstance().forgetPassword(phone, "3", password, captcha);
			
			if(response.getStatus() == 1) {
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
			activity.dismissLoading();
		}
	}
}
