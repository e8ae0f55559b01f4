/*
 * Decides what closing the join screen does, based on joinKinderTeacherId and the typed number.
 */
package com.ixnolia.yxt.teacher.activity;

import com.dalbedor.base.BaseActivityCloseCallback;

/**
 * 加入班级页面返回事件。
 */
class JoinClassBackAction implements BaseActivityCloseCallback {
    
    JoinClassBackAction(JoinClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // A value of 0 sends the session join with an empty code. Otherwise an empty input just
        // finishes the screen, and any other input is verified as a kindergarten number.
        if (activity.joinKinderTeacherId == 0) {
            activity.joinWithSession("");
        } else {
            String code = activity.classNumberInput.getText().toString();
            if ("".equals(code)) {
                activity.finish();
            } else {
                activity.verifyKinderNumber(code);
            }
        }
    }

    final JoinClassActivity activity;
}
