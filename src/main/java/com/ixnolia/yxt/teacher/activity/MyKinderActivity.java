/*
 * Shows the name and code of the teacher's kindergarten, read from App.teacher once when the
 * screen is created.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;

public class MyKinderActivity extends BaseActivity {

	TextView kinderNameView;
	TextView kinderCodeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_kinder);

		setTopBarTitle("我的幼儿园");

		kinderNameView = (TextView) findViewById(R.id.tv_kinderName);
		kinderCodeView = (TextView) findViewById(R.id.tv_kinderCode);

		kinderNameView.setText(App.teacher.getKinderName());
		kinderCodeView.setText(App.teacher.getKinderCode());
	}

}
