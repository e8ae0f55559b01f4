/*
 * Inflates the quick action list; the homework and refer entries start their screens, and every
 * tap, cancel included, closes the popup passed in by setPopupWindow.
 */
package com.ixnolia.yxt.teacher.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbedor.common.AnimatedPopupWindow;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.homework.HomeWorkSelectActivity;
import com.ixnolia.yxt.teacher.activity.homework.ReferForewordListActivity;

/**
 * The quick actions of the main tabs, in a popup that closes once one is chosen.
 */
public class QuickMenuView extends LinearLayout implements View.OnClickListener {

	private final Activity activity;
	private AnimatedPopupWindow popupWindow;

	/**
	 * The activity both supplies the layout's context and starts the chosen screens.
	 */
	public QuickMenuView(Activity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.view_quick_menu, this, true);
		findViewById(R.id.tv_quick_homework).setOnClickListener(this);
		findViewById(R.id.tv_quick_refer).setOnClickListener(this);
		findViewById(R.id.tv_quick_cancel).setOnClickListener(this);
	}

	/**
	 * Must be set before the first click, since onClick dismisses it every time.
	 */
	public void setPopupWindow(AnimatedPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_quick_homework) {
			activity.startActivity(new Intent(activity, HomeWorkSelectActivity.class));
		} else if (v.getId() == R.id.tv_quick_refer) {
			activity.startActivity(new Intent(activity, ReferForewordListActivity.class));
		}
		// Reached for every entry; for cancel it is the only effect.
		popupWindow.dismiss();
	}
}
