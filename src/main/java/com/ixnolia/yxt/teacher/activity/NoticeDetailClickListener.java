/*
 * Each instance keeps the position it was built with. A click passes that position, together with
 * the activity's imageUrls read at click time, to openImages.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;

class NoticeDetailClickListener implements View.OnClickListener {
	
	final NoticeDetailActivity activity;
	private final int position;

	NoticeDetailClickListener(final NoticeDetailActivity activityValue, final int positionValue) {
		this.activity = activityValue;
		this.position = positionValue;
	}
	
	@Override
	public void onClick(final View v) {
		this.activity.openImages(this.position, this.activity.imageUrls);
	}
}
