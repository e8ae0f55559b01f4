/*
 * Background job that fetches a kindergarten's info by id and stores the parsed items on the
 * introduce activity. It then reports the outcome to the activity's inherited handler as a message
 * whose what is the hashCode of a key string.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

/**
 * 获取幼儿园信息
 */
class GardenInfoLoadTask implements Runnable {

    final GardenIntroduceActivity activity;

    private final String gardenId;

    GardenInfoLoadTask(GardenIntroduceActivity activity, String gardenId) {
        this.activity = activity;
        this.gardenId = gardenId;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().listKindergardenInfo(gardenId);
            // Status 1 is success; any other status sends the server message as obj so the
            // activity can show it.
            if (response.getStatus() == 1) {
                activity.introItems = ResponseParser.getInstance().parseKindergardenInfo(response);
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
            // Runs after success, failure and exception alike, so the loading state is closed on
            // every path.
            activity.dismissLoading();
        }
    }
}
