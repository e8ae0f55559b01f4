/*
 * When the notice list's top-bar callback fires, opens CreatNoticeActivity with the list's current
 * noticeType and title passed in a bundle.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbedor.base.BaseActivityCloseCallback;

class CreateNoticeCallback implements BaseActivityCloseCallback {
	
	final NoticeListActivity activity;

	CreateNoticeCallback(final NoticeListActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClose() {
		final Intent intent = new Intent(this.activity, CreatNoticeActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("noticeType", this.activity.noticeType);
		bundle.putString("title", this.activity.title);
		intent.putExtras(bundle);
		// The activity is started for a result with request code 512, so its result returns to the
		// notice list tagged with that code.
		this.activity.startActivityForResult(intent, 512);
	}
}
