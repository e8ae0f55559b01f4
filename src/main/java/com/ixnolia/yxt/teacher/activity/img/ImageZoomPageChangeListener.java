/*
 * Keeps ImageZoomActivity.currentPosition equal to the selected page, which the delete button uses
 * as the index to remove; the scrolling callbacks do nothing.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.support.v4.view.ViewPager;

/**图片翻页响应监听*/
class ImageZoomPageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageZoomActivity activity;

	ImageZoomPageChangeListener(ImageZoomActivity outerContext) {
		this.activity = outerContext;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
