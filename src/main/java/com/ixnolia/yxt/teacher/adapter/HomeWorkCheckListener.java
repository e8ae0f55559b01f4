package com.ixnolia.yxt.teacher.adapter;

import android.widget.CompoundButton;

import com.ixnolia.yxt.teacher.activity.homework.HomeWorkSelectActivity;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

/**checkBox选中转状态切换*/
class HomeWorkCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final HomeWorkViewHolder holder;

	private final int position;

	final HomeWorkAdapter adapter;

	HomeWorkCheckListener(HomeWorkAdapter adapter, HomeWorkViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (isChecked) {// 选择的状态
			if (adapter.context instanceof HomeWorkSelectActivity) {
				// Rejects the check once getCount() returns 9 or more. The listener is
				// removed before unchecking, so the reversal broadcasts no -1.
				if (((HomeWorkSelectActivity) adapter.context).getCount() >= 9) {
					((HomeWorkSelectActivity) adapter.context).showLimitToast();
					holder.checkBox.setOnCheckedChangeListener(null);
					holder.checkBox.setChecked(false);// 不勾选
					// The redraw gives this row a fresh listener in getView, replacing the one
					// detached above.
					adapter.notifyDataSetChanged();// while select more than 9
													// items,the next must be
													// deselected
				} else {// 选中一个，计数+1
					// Only here is the item marked and +1 broadcast. A check in any other context
					// changes neither.
					adapter.items.get(position).setChecked(isChecked);
					BroadcastSender.getInstance().sendHomeWorkSelectCount(1);// 统计选中状态，广播
				}
			}
		} else {// 去除选中状态，－1
			// Unchecking always clears the flag and broadcasts -1, whatever the context.
			adapter.items.get(position).setChecked(isChecked);
			BroadcastSender.getInstance().sendHomeWorkSelectCount(-1);// 统计选中状态，广播
		}
	}
}
