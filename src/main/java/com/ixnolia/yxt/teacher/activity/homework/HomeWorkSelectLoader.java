/*
 * Runnable that fetches homework for a level, a subject id list and a class, and parses it into
 * the shared AppState.subjectHomework. It then signals the selection screen's handler with a
 * success, failure or exception code built from a string's hashCode.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Message;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

final class HomeWorkSelectLoader implements Runnable {

    final HomeWorkSelectActivity activity;

    private final String levelId;

    private final String subjectIds;

    private final String classId;

    HomeWorkSelectLoader(HomeWorkSelectActivity activity, String levelId, String subjectIds,
            String classId) {
        super();
        this.activity = activity;
        this.levelId = levelId;
        this.subjectIds = subjectIds;
        this.classId = classId;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().getHomework(levelId, subjectIds,
                    classId);
            if (response.getStatus() == 1) {
                // The list lives in AppState, which ConfirmDialogListener also clears. It is
                // replaced only on status 1, so a failed call leaves the previous contents in
                // place.
                AppState.subjectHomework = ResponseParser.getInstance().parseHomework(response);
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
