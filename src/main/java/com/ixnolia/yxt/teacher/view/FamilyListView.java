/*
 * Inflates a list of one child's family members, each row opening a call dialog in MemberActivity.
 * The popup is created elsewhere and handed in with setPopupWindow, which must happen before any
 * click, since both handlers dismiss it.
 */
package com.ixnolia.yxt.teacher.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalbedor.common.AnimatedPopupWindow;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.adapter.FamilyAdapter;
import com.ixnolia.yxt.teacher.model.BabyInfo;

/**
 * A child's family contacts, shown in a popup that its close button dismisses; a contact is called
 * through the member screen.
 */
public class FamilyListView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final Activity activity;
	private final BabyInfo baby;
	private AnimatedPopupWindow popupWindow;

	public FamilyListView(Activity activity, BabyInfo baby) {
		super(activity);
		this.activity = activity;
		this.baby = baby;
		setOrientation(VERTICAL);
		LayoutInflater.from(activity).inflate(R.layout.view_family_list, this, true);
		FamilyAdapter adapter = new FamilyAdapter(activity);
		adapter.setFamily(baby);
		((ListView) findViewById(R.id.lv_family)).setAdapter(adapter);
		((ListView) findViewById(R.id.lv_family)).setOnItemClickListener(this);
		findViewById(R.id.tv_family_close).setOnClickListener(this);
	}

	public void setPopupWindow(AnimatedPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The popup closes before the dialog opens. The row position indexes baby.getShipList()
		// directly, so the adapter must show that list in order with no extra rows, and the
		// activity must be a MemberActivity.
		popupWindow.dismiss();
		((MemberActivity) activity).showCallDialog(baby.getShipList().get(position).getPhoneNum());
	}
}
