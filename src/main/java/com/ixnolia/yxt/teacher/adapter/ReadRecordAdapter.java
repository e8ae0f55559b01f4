/*
 * Shows each BabyInfo in item_classnotice_readrecord rows with a name, an avatar and a read or
 * unread icon. Read state comes from readMap: a member counts as read when its id, turned into a
 * string, is a key there, and the values are never looked at. The rows are display only and have
 * no click handling.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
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
import com.ixnolia.yxt.teacher.model.BabyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadRecordAdapter extends BaseAdapter {
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private List<BabyInfo> members = new ArrayList<BabyInfo>();
	/**
	 * Starts empty, so until setReadMap is called every member shows as unread.
	 */
	private Map<String,String> readMap = new HashMap<String,String>();
	
	public ReadRecordAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Both setters keep the caller's objects and do not refresh the list themselves.
	 */
	public void setMembers(List<BabyInfo> members) {
		this.members = members;
	}
	
	public void setReadMap(Map<String,String> readMap) {
		this.readMap = readMap;
	}
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReadRecordViewHolder holder = null;
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_classnotice_readrecord, null);
			holder = new ReadRecordViewHolder(this);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout_member);
			holder.avatar = (ImageView)convertView.findViewById(R.id.iv_icon);
			holder.readIcon = (ImageView)convertView.findViewById(R.id.iv_read);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ReadRecordViewHolder)convertView.getTag();
		}
		holder.name.setText(members.get(position).getBabyName());

		// The avatar is requested on every bind, so reused rows switch to this member's picture.
		ImageLoader.getInstance().displayImage(members.get(position).getBabyIcon(), holder.avatar, App.getBabyDisplayOptions());
		
		// Appending "" turns the id into text, so a numeric id of 42 must appear as the key "42".
		if(readMap.containsKey(members.get(position).getBabyId()+""))
			holder.readIcon.setBackgroundResource(R.drawable.icon_read);
		else
			holder.readIcon.setBackgroundResource(R.drawable.icon_un_read);
		
		return convertView;
	}
}
