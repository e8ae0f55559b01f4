/*
 * Send button handler that first requires at least one class and one course. It then joins the ids
 * of each into a comma-separated string and hands both strings to submitHomeWork.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.view.View;
import android.widget.Toast;

import com.ixnolia.yxt.teacher.model.HomeworkItem;
import com.ixnolia.yxt.teacher.view.ClassView;

final class SendClickListener implements View.OnClickListener {

    final HomeWorkSentActivity activity;

    SendClickListener(HomeWorkSentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each child of classListLayout stands for one chosen class, so an empty layout means none
        // was added and a toast stops the send.
        if (activity.classListLayout.getChildCount() == 0) {
            Toast.makeText(activity, "请添加您要发送的班级", Toast.LENGTH_SHORT).show();
            return;
        }

        if (activity.adapter.getItems().size() == 0) {
            Toast.makeText(activity, "请选择您要发送的课程", Toast.LENGTH_SHORT).show();
            return;
        }

        String classIds = "";
        for (int i = 0; i < activity.classListLayout.getChildCount(); i++) {
            // The cast assumes every child is a ClassView; any other view type throws here.
            ClassView cv = (ClassView) activity.classListLayout.getChildAt(i);
            classIds += cv.getClassId() + ",";
        }
        // Drops the trailing comma: for classes 12 and 15 the loop builds "12,15," and this leaves
        // "12,15".
        if (!"".equals(classIds)) {
            classIds = classIds.substring(0, classIds.length() - 1);
        }

        String homeworkIds = "";
        for (int i = 0; i < activity.adapter.getItems().size(); i++) {
            HomeworkItem item = activity.adapter.getItems().get(i);
            homeworkIds += item.getHomeworkId() + ",";
        }
        // Same trim for courses; the earlier size check means the string is never empty at this
        // point.
        if (!"".equals(homeworkIds)) {
            homeworkIds = homeworkIds.substring(0, homeworkIds.length() - 1);
        }

        // The homework ids go in as the homeworkIds parameter of SendHomeWorkTask.
        activity.submitHomeWork(classIds, homeworkIds);

    }
}
