package com.ixnolia.yxt.teacher.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalbedor.common.AnimatedPopupWindow;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.FamilyAdapter;
import com.ixnolia.yxt.teacher.model.BabyInfo;

/**
 * A child's family contacts, shown in a popup that its close button dismisses.
 */
public class FamilyListView extends LinearLayout implements View.OnClickListener {

	private AnimatedPopupWindow popupWindow;

	public FamilyListView(Activity activity, BabyInfo baby) {
		super(activity);
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.view_family_list, this, true);
		FamilyAdapter adapter = new FamilyAdapter(activity);
		adapter.setFamily(baby);
		((ListView) findViewById(R.id.lv_family)).setAdapter(adapter);
		findViewById(R.id.tv_family_close).setOnClickListener(this);
	}

	public void setPopupWindow(AnimatedPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
