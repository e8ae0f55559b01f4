/*
 * Caches a row's layout and name view so findViewById runs only when the row is first inflated.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressHolder {
	final AddressAdapter adapter;
	RelativeLayout layout;
	TextView nameText;
	AddressHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
