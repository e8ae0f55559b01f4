/*
 * Background job that sends a phoneexist code request for a phone and the current user type. It
 * reports success, failure or exception to the forgot-password activity's handler, using hashCode
 * keys as what.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

/**
 * 检查手机号是否存在
 */
class PhoneExistCheckTask implements Runnable {

    final ForgetPwdActivity activity;

    private final String phone;

    PhoneExistCheckTask(ForgetPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().generateCode(phone, App.teacher.getUserType(), "phoneexist");
            // Status 1 is success; otherwise the server message travels as obj.
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                Message msg = new Message();
                msg.what = "LOADING_FAIL".hashCode();
                msg.obj = response.getMsg();
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = "LOADING_EXCEPTION".hashCode();
            msg.obj = e;
            activity.handler.sendMessage(msg);
        } finally {
            // Closes the loading dialog on every path, including exceptions.
            activity.dismissLoading();
        }
    }
}
