/*
 * Fills a picture-picking grid from a list of ListItem, loading each item through the app's
 * ImageLoader with its thumbnail and full image paths. Each item's checked flag decides whether
 * the cell shows the selected tag and the selected background. Cells are recycled through an
 * ImageViewHolder tag.
 */
package com.ixnolia.yxt.teacher.adapter.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.util.ImageLoader;
import com.ixnolia.yxt.teacher.model.ListItem;

import java.util.List;

/**
 * 选择图片Adapter
 * 
 */
public class ImageListAdapter extends BaseAdapter {

	private Context context;
	private List<ListItem> images;

	public ImageListAdapter(Context context, List<ListItem> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells, so getItem and getView, which index the list directly,
		// are not reached.
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_image_list, null);
			holder = new ImageViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.selectedTag = (ImageView) convertView.findViewById(R.id.selected_tag);
			holder.selectedBg = (TextView) convertView.findViewById(R.id.image_selected_bg);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		ListItem imageItem = images.get(position);
		ImageLoader.getInstance(context).displayImage(holder.image, imageItem.thumbnailPath, imageItem.imagePath);
		// Both branches set the tag image, its visibility and the background. This means a
		// recycled cell that showed a checked item is fully reset when it shows an unchecked one.
		if (imageItem.checked) {
			holder.selectedTag.setImageDrawable(context.getResources().getDrawable(R.drawable.tag_selected));
			holder.selectedTag.setVisibility(View.VISIBLE);
			holder.selectedBg.setBackgroundResource(R.drawable.image_selected);
		} else {
			holder.selectedTag.setImageDrawable(null);
			holder.selectedTag.setVisibility(View.GONE);
			holder.selectedBg.setBackgroundResource(R.color.col04);
		}

		return convertView;
	}

}
