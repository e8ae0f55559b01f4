/*
 * Routes a tap on a grid cell. If the grid adapter's label is not empty, every cell opens that
 * homework detail; otherwise the image pager opens at the tapped position. A null label also takes
 * the homework branch.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

class ImageGridClickListener implements View.OnClickListener {

	private final int position;
	final GalleryAdapter2 gridAdapter;

	ImageGridClickListener(GalleryAdapter2 adapter, int position) {
		gridAdapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// item点击，分发至展示模块或切换至课后作业详情
		if (!"".equals(gridAdapter.label)) {
			gridAdapter.openHomeworkDetail(gridAdapter.label);// 切换至课后作业id对应信息界面
			return;
		}
		// 切换至图片展示界面
		gridAdapter.openImagePager(gridAdapter.activity, position, gridAdapter.imageUrls);
	}
}
