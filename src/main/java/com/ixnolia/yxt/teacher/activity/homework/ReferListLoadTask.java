/*
 * Runnable that reloads the shared AppState.forewords for one grade and subject. It reports to the
 * foreword list screen's handler with the same success, fail and exception codes the other loaders
 * use.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Message;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

final class ReferListLoadTask implements Runnable {

    final ReferForewordListActivity activity;

    private final String gradeId;

    private final String subjectId;

    ReferListLoadTask(ReferForewordListActivity activity, String gradeId, String subjectId) {
        super();
        this.activity = activity;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
    }

    @Override
    public void run() {
        try {
            // Clearing first means that after a failed or throwing call the shared list is empty
            // rather than stale. clear() empties the existing list object in place, so any other
            // holder of that reference also sees it empty.
            AppState.forewords.clear();
            ApiResponse response = ApiClient.getInstance().getTeachingModels(gradeId, subjectId);
            if (response.getStatus() == 1) {
                // On success the field is pointed at a newly parsed list instead of refilling the
                // cleared one.
                AppState.forewords = ResponseParser.getInstance().parseReferForewords(response);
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
