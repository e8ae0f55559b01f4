/*
 * Registers a kindergarten on a background thread from the principal's details, four address ids
 * and a kindergarten code. It reports to InputKinderCodeActivity's handler with the hash of
 * "LOADING_SUCCESE", "LOADING_FAIL" (obj is the server text) or "LOADING_EXCEPTION" (obj is the
 * exception).
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

/**
 * 注册园所。
 */
class KinderCodeSubmitTask implements Runnable {

    /**
     * All parameters are Strings; run() hands them to registerGarden in the order it takes them.
     */
    KinderCodeSubmitTask(InputKinderCodeActivity activity, String password, 
            String provinceId, String cityId, String districtId,
            String streetId, String kinderName, String principalName,
            String contactPhone, String kinderCode) {
        this.activity = activity;
        this.password = password;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.streetId = streetId;
        this.kinderName = kinderName;
        this.principalName = principalName;
        this.contactPhone = contactPhone;
        this.kinderCode = kinderCode;
    }
    
    @Override
    public void run() {
        try {
            // registerGarden takes contactPhone first, then principalName, password and
            // kinderName, then the four address ids, and kinderCode last. Every argument is a
            // String, so a swapped pair compiles without complaint and must be caught by reading
            // this call.
            ApiResponse response = ApiClient.getInstance().registerGarden(
                    contactPhone, principalName, password, kinderName, 
                    provinceId, cityId, districtId, streetId, kinderCode);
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
            // Sits in finally, so the indicator is dismissed even when registration throws.
            activity.dismissLoading();
        }
    }
    
    final InputKinderCodeActivity activity;
    private final String password;
    private final String provinceId;
    private final String cityId;
    private final String districtId;
    private final String streetId;
    private final String kinderName;
    private final String principalName;
    private final String contactPhone;
    private final String kinderCode;
}
