/*
 * Binds a list of Notice objects to rows of the item_education_circle layout, showing avatar,
 * title, author name and a formatted time for each. getView inflates a row only when no recycled
 * view is offered, and keeps that row's child views in a CircleViewHolder stored as its tag. Each
 * bind attaches a new CircleItemClickListener, which reads the activity and notices fields at tap
 * time to open the post detail screen.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.Notice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CircleAdapter extends BaseAdapter {
	Activity activity = null;
	private LayoutInflater inflater = null;
	/**
	 * Package-private so CircleItemClickListener can read it. setNotices keeps the caller's list
	 * itself, so later changes to that list show after notifyDataSetChanged.
	 */
	List<Notice> notices = new ArrayList<Notice>();
	
	public CircleAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}
	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CircleViewHolder holder = null;
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_education_circle, null);
			holder = new CircleViewHolder(this);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout_education_circle);
			holder.avatar = (RoundedImageView)convertView.findViewById(R.id.iv_icon);
			holder.title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.time = (TextView)convertView.findViewById(R.id.tv_time);
			holder.author = (TextView)convertView.findViewById(R.id.tv_person);

			convertView.setTag(holder);
		}
		else {
			holder = (CircleViewHolder)convertView.getTag();
		}
		// An empty icon string loads nothing: the default avatar shows, and a recycled row's
		// pending load is dropped.
		if (!"".equals(notices.get(position).getIcon()))
			ImageLoader.getInstance().displayImage(notices.get(position).getIcon(), holder.avatar, App.getUserDisplayOptions());
		else
			ImageLoader.getInstance().displayImage(null, holder.avatar, App.getUserDisplayOptions());
		holder.title.setText(notices.get(position).getTitle());
		holder.author.setText(notices.get(position).getUserName());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The timestamp must be a decimal count of epoch milliseconds, since Long.parseLong throws
		// on anything else. The result is shown in the device's default time zone.
		holder.time.setText(sdf.format(new Date(Long.parseLong(notices.get(position).getTimestamp()))));

		// A fresh listener on every bind keeps a recycled row from opening the notice it showed
		// before.
		holder.layout.setOnClickListener(new CircleItemClickListener(this, position));
		
		return convertView;
	}
}
