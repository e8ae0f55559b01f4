/*
 * Closes the picker without setting a result, so ImageBucketChooseActivity stays open on its
 * folder list.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.view.View;

/**完成按钮监听*/
class ImageChooseFinishClickListener implements View.OnClickListener {
	final ImageChooseActivity activity;

	ImageChooseFinishClickListener(ImageChooseActivity outerContext) {
		this.activity = outerContext;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
