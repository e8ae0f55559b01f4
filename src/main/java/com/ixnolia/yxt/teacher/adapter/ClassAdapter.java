/*
 * Lists ClassInfo names in item_class rows and hands taps to the host activity through
 * ClassClickListener. The selection mark is not stored per item: each bind compares the row
 * position with the shared AppState.classIndex. Rows are inflated once and then reused through a
 * ClassViewHolder tag.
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

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.ClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Class list. Only the row whose position equals AppState.classIndex shows the mark.
 */
public class ClassAdapter extends BaseAdapter {
	Activity activity = null;
	private LayoutInflater inflater = null;
	private List<ClassInfo> classes = new ArrayList<ClassInfo>();
	
	public ClassAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Keeps the caller's list by reference, and the list view changes only after
	 * notifyDataSetChanged.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassViewHolder holder = null;
		// convertView is null only when the list has no spare row to reuse.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_class, null);
			holder = new ClassViewHolder(this);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout_class);
			holder.name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.selectIcon = (ImageView)convertView.findViewById(R.id.iv_select);

			convertView.setTag(holder);
		}
		else {
			holder = (ClassViewHolder)convertView.getTag();
		}
		holder.name.setText(classes.get(position).getClassName());
		// The listener captures this bind's position, so a recycled row reports its new position.
		holder.layout.setOnClickListener(new ClassClickListener(this, position));
		// Marking a class means setting the shared AppState.classIndex and then refreshing the
		// list.
		if(position == AppState.classIndex) {
			holder.selectIcon.setVisibility(View.VISIBLE);
		}
		else {
			// Hiding the mark on every non-matching bind clears a mark that a recycled row carried
			// from the marked position.
			holder.selectIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
