/*
 * Binds BabyInfo entries to item_member rows, showing a name, an avatar loaded through ImageLoader
 * with the baby display options, a selection mark and a new-item badge. Rows are inflated once and
 * reused through a MemberListViewHolder tag. Each bind attaches a MemberActionListener holding the
 * position and holder, and it either toggles a member's checked flag or opens a family popup.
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
import java.util.List;

/**
 * Child list adapter. It uses the same row layout as the teacher list, but the mark follows the
 * checked flag and newIcon follows the new flag.
 */
public class MemberAdapter extends BaseAdapter {
	Activity activity = null;
	private LayoutInflater inflater = null;
	/**
	 * Package-private for MemberActionListener. setMembers keeps the caller's list, so checked
	 * flags flipped by taps show up in the caller's BabyInfo objects.
	 */
	List<BabyInfo> members = new ArrayList<BabyInfo>();
	
	public MemberAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setMembers(List<BabyInfo> members) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		MemberListViewHolder holder = null;
		
		// Child views are looked up only when a row is first inflated. Later binds reuse them from
		// the tag.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_member, null);
			holder = new MemberListViewHolder(this);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout_member);
			holder.selectIcon = (ImageView)convertView.findViewById(R.id.iv_select);
			holder.icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.newIcon = (ImageView)convertView.findViewById(R.id.iv_new);
			
			convertView.setTag(holder);
		}
		else {
			holder = (MemberListViewHolder)convertView.getTag();
		}
		holder.name.setText(members.get(position).getBabyName());

		// Requested on every bind, so a recycled row's avatar request is replaced by this
		// member's.
		ImageLoader.getInstance().displayImage(members.get(position).getBabyIcon(), holder.icon, App.getBabyDisplayOptions());
		
		// Replaced on every bind so the listener's position and holder match the member now shown.
		holder.layout.setOnClickListener(new MemberActionListener(this, position, holder));
		
		// Unselected rows hide the mark. Selected rows show the filled icon when checked and the
		// empty one otherwise.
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
		
		// newIcon shows only when isNew is true.
		if(members.get(position).isNew()) {
			holder.newIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.newIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
