/*
 * Forwards a row position to onClassSelected when the host activity implements
 * ClassSelectCallback. For any other activity, a tap does nothing.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

class ClassSelectClickListener implements View.OnClickListener {
    final ClassSelectAdapter adapter;
    private final int position;

    ClassSelectClickListener(ClassSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity instanceof ClassSelectCallback)
            ((ClassSelectCallback) adapter.activity).onClassSelected(position);
    }
}
