/*
 * Forwards a tap on an address row to the hosting activity as the entry's code and name; if the
 * activity does not implement AddressSelectListener, the tap is ignored.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

class AddressClickListener implements View.OnClickListener{
	final AddressAdapter adapter;
	private final int position;
	AddressClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.activity instanceof AddressSelectListener){
			((AddressSelectListener)adapter.activity).onAddressSelected(adapter.addresses.get(position).getCode(), adapter.addresses.get(position).getName());
		}
	}
	
}
