/*
 * Runnable that fetches the chapters of one teaching model by forewordId and stores them in
 * ReferListActivity.chapters. It reports success, a server failure or an exception to the activity
 * handler, and dismisses the loading indicator at the end.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

final class ReferInfoLoadTask implements Runnable {

    final ReferListActivity activity;

    private final String forewordId;

    ReferInfoLoadTask(ReferListActivity activity, String forewordId) {
        super();
        this.activity = activity;
        this.forewordId = forewordId;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().getTeachingListByModelId(forewordId);
            if (response.getStatus() == 1) {
                // chapters is only replaced on status 1; on failure the activity keeps whatever
                // list it already had.
                activity.chapters = ResponseParser.getInstance().parseChapters(response);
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
            activity.dismissLoading();
        }
    }
}
