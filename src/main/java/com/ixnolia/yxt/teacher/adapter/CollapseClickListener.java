/*
 * Shrinks a subject row in HomeworkMsgAdapter back to its preview size by storing that count in
 * expandedCounts under the subject id, then redraws the list.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

class CollapseClickListener implements View.OnClickListener{
	final HomeworkMsgAdapter adapter;
	private final int position;
	CollapseClickListener(HomeworkMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.expandedCounts.containsKey(adapter.items.get(position).getSubjectId())){
			adapter.expandedCounts.remove(adapter.items.get(position).getSubjectId());
		}
		// Three matches the adapter's previewCount, so the next bind shows three items and offers
		// expanding again.
		adapter.expandedCounts.put(adapter.items.get(position).getSubjectId(), 3);
		adapter.notifyDataSetChanged();
	}

}
