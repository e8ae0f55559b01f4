/*
 * Opens NameEditActivity to edit the class name, filled with the name now shown. The result comes
 * back to ClassDetailActivity under request code 256, which its result handling must match.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;

class ClassDetailClickListener implements View.OnClickListener {
	
	final ClassDetailActivity activity;
	
	ClassDetailClickListener(ClassDetailActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, NameEditActivity.class);
		intent.putExtra("type", "className");
		intent.putExtra("name", activity.classNameView.getText().toString());
		activity.startActivityForResult(intent, 256);
	}
}
