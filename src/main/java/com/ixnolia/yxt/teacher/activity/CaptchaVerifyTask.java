/*
 * Checks a phone number and an entered captcha code through the API client on a worker thread. It
 * reports back through the activity's handler: code 256 on status 1, the "LOADING_FAIL" hash with
 * the server message otherwise, or the "LOADING_EXCEPTION" hash with the exception.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

/**
 * 检证验证码
 */
class CaptchaVerifyTask implements Runnable {
    private final String phone, captchaCode;
    final FillInCaptchaActivity activity;

    CaptchaVerifyTask(FillInCaptchaActivity activity, String phone, String captchaCode) {
        this.activity = activity;
        this.phone = phone;
        this.captchaCode = captchaCode;
    }

    @Override
    public void run() {
        try {
            final ApiResponse resp = ApiClient.getInstance().checkCode(phone, captchaCode);
            if (resp.getStatus() == 1) {
                activity.handler.sendEmptyMessage(256);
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
