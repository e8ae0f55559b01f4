package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.service.ResponseParser;

class LoginTask implements Runnable {
    LoginTask(LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }
    
    @Override
    public void run() {
        try {
            // The user type is read from the teacher in place before login, and the next step
            // replaces that teacher.
            ApiResponse response = ApiClient.getInstance().login(phone, password, App.teacher.getUserType());
            if (response.getStatus() == 1) {
                // The whole teacher is replaced here. Values set on the old instance are absent
                // unless parseTeacher sets them again.
                App.teacher = ResponseParser.getInstance().parseTeacher(response);
                // The phone must be all digits. Otherwise this line throws and LOADING_EXCEPTION
                // is sent, even though the new teacher is already installed.
                App.teacher.setPhoneNum(Long.parseLong(phone));
                App.teacher.setPassword(password);
                LoginInfoStore.getInstance().saveLoginCredentials(App.teacher.getPhoneNum(), App.teacher.getPassword());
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
    
    final LoginActivity activity;
    private final String phone;
    private final String password;
}
