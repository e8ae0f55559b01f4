/*
 * Each timer tick lowers the activity's shared countdown by one and posts the new value to its
 * handler as message 259.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 获取验证码后定时执行,更新倒计时文本
 */
class CaptchaCountdownTask extends TimerTask {
	final FillInCaptchaActivity activity;

	CaptchaCountdownTask(FillInCaptchaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The decrement happens before the post, so a countdown of 60 sends 59.
		activity.countDown--;

		Message msg = new Message();
		msg.what = 259;
		msg.obj = activity.countDown;
		activity.handler.sendMessage(msg);
	}
}
