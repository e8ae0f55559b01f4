/*
 * Fetches, on a background thread, the classes that can be joined under a kindergarten code. It
 * stores the parsed list in activity.classes before it signals the handler with the hash of
 * "LOADING_SUCCESE". Otherwise it sends "LOADING_FAIL" with the server text, or
 * "LOADING_EXCEPTION" with the exception.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

/**
 * 异步加载园所可加入的班级列表。
 */
class JoinableClassesLoadTask implements Runnable {
    private final String kinderCode;
    
    JoinableClassesLoadTask(JoinAbleClassesActivity activity, String kinderCode) {
        this.activity = activity;
        this.kinderCode = kinderCode;
    }
    
    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().listClasses(kinderCode);
            if (response.getStatus() == 1) {
                // Assigned on this worker thread before the success message is posted, so the
                // handler reads the new list. On failure or exception, classes is left as it was.
                activity.classes = ResponseParser.getInstance().parseJoinableClasses(response);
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
            // Dismisses the indicator after every outcome.
            activity.dismissLoading();
        }
    }
    
    final JoinAbleClassesActivity activity;
}
