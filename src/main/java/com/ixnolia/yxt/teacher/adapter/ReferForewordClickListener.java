/*
 * Opens a chapter in ReferForewordListActivity for the tapped Lesson, passing its ref title, icon,
 * picture list and id in that order. These differ from the sub name and sub icon the row
 * displayed.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

import com.ixnolia.yxt.teacher.activity.homework.ReferForewordListActivity;

class ReferForewordClickListener implements View.OnClickListener {
	
	final ReferForewordAdapter adapter;
	private final int position;
	
	ReferForewordClickListener(ReferForewordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((ReferForewordListActivity) adapter.activity).openChapter(adapter.items.get(position).getRefTitle(), adapter.items.get(position).getIcon(),
				adapter.items.get(position).getPics(), adapter.items.get(position).getId());
	}
	
}
