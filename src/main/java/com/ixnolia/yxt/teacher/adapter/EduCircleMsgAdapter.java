/*
 * Shows Article entries as rows with a title, update time, summary and picture, and opens a detail
 * screen when a row is tapped. The host Activity, screen title and item list are package-visible
 * so EduCircleMsgClickListener can read them when it builds its Intent. getView reuses rows
 * through EduCircleMsgViewHolder and installs a new click listener on each bind, tied to that
 * bind's index.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.Article;

import java.util.ArrayList;
import java.util.List;

public class EduCircleMsgAdapter extends BaseAdapter {
	
	/**
	 * Sent unchanged as the "title" extra of every detail screen opened from this list; the rows
	 * themselves never show it.
	 */
	String title = "";
	
	Activity activity = null;
	private LayoutInflater inflater = null;
	
	List<Article> items = new ArrayList<Article>();

	public EduCircleMsgAdapter(Activity activity, String title) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.title = title;
	}

	public void setItems(List<Article> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {
		EduCircleMsgViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_new_edu_circle_msg, null);
			holder = new EduCircleMsgViewHolder(this);
			holder.layout = (LinearLayout) view.findViewById(R.id.layout_item);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.content = (TextView) view.findViewById(R.id.tv_content);
			holder.lookAll = (TextView) view.findViewById(R.id.tv_look_all);
			holder.pic = (ImageView) view.findViewById(R.id.iv_pic);
			
			view.setTag(holder);
		} else {
			holder = (EduCircleMsgViewHolder) view.getTag();
		}
		
		holder.title.setText(items.get(index).getTitle());		
		holder.time.setText(items.get(index).getUpdateTime());
		holder.content.setText(items.get(index).getSummary());
		
		ImageLoader.getInstance().displayImage(items.get(index).getImgPath(), holder.pic, App.getEmptyPhotoOptions());
		
		// A new listener on every bind replaces the one a recycled row held, so a tap opens the
		// article the row shows now.
		holder.layout.setOnClickListener(new EduCircleMsgClickListener(this, index));
		
		return view;
	}
	
}
