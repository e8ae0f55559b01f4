/*
 * Records the line count reported for the notice at this position in ActivityAdapter's lineCounts
 * map, keyed by notice id and replacing any earlier value. It does not redraw the list.
 */
package com.ixnolia.yxt.teacher.adapter;

import com.ixnolia.yxt.teacher.view.OnExpandStateChangedListener;

class NoticeSelectListener implements OnExpandStateChangedListener{
	final ActivityAdapter adapter;
	private final int position;
	NoticeSelectListener(ActivityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onExpandStateChanged(int linecount) {
		if(adapter.lineCounts.containsKey(adapter.items.get(position).getNoticeId())){
			adapter.lineCounts.remove(adapter.items.get(position).getNoticeId());
		}
		adapter.lineCounts.put(adapter.items.get(position).getNoticeId(), linecount);
	}
	
}
