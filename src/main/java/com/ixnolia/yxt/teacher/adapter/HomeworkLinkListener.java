/*
 * Opens a selected homework item's URL with an ACTION_VIEW intent through the adapter's context,
 * so the system chooses what shows it; an empty URL makes the tap do nothing.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HomeworkLinkListener implements View.OnClickListener{
	final SelectedHomeworkAdapter adapter;
	private final int position;
	HomeworkLinkListener(SelectedHomeworkAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(!"".equals(adapter.items.get(position).getUrl())){
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(adapter.items.get(position).getUrl()));
			adapter.context.startActivity(intent);
		}
	}

}
