/*
 * Shows levels as a single-choice list of check boxes. Each bind copies the level's checked flag
 * to its box, disables and recolors the checked one, and attaches a LevelCheckListener. That
 * listener updates the shared levels list and calls notifyDataSetChanged, so the selection lives
 * in the model, not in the views.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.LevelItem;

import java.util.ArrayList;
import java.util.List;

public class MaterialLevelAdapter extends BaseAdapter{
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Package-private so LevelCheckListener can rewrite every item's checked flag.
	 */
	List<LevelItem> levels = new ArrayList<LevelItem>();

	public MaterialLevelAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Uses the caller's list as it is; its checked flags decide the initial selection.
	 */
	public void setLevels(List<LevelItem> levels) {
		this.levels = levels;
	}

	@Override
	public int getCount() {
		return levels.size();
	}

	@Override
	public Object getItem(int position) {
		return levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MaterialLevelHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_material_level, null);
			holder = new MaterialLevelHolder(this);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
			convertView.setTag(holder);
		}else{
			holder = (MaterialLevelHolder) convertView.getTag();
		}
		holder.levelText.setText(levels.get(position).getName());
		// Detached before setChecked so the programmatic change does not fire the listener bound
		// to this recycled box's earlier position.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(levels.get(position).isChecked());
		// The checked level is disabled so tapping it cannot clear the choice; its label uses
		// col10, and all other labels use col03.
		if(levels.get(position).isChecked()){
			holder.checkBox.setEnabled(false);
			holder.levelText.setTextColor(context.getResources().getColor(R.color.col10));
		}else{
			holder.checkBox.setEnabled(true);
			holder.levelText.setTextColor(context.getResources().getColor(R.color.col03));
		}
		holder.checkBox.setOnCheckedChangeListener(new LevelCheckListener(this, holder, position));
		return convertView;
	}
}
