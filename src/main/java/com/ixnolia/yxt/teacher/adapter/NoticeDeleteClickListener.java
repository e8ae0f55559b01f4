/*
 * Forwards a tap on a notice's delete icon to NoticeListActivity.confirmDelete with the row
 * position and notice id. The adapter's activity must be a NoticeListActivity, or the cast throws.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

import com.ixnolia.yxt.teacher.activity.NoticeListActivity;

class NoticeDeleteClickListener implements View.OnClickListener {
	
	final NoticeAdapter2 adapter;
	private final int position;
	
	NoticeDeleteClickListener(NoticeAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((NoticeListActivity) adapter.activity).confirmDelete(position, adapter.items.get(position).getNoticeId());
	}
	
}
