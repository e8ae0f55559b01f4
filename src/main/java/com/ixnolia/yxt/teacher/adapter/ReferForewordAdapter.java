/*
 * Shows Lesson entries as item_refer_foreword rows with a sub icon and sub name, recycling rows
 * through ReferForewordViewHolder. Taps on the picture go to ReferForewordClickListener, which
 * passes other fields of the same Lesson (ref title, icon, pictures, id) to the hosting
 * ReferForewordListActivity. Unlike ReferAdapter, setItems here does not call
 * notifyDataSetChanged, so callers must notify after replacing the list.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.Lesson;

import java.util.ArrayList;
import java.util.List;

public class ReferForewordAdapter extends BaseAdapter {
	Activity activity = null;
	private LayoutInflater inflater = null;
	List<Lesson> items = new ArrayList<Lesson>();

	public ReferForewordAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void setItems(List<Lesson> items) {
		this.items = null;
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
		ReferForewordViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_refer_foreword, null);
			holder = new ReferForewordViewHolder(this);

			holder.pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);

			convertView.setTag(holder);
		} else {
			holder = (ReferForewordViewHolder) convertView.getTag();
		}

		// The row picture uses the sub icon, while a tap passes getIcon instead.
		ImageLoader.getInstance().displayImage(items.get(position).getSubIcon(), holder.pic,
				App.getEmptyPhotoOptions());


		holder.pic.setOnClickListener(new ReferForewordClickListener(this, position));

		// A null sub name is shown as empty text so a recycled row does not keep the previous
		// lesson's title.
		if (items.get(position).getSubName() == null) {
			holder.title.setText("");
		} else {
			holder.title.setText(items.get(position).getSubName());
		}
		return convertView;
	}
	
}
