/*
 * Shows the about-us screen with its localized title and wires the website button to a
 * WebsiteClickListener that is given this activity.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;

public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		setTopBarTitle(getString(R.string.about_us));
		findViewById(R.id.btn_website).setOnClickListener(new WebsiteClickListener(this));	
	}
}
