package com.ixnolia.yxt.teacher.activity.img;

import android.support.v4.view.cc;

/**图片翻页响应监听*/
class ImageZoomPageChangeListener implements cc {

	final ImageZoomActivity activity;

	ImageZoomPageChangeListener(ImageZoomActivity outerContext) {
		this.activity = outerContext;
	}

	/**
	 * Stores the page index in currentPosition, which the delete button uses to pick the image.
	 */
	@Override
	public void a(int position) {
		activity.currentPosition = position;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void b(int state) {
	}

}
