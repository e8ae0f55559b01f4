/*
 * Sends a tap on a reference picture to ReferListActivity.showChapterPictures with the id of the
 * item at the bound position. The adapter's activity must be a ReferListActivity, or the cast
 * throws.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

import com.ixnolia.yxt.teacher.activity.homework.ReferListActivity;

class ReferClickListener implements View.OnClickListener {
	
	final ReferAdapter adapter;
	private final int position;
	
	ReferClickListener(ReferAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((ReferListActivity) adapter.activity).showChapterPictures(adapter.items.get(position).getId());
	};
	
}
