/*
 * Registers a teacher on a background thread with name, password, phone, icon and kindergarten
 * code. On status 1 it stores the returned user id on App.teacher and uploads the cached icon
 * under that id. The activity's handler then gets the hash of "LOADING_SUCCESE", "LOADING_FAIL"
 * with the server text, or "LOADING_EXCEPTION" with the exception. The loading indicator is
 * dismissed afterwards.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.google.gson.JsonObject;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.FileUploader;

/**
 * 注册。
 */
class JoinClassTask implements Runnable {
    JoinClassTask(JoinClassActivity activity, String userName, String password, 
            String phone, String icon, String kinderCode) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.phone = phone;
        this.icon = icon;
        this.kinderCode = kinderCode;
    }
    
    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().registerTeacher(userName, password, phone, icon, kinderCode);
            if (response.getStatus() == 1) {
                //解析用户id并上传头像
                try {
                    // Only the first element of the data array is read, and its userId must be
                    // numeric.
                    JsonObject data = response.getData().getAsJsonArray().get(0).getAsJsonObject();
                    App.teacher.setUserId(data.get("userId").getAsLong());
                    // The uploaded object key is "<userId>/icon.jpg", so user 1001 gives
                    // "1001/icon.jpg". The local file is AppState.cacheFile, so the icon must
                    // already be written there before this task runs.
                    FileUploader.getInstance().uploadFile(String.valueOf(App.teacher.getUserId()), "demo-img", 
                            "https://203.0.113.10/oss/front/getSTS.action?type=1", activity, 
                            AppState.cacheFile.getPath(), String.format("%s/icon.jpg", String.valueOf(App.teacher.getUserId())));
                } catch (Exception e) {
                    // A failure in parsing or upload is only printed. Success is still reported
                    // below, even if App.teacher received no new id.
                    e.printStackTrace();
                }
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

    final JoinClassActivity activity;
    private final String userName;
    private final String password;
    private final String phone;
    private final String icon;
    private final String kinderCode;
}
