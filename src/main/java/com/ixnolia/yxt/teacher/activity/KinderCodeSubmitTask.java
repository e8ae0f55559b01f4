package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

/**
 * 注册园所。
 */
class KinderCodeSubmitTask implements Runnable {

    /**
     * All parameters are Strings that registerGarden receives by position, in this order. Swapping
     * two still compiles but sends the wrong fields.
     */
    KinderCodeSubmitTask(InputKinderCodeActivity activity, String teacherId, 
            String provinceName, String cityName, String districtName,
            String streetName, String kinderName, String principalName,
            String contactPhone, String kinderCode) {
        this.activity = activity;
        this.teacherId = teacherId;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.streetName = streetName;
        this.kinderName = kinderName;
        this.principalName = principalName;
        this.contactPhone = contactPhone;
        this.kinderCode = kinderCode;
    }
    
    /**
     * Reports a success code, or a failure with the server message, or an exception with the
     * Throwable. dismissLoading always follows.
     */
    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().registerGarden(
                    teacherId, provinceName, cityName, districtName, streetName, 
                    kinderName, principalName, contactPhone, kinderCode);
            // Only status 1 counts as success.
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
            activity.dismissLoading();
        }
    }
    
    final InputKinderCodeActivity activity;
    private final String teacherId;
    private final String provinceName;
    private final String cityName;
    private final String districtName;
    private final String streetName;
    private final String kinderName;
    private final String principalName;
    private final String contactPhone;
    private final String kinderCode;
}
