/*
 * Sends a kindergarten code to the server on a background thread and reports to
 * JoinClassActivity's handler. On status 1 it sends 257. Otherwise it sends the hash of
 * "LOADING_FAIL" with the server text, or the hash of "LOADING_EXCEPTION" with the thrown
 * exception.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

/**
 * 异步加入园所。
 */
class ClassStatusTask implements Runnable {
    
    ClassStatusTask(JoinClassActivity activity, String kinderCode) {
        this.activity = activity;
        this.kinderCode = kinderCode;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().joinKindergarten(kinderCode);
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage(257);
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
            // Sits in finally, so the loading indicator is dismissed on success, failure and
            // exception alike.
            activity.dismissLoading();
        }
    }

    
    final JoinClassActivity activity;
    private final String kinderCode;
}
