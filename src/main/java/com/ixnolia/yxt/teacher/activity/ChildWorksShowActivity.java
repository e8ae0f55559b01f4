/*
 * Shows the child-works screen: it sets the layout, keeps the soft keyboard hidden when the window
 * opens, and sets the top-bar title and the right-hand gallery label from string resources.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;

//儿童作品展示
public class ChildWorksShowActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_childworks_show);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setTopBarTitle(getString(R.string.child_works_show));
		setTopBarRightText(getString(R.string.gallery));
	}
}
