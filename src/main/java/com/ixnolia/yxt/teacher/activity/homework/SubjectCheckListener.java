/*
 * Select-all checkbox listener that sets every subject's selected flag to the new checked state
 * and hands the list back to the adapter for a redraw.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.widget.CompoundButton;

final class SubjectCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    final SubjectSelectActivity activity;

    SubjectCheckListener(SubjectSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // SubjectSelectActivity detaches this listener whenever it syncs the checkbox from the
        // list state, so those updates do not reselect or clear every subject.
        for (int i = 0; i < activity.subjects.size(); i++) {
            activity.subjects.get(i).setSelected(isChecked);
        }

        activity.adapter.setItems(activity.subjects);
        activity.adapter.notifyDataSetChanged();
    }

}
