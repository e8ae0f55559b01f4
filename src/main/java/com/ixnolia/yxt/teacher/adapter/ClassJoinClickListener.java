/*
 * Passes the row position of a tapped add button to the activity if it implements
 * ClassJoinCallback; otherwise the tap does nothing.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

class ClassJoinClickListener implements View.OnClickListener{
	final ClassJoinAdapter adapter;
	private final int position;
	ClassJoinClickListener(ClassJoinAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.activity instanceof ClassJoinCallback){
			((ClassJoinCallback)adapter.activity).onJoinClicked(position);
		}
	}

}
