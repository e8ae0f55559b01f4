/*
 * Writes a checkbox change into the ClassInfo at its position. The adapter detaches it while
 * binding, so only toggles made after binding reach the model.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.CompoundButton;

class ClassCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ClassSelectAdapter adapter;
    private final int position;

    ClassCheckedListener(ClassSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.classes.get(position).setSelected(isChecked);
    }
}
