/*
 * Toggles a teacher's checked flag on tap and redraws the bound row's mark at once. Rows whose
 * selected flag is false ignore taps.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

import com.ixnolia.yxt.teacher.R;

class SelectableMemberClickListener implements View.OnClickListener {
    final SelectableMemberAdapter adapter;
    private final int position;
    private final MemberViewHolder holder;

    SelectableMemberClickListener(SelectableMemberAdapter adapter, int position, MemberViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.members.get(position).isSelected()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            // The flag lives on the adapter's TeacherInfo, so a later rebind of any row shows the
            // same state.
            adapter.members.get(position).setChecked(!adapter.members.get(position).isChecked());
            if (adapter.members.get(position).isChecked())
                holder.selectIcon.setBackgroundResource(R.drawable.icon_member_selected);
            else
                holder.selectIcon.setBackgroundResource(R.drawable.icon_member_unselected);
        }
    }
}
