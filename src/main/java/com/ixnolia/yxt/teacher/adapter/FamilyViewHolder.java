/*
 * Caches one family row's two text views and the adapter that built it.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.TextView;

class FamilyViewHolder {

	TextView babyName;
	TextView familyName;
	final FamilyAdapter adapter;

	FamilyViewHolder(FamilyAdapter adapter) {
		this.adapter = adapter;
	}
}
