/*
 * Drives the picture grid of a post being composed. The chosen images come first, followed by one
 * add-picture cell; once nine images are chosen, the add cell is dropped. isAddButton, getCount
 * and getItem all follow that same layout rule.
 */
package com.ixnolia.yxt.teacher.adapter.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.util.ImageLoader;
import com.ixnolia.yxt.teacher.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表话题ADAPTER
 * 
 * 
 */
public class PublishGridAdapter extends BaseAdapter {

	private Context context;
	private List<ListItem> images = new ArrayList<ListItem>();

	public PublishGridAdapter(Context context, List<ListItem> images) {
		this.context = context;
		this.images = images;
	}

	private boolean isAddButton(int position) {
		// The add cell sits right after the last image: with three images it is position 3, and
		// with a null list it is position 0.
		return position == (images == null ? 0 : images.size());
	}

	public void setImages(List<ListItem> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		// A null list gives 1 (only the add cell), four images give 5, and nine give 9 with no add
		// cell.
		if (images == null) {
			return 1;
		} else if (images.size() == 9) {
			return 9;
		} else {
			return images.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null for the add cell, because that position has no image.
		if (images != null && images.size() == 9) {
			return images.get(position);
		} else if (images != null && position < images.size()) {
			return images.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated every time instead of reusing convertView. The add cell sets a
		// background that the image branch never resets, so reuse would carry that background
		// over.
		convertView = View.inflate(context, R.layout.item_publish, null);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.item_grid_image);
		
		if (isAddButton(position)) {
			imageView.setImageResource(R.drawable.icon_add_pic);
			imageView.setBackgroundResource(R.color.col04);
		} else {
			ListItem item = images.get(position);
			ImageLoader.getInstance(context).displayImage(imageView, item.thumbnailPath,
					item.imagePath);
		}

		return convertView;
	}

}
