/*
 * Lists chosen homework items with icon, title and summary; tapping a row opens the item's URL
 * through HomeworkLinkListener. Rows are inflated once and their views held in a
 * SelectedHomeworkHolder. Every bind reloads the icon through ImageLoader and attaches a listener
 * for the current position, which reads the package-private context and items fields.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.HomeworkItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedHomeworkAdapter extends BaseAdapter{
	Context context = null;
	private LayoutInflater inflater = null;
	List<HomeworkItem> items = new ArrayList<HomeworkItem>();

	public SelectedHomeworkAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes the caller makes show up at the next
	 * redraw.
	 */
	public List<HomeworkItem> getItems() {
		return items;
	}

	/**
	 * Takes the caller's list without notifying; call notifyDataSetChanged afterwards.
	 */
	public void setItems(List<HomeworkItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SelectedHomeworkHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_homework_selected, null);
			holder = new SelectedHomeworkHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_homework);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		}else{
			holder = (SelectedHomeworkHolder) convertView.getTag();
		}
		// ImageLoader ties the request to this ImageView, so a recycled row's earlier icon load
		// gives way to this one.
		ImageLoader.getInstance().displayImage(items.get(position).getIcon(), holder.icon, App.getEmptyPhotoOptions());
		holder.nameText.setText(items.get(position).getTitle());
		holder.contentText.setText(items.get(position).getSummary());
		holder.layout.setOnClickListener(new HomeworkLinkListener(this, position));
		return convertView;
	}
}
