/*
 * Closes the folder list without setting a result, so its caller receives RESULT_CANCELED and no
 * data.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.view.View;

/**完成按钮监听*/
class ImageBucketFinishClickListener implements View.OnClickListener {
	final ImageBucketChooseActivity activity;

	ImageBucketFinishClickListener(ImageBucketChooseActivity outerContext) {
		this.activity = outerContext;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
