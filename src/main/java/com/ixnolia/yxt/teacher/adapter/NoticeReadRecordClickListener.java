/*
 * Opens ClassNoticeReadRecordActivity for a notice row, handing over its read list as the
 * "readBabyIdList" extra.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yxt.teacher.activity.ClassNoticeReadRecordActivity;

import java.io.Serializable;

class NoticeReadRecordClickListener implements View.OnClickListener {
	
	final NoticeAdapter2 adapter;
	private final int position;
	
	NoticeReadRecordClickListener(NoticeAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ClassNoticeReadRecordActivity.class);
		// The cast picks putExtra's Serializable overload; the list's runtime class must be
		// Serializable, or the cast throws.
		intent.putExtra("readBabyIdList", (Serializable) adapter.items.get(position).getReadBabies());
		adapter.activity.startActivity(intent);
	}
	
}
