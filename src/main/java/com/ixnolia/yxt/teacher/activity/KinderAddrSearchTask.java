/*
 * Loads the cities of a province code on a background thread; despite its name, it does not
 * search. It puts the parsed list in KinderAddrActivity's addressList and posts the hash of
 * "LOADING_SUCCESE". Otherwise it posts "LOADING_FAIL" with the server text, or
 * "LOADING_EXCEPTION" with the exception.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

class KinderAddrSearchTask implements Runnable {
    private final String provinceCode;
    
    KinderAddrSearchTask(KinderAddrActivity activity, String provinceCode) {
        this.activity = activity;
        this.provinceCode = provinceCode;
    }
    
    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().listCitiesByProvince(provinceCode);
            if (response.getStatus() == 1) {//成功
                    // Shared with the province, district and street loaders, so the field holds
                    // whichever list was stored last. It keeps its old list on failure.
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
