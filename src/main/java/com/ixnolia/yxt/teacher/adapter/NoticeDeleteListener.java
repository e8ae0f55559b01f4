/*
 * Asks the hosting NoticeListActivity to confirm deleting the notice at this position and passes
 * its id. The cast requires the adapter to be built with that activity.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

import com.ixnolia.yxt.teacher.activity.NoticeListActivity;

class NoticeDeleteListener implements View.OnClickListener{
	final NoticeAdapter adapter;
	private final int position;
	NoticeDeleteListener(NoticeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((NoticeListActivity)adapter.activity).confirmDelete(position, adapter.notices.get(position).getNoticeId());
	}

}
