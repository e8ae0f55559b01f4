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
    JoinClassTask(JoinClassActivity activity, String phone, String password, 
            String teacherName, String verifyCode, String inviteCode) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.teacherName = teacherName;
        this.verifyCode = verifyCode;
        this.inviteCode = inviteCode;
    }
    
    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().registerTeacher(phone, password, teacherName, verifyCode, inviteCode);
            // The registration status alone picks the message. The follow-up step below cannot
            // turn success into failure.
            if (response.getStatus() == 1) {
                //解析用户id并上传头像
                try {
                    JsonObject data = response.getData().getAsJsonArray().get(0).getAsJsonObject();
                    App.teacherManager.setUserId(data.get("userId").getAsLong());
                    // The user id is set first because both the upload key and the icon path are
                    // built from it. For example, id 42 gives "42/icon.jpg".
                    FileUploader.getInstance().uploadFile(String.valueOf(App.teacherManager.getUserId()), "demo-img", 
                            "https://203.0.113.10/oss/front/getSTS.action?type=1", activity, 
                            AppState.cacheFile.getPath(), String.format("%s/icon.jpg", String.valueOf(App.teacherManager.getUserId())));
                } catch (Exception e) {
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
    private final String phone;
    private final String password;
    private final String teacherName;
    private final String verifyCode;
    private final String inviteCode;
}
