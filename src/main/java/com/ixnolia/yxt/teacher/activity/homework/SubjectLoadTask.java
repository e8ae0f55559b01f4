/*
 * Runnable that SubjectSelectActivity.loadSubjects starts on a new thread. It fetches the subject
 * list, stores it in activity.subjects and sends CMD_SHOW_SUBJECT_SELECT, which makes the activity
 * mark saved selections and fill the adapter.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

final class SubjectLoadTask implements Runnable {

    final SubjectSelectActivity activity;

    SubjectLoadTask(SubjectSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().getSubjectList();
            if (response.getStatus() == 1) {
                // subjects is replaced before the message is sent so the handler works on the
                // fresh list; on failure the list keeps its earlier contents, which are empty on a
                // first load.
                activity.subjects = ResponseParser.getInstance().parseSubjects(response);
                activity.handler.sendEmptyMessage("CMD_SHOW_SUBJECT_SELECT".hashCode());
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
