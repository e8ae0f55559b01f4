/*
 * Listens for the REFRESH_NOTICE_READ_STATUS broadcast and tells the notice list's adapter that
 * its data changed. The rows are redrawn from the current lists without a new request.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoticeStatusReceiver extends BroadcastReceiver {
	
	final NoticeListActivity activity;

	NoticeStatusReceiver(final NoticeListActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Any other action received here is ignored.
		if(intent.getAction().equals("REFRESH_NOTICE_READ_STATUS")) {
			this.activity.listAdapter.notifyDataSetChanged();
		}
	}
}
