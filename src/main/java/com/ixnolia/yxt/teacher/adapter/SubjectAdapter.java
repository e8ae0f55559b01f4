/*
 * Shows SelectableItem entries as rows with a name and a checkbox that mirrors each item's
 * selected flag. Checking or unchecking a box, directly or by tapping the row, writes the state
 * back to the item through SubjectCheckedChangeListener. That listener also tells the host context
 * when all items become selected or one is deselected. setItems does not notify the list view.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseAdapter {
	Context context = null;
	private LayoutInflater inflater = null;
	List<SelectableItem> items = new ArrayList<SelectableItem>();

	public SubjectAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(List<SelectableItem> items) {
		this.items = items;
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
		SubjectViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_subject, null);
			holder = new SubjectViewHolder(this);
			holder.layout = (RelativeLayout) view.findViewById(R.id.layout_subject);
			holder.title = (TextView) view.findViewById(R.id.tv_name);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			view.setTag(holder);
		} else {
			holder = (SubjectViewHolder) view.getTag();
		}

		holder.title.setText(items.get(index).getName());
		// The old listener is detached first. Otherwise setChecked on a recycled row would fire
		// the listener bound to the previous position, write this row's state into another item
		// and possibly fire host callbacks.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(items.get(index).isSelected());
		
		holder.checkBox.setOnCheckedChangeListener(new SubjectCheckedChangeListener(this, index));

		holder.layout.setOnClickListener(new SubjectRowClickListener(this, holder));
		
		return view;
	}
	
}
