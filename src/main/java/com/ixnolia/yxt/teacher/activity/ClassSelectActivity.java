/*
 * Lists the teacher's cached classes for picking. Leaving by the system back key or the top-bar
 * callback returns result 257.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.ClassSelectAdapter;

//选择班级
public class ClassSelectActivity extends BaseActivity {
	ListView listView;
	ClassSelectAdapter adapter;
	@Override
	public void onBackPressed() {
		// Result 257 makes CreatNoticeActivity rebuild its class chips from the classes' selected
		// flags.
		setResult(257);
		this.finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_select);
		setTopBarTitle("添加班级");
		setBackCallback(new BackPressCallback(this));
		listView = (ListView) findViewById(R.id.listView);
		adapter = new ClassSelectAdapter(this);
		listView.setAdapter(adapter);
		// 加载数据
		adapter.setClasses(App.teacher.getClasses());
		adapter.notifyDataSetChanged();
	}
}
