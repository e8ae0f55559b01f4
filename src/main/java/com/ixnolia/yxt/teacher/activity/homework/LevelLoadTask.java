/*
 * Runnable that fetches the level list and stores it on the settings activity. It then sends
 * CMD_SHOW_LEVEL_SELECT with the showLevel flag as the message object, so the handler receives
 * both the fresh list and the caller's choice.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

final class LevelLoadTask implements Runnable {

    final HomeWorkSettingActivity activity;

    private final boolean showLevel;

    LevelLoadTask(HomeWorkSettingActivity activity, boolean showLevel) {
        super();
        this.activity = activity;
        this.showLevel = showLevel;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().getLevelList();
            if (response.getStatus() == 1) {
                // levels is replaced before the message is sent, so a handler that reads it sees
                // the new list. LevelClickListener treats a non-empty list as already loaded.
                activity.levels = ResponseParser.getInstance().parseLevels(response);

                Message m = new Message();
                m.what = "CMD_SHOW_LEVEL_SELECT".hashCode();
                // The boolean is autoboxed to a Boolean to fit the Object obj field.
                m.obj = showLevel;

                activity.handler.sendMessage(m);
            } else {
                // Any status other than 1 leaves levels as it was and forwards the server message
                // instead.
                Message m = new Message();
                m.what = "LOADING_FAIL".hashCode();
                m.obj = response.getMsg();

                activity.handler.sendMessage(m);
            }
        } catch (Exception e) {
            Message m = new Message();
            m.what = "LOADING_EXCEPTION".hashCode();
            m.obj = e;

            activity.handler.sendMessage(m);
        } finally {
            activity.dismissLoading();
        }
    }
}
