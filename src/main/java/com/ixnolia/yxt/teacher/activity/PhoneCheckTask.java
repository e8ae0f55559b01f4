/*
 * Requests a verification code for a phone number through the API client on a worker thread,
 * passing the teacher's user type and the "phonenotexist" flag. Status 1 posts code 257 to the
 * activity's handler, other statuses post the server message, and exceptions post the exception.
 * The loading indicator is dismissed afterwards in every case.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

class PhoneCheckTask implements Runnable {
    private final String phone;
    final FillInCaptchaActivity activity;

    PhoneCheckTask(FillInCaptchaActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            final ApiResponse resp = ApiClient.getInstance().generateCode(phone, App.teacher.getUserType(), "phonenotexist");
            if (resp.getStatus() == 1) {
                activity.handler.sendEmptyMessage(257);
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
