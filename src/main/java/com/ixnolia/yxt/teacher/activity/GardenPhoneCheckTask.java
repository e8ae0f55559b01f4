/*
 * Asks the server, on a background thread, to generate a code for the principal's phone with the
 * mode "phonenotexist". Then it reports to InputGardenDataActivity's handler with the hash of
 * "LOADING_SUCCESE", "LOADING_FAIL" (obj is the server text) or "LOADING_EXCEPTION" (obj is the
 * exception).
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

/**
 * 异步验证园长手机号码。
 */
class GardenPhoneCheckTask implements Runnable {
    private final String phone;

    GardenPhoneCheckTask(InputGardenDataActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }
    
    @Override
    public void run() {
        try {
            // App.teacher must be set before this runs, because its user type is sent with the
            // request.
            ApiResponse response = 
                    ApiClient.getInstance().generateCode(phone, App.teacher.getUserType(), "phonenotexist");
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
            // Runs after every outcome, so the indicator never stays up after a thrown error.
            activity.dismissLoading();
        }
    }

    final InputGardenDataActivity activity;
}
