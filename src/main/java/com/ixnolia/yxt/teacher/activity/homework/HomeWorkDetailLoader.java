/*
 * Runnable that fetches one homework notice by id and stores the parsed list on the detail
 * activity's detail object. It reports the outcome to the activity handler as a message code taken
 * from a string's hashCode.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

final class HomeWorkDetailLoader implements Runnable {

    final HomeWorkDetailActivity activity;

    private final String homeWorkId;

    HomeWorkDetailLoader(HomeWorkDetailActivity activity, String homeWorkId) {
        super();
        this.activity = activity;
        this.homeWorkId = homeWorkId;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().getHomeworkNotice(homeWorkId);
            // Status 1 is the only success case; any other status forwards the server message as
            // obj of a LOADING_FAIL message.
            if (response.getStatus() == 1) {
                activity.detail.setHomeworkList(ResponseParser.getInstance().parseHomeworkDetail(response));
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
            // The loading indicator is dismissed on every path, after the result message has been
            // queued.
            activity.dismissLoading();
        }
    }
}
