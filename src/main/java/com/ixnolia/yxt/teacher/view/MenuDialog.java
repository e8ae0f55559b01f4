/*
 * Offers three class actions; each tap opens the matching screen from the activity, then
 * dismisses.
 */
package com.ixnolia.yxt.teacher.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.CreatClassActiity;
import com.ixnolia.yxt.teacher.activity.JoinAbleClassesActivity;
import com.ixnolia.yxt.teacher.activity.MyClassActivity;

/**
 * The class menu of the class feed: switch, create or join a class.
 */
public class MenuDialog extends Dialog implements View.OnClickListener {

	private final Activity activity;

	public MenuDialog(Activity activity) {
		super(activity, R.style.dialog_with_alpha);
		this.activity = activity;
		setContentView(R.layout.dialog_menu);
		findViewById(R.id.tv_menu_my_class).setOnClickListener(this);
		findViewById(R.id.tv_menu_create_class).setOnClickListener(this);
		findViewById(R.id.tv_menu_join_class).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_menu_my_class) {
			// Same request code as SideMenu uses for its entries, so the activity gets the result
			// from either path under one code.
			activity.startActivityForResult(new Intent(activity, MyClassActivity.class), 4096);
		} else if (v.getId() == R.id.tv_menu_create_class) {
			activity.startActivity(new Intent(activity, CreatClassActiity.class));
		} else {
			// Any other id ends here, so only the join entry should reach this branch.
			activity.startActivity(new Intent(activity, JoinAbleClassesActivity.class));
		}
		// Dismissed after the screen starts, whichever entry was tapped.
		dismiss();
	}
}
