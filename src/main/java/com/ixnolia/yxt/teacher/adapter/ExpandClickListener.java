/*
 * Expands a subject row in HomeworkMsgAdapter to show all its homework by storing the full list
 * size in expandedCounts under the subject id, then redrawing the list.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

class ExpandClickListener implements View.OnClickListener{
	final HomeworkMsgAdapter adapter;
	private final int position;
	ExpandClickListener(HomeworkMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.expandedCounts.containsKey(adapter.items.get(position).getSubjectId())){
			adapter.expandedCounts.remove(adapter.items.get(position).getSubjectId());
		}
		// For a subject with 5 items this stores 5, so getView fills the grid with all 5 and,
		// since 5 exceeds the preview count, offers collapsing.
		adapter.expandedCounts.put(adapter.items.get(position).getSubjectId(), adapter.items.get(position).getHomeworkList().size());
		adapter.notifyDataSetChanged();
	}

}
