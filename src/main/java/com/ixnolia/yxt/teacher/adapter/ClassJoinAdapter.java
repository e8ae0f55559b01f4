/*
 * Shows one row per class with its name and an add button, and reports taps on that button to the
 * hosting activity by position. Rows are inflated once and their views kept in a ClassJoinHolder
 * tag. Each bind rewrites the name and attaches a ClassJoinClickListener for the current position,
 * which reads the package-private activity field.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

public class ClassJoinAdapter extends BaseAdapter{
	Activity activity = null;
	private LayoutInflater inflater = null;
	private List<ClassInfo> classes = new ArrayList<ClassInfo>();

	public ClassJoinAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater)this.activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Swaps in the caller's list without notifying; call notifyDataSetChanged afterwards so the
	 * rows redraw.
	 */
	public void setClasses(List<ClassInfo> classes) {
		this.classes = null;
		this.classes = classes;
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public  View getView(final int position, View convertView, ViewGroup parent) {
		ClassJoinHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_class_join, null);
			holder = new ClassJoinHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_class);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
			convertView.setTag(holder);
		}else{
			holder = (ClassJoinHolder) convertView.getTag();
		}
		holder.nameText.setText(classes.get(position).getClassName());
		// Only the add button gets a listener; the row layout has no click handler. The listener
		// is replaced on each bind so a recycled row reports its new position.
		holder.addButton.setOnClickListener(new ClassJoinClickListener(this, position));
		return convertView;
	}
}
