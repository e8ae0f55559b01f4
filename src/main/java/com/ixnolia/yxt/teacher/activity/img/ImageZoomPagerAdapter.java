/*
 * Backs the zoom pager with one ImageView per image, all created and loaded up front in the
 * constructor. The view list must stay index-aligned with the image list, which is the activity's
 * own list object. getCount therefore follows deletions made through the activity, while
 * removeItem drops the matching view.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnolia.yxt.teacher.util.ImageLoader;
import com.ixnolia.yxt.teacher.model.ListItem;

import java.util.ArrayList;
import java.util.List;

class ImageZoomPagerAdapter extends PagerAdapter {

	final ImageZoomActivity activity;

	private List<ListItem> images = new ArrayList<ListItem>();
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

	public ImageZoomPagerAdapter(ImageZoomActivity outerContext, List images) {
		this.activity = outerContext;
		this.images = images;
		ImageView iv;
		int imgSize = images.size();
		for (int i = 0; i != imgSize; i++) {
			iv = new ImageView(activity);
			ImageLoader.getInstance(outerContext).loadImage(iv, null, this.images.get(i).imagePath, false);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			imageViews.add(iv);
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every page makes the pager drop and re-create all pages on
		// notifyDataSetChanged, so the views after a deleted index each move up one slot.
		return -2;// POSITION_NONE
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView iv = imageViews.get(position);// 重点方法
		((ViewPager) container).addView(iv);
		return iv;
	}

	/**
	 * Removes an image view from the list.
	 */
	public void removeItem(int itemPosition) {
		if (itemPosition + 1 <= imageViews.size()) {
			imageViews.remove(itemPosition);
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		int size = imageViews.size();
		// Skips indexes past the end of the view list, for example a page index that was valid
		// before removeItem shortened it.
		if (size < position + 1) {
			return;
		}
		((ViewPager) container).removeView(imageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return images.size();
	}
}
