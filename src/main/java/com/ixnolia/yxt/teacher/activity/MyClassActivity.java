/*
 * Lists the teacher's classes from App.teacher through a ClassAdapter. Tapping a class switches
 * the current class and returns result 4096. The top bar's "加入" action uses JoinClassCallback, and
 * a child screen can trigger a reload.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.ClassAdapter;
import com.ixnolia.yxt.teacher.adapter.ClassClickCallback;

public class MyClassActivity extends BaseActivity implements ClassClickCallback {

	ListView classList;
	ClassAdapter classAdapter;

	/**
	 * The chosen class index goes into AppState.classIndex and push settings are updated. The
	 * caller then receives result 4096.
	 */
	@Override
	public void onClassClicked(int classIndex) {
		// Push settings are updated after the index is stored, so they follow the new class.
		AppState.classIndex = classIndex;
		MainActivity.updatePushSettings();

		setResult(4096);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 256 from a child screen reloads the class list from App.teacher.
		if (resultCode == 256) {
			classAdapter.setClasses(App.teacher.getClasses());
			classAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_class);

		setTopBarTitle("班级");
		setTopBarRightText("加入");
		setCloseCallback(new JoinClassCallback(this));

		classList = (ListView) findViewById(R.id.listView);
		classAdapter = new ClassAdapter(this);
		classList.setAdapter(classAdapter);

		// The first fill uses the same source as the reload in onActivityResult.
		classAdapter.setClasses(App.teacher.getClasses());
		classAdapter.notifyDataSetChanged();
	}

}
