/*
 * Deletes the page now shown. With one image left, it empties the list and closes the viewer.
 * Otherwise it removes the same index from the data list and from the adapter's views, so the two
 * stay aligned, and then has the pager rebuild its pages.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.view.View;

/**图片放大删除图片，只剩一张时清空图片并退出此展示界面*/
class ImageZoomDeleteClickListener implements View.OnClickListener {
	final ImageZoomActivity activity;

	ImageZoomDeleteClickListener(ImageZoomActivity outerContext) {
		this.activity = outerContext;
	}

	public void onClick(View v) {
		if (activity.images.size() == 1) {
 
				activity.clearImages();
				activity.finish();
			 
			return;// 删除最后一张图片后，退出此展示页
		}
		//3 step:删除位置图片，隐藏布局，初始化，显示删除后剩余图片信息到布局中
		// 清空图片view
		activity.removeImage(activity.currentPosition);
		activity.viewPager.removeAllViews();
		// data相关的操作
		activity.pagerAdapter.removeItem(activity.currentPosition);
		activity.pagerAdapter.notifyDataSetChanged();// 刷新view
	}
}
