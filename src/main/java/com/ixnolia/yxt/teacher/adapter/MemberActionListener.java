/*
 * Handles a tap on a MemberAdapter row, reading the member at its position from the adapter's list
 * at tap time.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

import com.dalbedor.common.AnimatedPopupWindow;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.view.FamilyListView;

/**
 * A selected member toggles its checked flag and redraws in place. Any other member opens a family
 * list popup.
 */
class MemberActionListener implements View.OnClickListener {
    final MemberAdapter adapter;
    private final int position;
    /**
     * Set together with position on each bind, so the holder is the row now showing that member.
     */
    private final MemberListViewHolder holder;

    MemberActionListener(MemberAdapter adapter, int position, MemberListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.members.get(position).isSelected()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            // The flag is flipped on the shared BabyInfo and the captured holder's icon is updated
            // directly, so the row changes without notifyDataSetChanged.
            adapter.members.get(position).setChecked(!adapter.members.get(position).isChecked());
            if (adapter.members.get(position).isChecked())
                holder.selectIcon.setBackgroundResource(R.drawable.icon_member_selected);
            else
                holder.selectIcon.setBackgroundResource(R.drawable.icon_member_unselected);
        } else {
            // The popup view gets its window before showing, and the window is shown against the
            // host activity's R.id.activity_member view.
            FamilyListView familyListView = new FamilyListView(adapter.activity, adapter.members.get(position));
            AnimatedPopupWindow window = new AnimatedPopupWindow(familyListView);
            familyListView.setPopupWindow(window);
            window.showWithFade(adapter.activity.findViewById(R.id.activity_member));
        }
    }
}
