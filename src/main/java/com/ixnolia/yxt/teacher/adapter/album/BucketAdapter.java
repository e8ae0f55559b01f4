/*
 * Lists photo albums, one row per ItemGroup, showing a cover taken from the album's first item,
 * the album name and its picture count. Views are recycled through a BucketViewHolder tag. The
 * list given to the constructor is read directly on every call, so changes to it show after
 * notifyDataSetChanged.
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
import com.ixnolia.yxt.teacher.model.ItemGroup;

import java.util.List;

/**
 * 相册列表Adapter
 * 
 */
public class BucketAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must be non-null, since getCount calls size on it.
	 */
	private List<ItemGroup> buckets;

	public BucketAdapter(Context context, List<ItemGroup> buckets) {
		this.context = context;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_bucket_list, null);
			holder = new BucketViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (BucketViewHolder) convertView.getTag();
		}

		ItemGroup bucket = buckets.get(position);
		// An album with null or no items gets its cover cleared; otherwise a recycled row would
		// keep the previous album's picture.
		if (bucket.items != null && bucket.items.size() > 0) {
			// Both the thumbnail path and the full image path of the first item are handed to the
			// app's ImageLoader.
			String id = bucket.items.get(0).thumbnailPath;
			String url = bucket.items.get(0).imagePath;
			ImageLoader.getInstance(context).displayImage(holder.cover, id,
					url);
		} else {
			holder.cover.setImageBitmap(null);
		}

		holder.title.setText(bucket.name);
		// The count is followed by the measure word 张, so a count of 12 shows as 12张.
		holder.count.setText(bucket.count + "张");

		return convertView;
	}

}
