/*
 * Runs on a worker thread and asks the API client to modify the phone number. It reports one
 * message to the activity's handler: 258 on success, the "LOADING_FAIL" hash carrying the server
 * text, or the "LOADING_EXCEPTION" hash carrying the thrown exception. The loading indicator is
 * hidden afterwards.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

class CaptchaSendTask implements Runnable {
    private final String phone;
    final FillInCaptchaActivity activity;

    CaptchaSendTask(FillInCaptchaActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;

    }

    @Override
    public void run() {
        try {
            final ApiResponse resp = ApiClient.getInstance().modifyPhoneNumber(phone);
            // Only status 1 counts as success, and any other status forwards the server's message
            // text.
            if (resp.getStatus() == 1) {
                activity.handler.sendEmptyMessage(258);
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
