/*
 * Feeds a list view with one row per relationship entry of a single BabyInfo. Every row repeats
 * the same baby name and shows that entry's relationship, formatted through HtmlUtils with the
 * family_relationship string. getView inflates item_family only when no view is recycled, and
 * keeps its two text views in a FamilyViewHolder tag for reuse.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.util.HtmlUtils;
import com.ixnolia.yxt.teacher.model.BabyInfo;

public class FamilyAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;

	/**
	 * Starts as an empty BabyInfo. setFamily replaces it but does not call notifyDataSetChanged,
	 * so the caller must do that. It must not be set to null, because getCount calls getShipList
	 * on it.
	 */
	private BabyInfo family = new BabyInfo();

	public FamilyAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setFamily(BabyInfo family) {
		this.family = family;
	}

	@Override
	public int getCount() {
		return family.getShipList().size();
	}

	@Override
	public Object getItem(int position) {
		return family.getShipList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_family, null);
			holder = new FamilyViewHolder(this);
			holder.babyName = (TextView) convertView.findViewById(R.id.tv_babyName);
			holder.familyName = (TextView) convertView.findViewById(R.id.tv_familyName);
			convertView.setTag(holder);
		} else {
			holder = (FamilyViewHolder) convertView.getTag();
		}
		
		holder.babyName.setText(family.getBabyName());
		holder.familyName.setText(HtmlUtils.formatHtml(R.string.family_relationship, family.getShipList().get(position).getRelationship()));

		return convertView;
	}

}
