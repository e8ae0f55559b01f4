/*
 * Runnable that posts the joined class ids and homework ids to the server in one call. It reports
 * only the outcome to the sending screen's handler: success, the server message on failure, or the
 * thrown exception.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

final class SendHomeWorkTask implements Runnable {

    final HomeWorkSentActivity activity;

    private final String classIds;

    private final String homeworkIds;

    SendHomeWorkTask(HomeWorkSentActivity activity, String classIds, String homeworkIds) {
        super();
        this.activity = activity;
        this.classIds = classIds;
        this.homeworkIds = homeworkIds;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().sendHomeworkToClasses(classIds,
                    homeworkIds);
            // Nothing is parsed from a successful response; the empty success message is all the
            // screen receives.
            if (response.getStatus() == 1) {
                activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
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
            // dismissLoading runs on every path, after whichever message was queued.
            activity.dismissLoading();
        }
    }
}
