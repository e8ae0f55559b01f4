/*
 * Binds TeacherInfo entries to the item_member row layout, showing a name, an avatar loaded with
 * the user display options, a selection mark and a new badge. Rows are reused through a
 * MemberViewHolder tag. Taps go to SelectableMemberClickListener, which flips the checked flag
 * only on rows whose selected flag is true.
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
import com.ixnolia.yxt.teacher.model.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectableMemberAdapter extends BaseAdapter {
	private Activity activity = null;
	private LayoutInflater inflater = null;
	/**
	 * Package-private for SelectableMemberClickListener, which changes checked flags on these same
	 * TeacherInfo objects.
	 */
	List<TeacherInfo> members = new ArrayList<TeacherInfo>();
	
	public SelectableMemberAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setMembers(List<TeacherInfo> members) {
		this.members = members;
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
		MemberViewHolder holder = null;
		
		// Inflation and view lookups happen only for a new row.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_member, null);
			holder = new MemberViewHolder(this);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout_member);
			holder.selectIcon = (ImageView)convertView.findViewById(R.id.iv_select);
			holder.icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.newIcon = (ImageView)convertView.findViewById(R.id.iv_new);
			
			convertView.setTag(holder);
		}
		else {
			holder = (MemberViewHolder)convertView.getTag();
		}
		holder.name.setText(members.get(position).getTeacherName());

		ImageLoader.getInstance().displayImage(members.get(position).getTeacherIcon(), holder.icon, App.getUserDisplayOptions());
		
		// A new listener per bind keeps its position and holder matched to the member shown.
		holder.layout.setOnClickListener(new SelectableMemberClickListener(this, position, holder));
		
		// The selected flag decides whether the mark appears at all, and the checked flag picks
		// its filled or empty icon. GONE clears a mark left over from a recycled row.
		if(members.get(position).isSelected()) {
			holder.selectIcon.setVisibility(View.VISIBLE);
			if(members.get(position).isChecked())
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_selected);
			else
				holder.selectIcon.setBackgroundResource(R.drawable.icon_member_unselected);
		}
		else {
			holder.selectIcon.setVisibility(View.GONE);
		}
		
		// newIcon visibility follows isNew.
		if(members.get(position).isNew())
			holder.newIcon.setVisibility(View.VISIBLE);
		else
			holder.newIcon.setVisibility(View.GONE);
		
		return convertView;
	}
}
