/*
 * Loads the list of provinces on a background thread and puts the parsed list in
 * KinderAddrActivity's addressList. Then it posts the hash of "LOADING_SUCCESE". A server failure
 * posts "LOADING_FAIL" with the server text, and a thrown error posts "LOADING_EXCEPTION" with the
 * exception.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

/**
 * 异步加载省份数据
 *
 */
class KinderAddrListLoadTask implements Runnable {
    
    /**
     * 传递Activity引用
     */
    KinderAddrListLoadTask(KinderAddrActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().listProvinces();
            if (response.getStatus() == 1) {//成功
                    // Shared with the city, district and street loaders, so the field holds
                    // whichever list was stored last. It is left unchanged on failure.
                    activity.addressList = ResponseParser.getInstance().parseAddresses(response);

                //发送消息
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
            // Runs after every outcome, including exceptions.
            activity.dismissLoading();
        }
        
    }
    
    final KinderAddrActivity activity;
}
