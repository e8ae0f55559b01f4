/*
 * Removes the user's post with the given notice id through the API client on a worker thread and
 * posts one result message to the detail activity's handler. That message is the "LOADING_SUCCESE"
 * hash on status 1, the "LOADING_FAIL" hash with the server message otherwise, or the
 * "LOADING_EXCEPTION" hash with the exception. The loading dialog is dismissed in every case.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;

/**
 * 删除帖子
 */
class PostDetailLoadTask implements Runnable {
    final CirlePostsDetailActivity activity;
    private final String noticeId;

    PostDetailLoadTask(CirlePostsDetailActivity activity, String noticeId) {
        this.activity = activity;
        this.noticeId = noticeId;
    }

    @Override
    public void run() {
        try {
            final ApiResponse resp = ApiClient
                    .getInstance()
                    .removeMyNotice(noticeId);
            if (resp.getStatus() == 1) {

                activity.handler.sendEmptyMessage("LOADING_SUCCESE"
                        .hashCode());
            } else {
                Message m = new Message();
                m.what = "LOADING_FAIL".hashCode();
                m.obj = resp.getMsg();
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
