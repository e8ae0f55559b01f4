/*
 * Sends a class code to the server on a background thread and, on status 1, appends the returned
 * class to the current teacher's class list. The activity's handler gets 256 on success. On
 * failure it gets a message whose what is the hash of "LOADING_FAIL" with the server text as obj.
 * On a thrown error it gets the hash of "LOADING_EXCEPTION" with the exception as obj. The loading
 * indicator is dismissed after every outcome.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.dalbedor.base.BaseActivity;
import com.google.gson.JsonObject;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.ClassInfo;
import com.ixnolia.yxt.teacher.service.ApiClient;

/**
 * 异步加入班级。
 */
class ClassInfoLoadTask implements Runnable {
    private final String classCode;

    ClassInfoLoadTask(BaseActivity activity, String classCode) {
        this.activity = activity;
        this.classCode = classCode;
    }
    
    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().addToClass(classCode);
            if (response.getStatus() == 1) {
                //解析后，加入到注册老师的班级
                try {
                    // Only the first element of the data array is read. If parsing fails, the
                    // error is only printed and 256 is still sent without a class being added.
                    JsonObject data = response.getData().getAsJsonArray().get(0).getAsJsonObject();
                    ClassInfo classInfo = new ClassInfo();
                    // classId is read as a string and parsed to long, so "42" becomes 42L. A
                    // non-numeric value throws into the inner catch.
                    classInfo.setClassId(Long.parseLong(data.get("classId").getAsString()));
                    classInfo.setClassName(data.get("className").getAsString());
                    App.teacher.getClasses().add(classInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.handler.sendEmptyMessage(256);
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
    
    final BaseActivity activity;
}
