/*
 * Closes the viewer; any deletions already made stay in the shared AppState.listItems list.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.view.View;

/**图片展示</br>
 *完成按钮*/
class ImageZoomFinishClickListener implements View.OnClickListener {
	final ImageZoomActivity activity;

	ImageZoomFinishClickListener(ImageZoomActivity outerContext) {
		this.activity = outerContext;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
