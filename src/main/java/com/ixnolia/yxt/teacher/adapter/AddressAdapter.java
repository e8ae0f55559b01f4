/*
 * Lists address entries by name and reports which one the user taps. getView inflates a row once,
 * keeps its views in an AddressHolder stored as the view's tag, and on every bind sets the name
 * and a fresh AddressClickListener for that position. The listener reads the activity and
 * addresses fields, which is why they are package-private.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.AddressEntry;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter{
	Activity activity = null;
	private LayoutInflater inflater = null;
	List<AddressEntry> addresses = new ArrayList<AddressEntry>();

	public AddressAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater)this.activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Takes the caller's list as it is, without notifying; call notifyDataSetChanged afterwards so
	 * the rows redraw.
	 */
	public void setAddresses(List<AddressEntry> addresses) {
		this.addresses = null;
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they change meaning after setAddresses.
		return position;
	}

	@Override
	public  View getView(final int position, View convertView, ViewGroup parent) {
		AddressHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_addr, null);
			holder = new AddressHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_addr);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_addr_name);
			convertView.setTag(holder);
		}else{
			holder = (AddressHolder) convertView.getTag();
		}
		holder.nameText.setText(addresses.get(position).getName());
		// A new listener is attached on each bind because a recycled row may now stand at a
		// different position.
		holder.layout.setOnClickListener(new AddressClickListener(this, position));
		return convertView;
	}
	
}
