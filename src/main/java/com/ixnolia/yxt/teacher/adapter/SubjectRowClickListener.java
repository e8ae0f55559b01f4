/*
 * Makes a tap anywhere on a subject row flip its checkbox. setChecked then runs the holder's
 * current SubjectCheckedChangeListener, which updates the item and sends the callbacks.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

class SubjectRowClickListener implements View.OnClickListener {
	
	final SubjectAdapter adapter;
	private final SubjectViewHolder holder;
	
	SubjectRowClickListener(SubjectAdapter adapter, SubjectViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		boolean isChecked = holder.checkBox.isChecked();
		if (isChecked) {
			holder.checkBox.setChecked(false);
		} else {
			holder.checkBox.setChecked(true);
		}
	}
	
}
