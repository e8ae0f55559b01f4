/*
 * Shows the homework items for a set of homework ids passed in the launching intent's extras.
 * onCreate wires the list to a SelectedHomeworkAdapter and then starts a HomeWorkDetailLoader on a
 * background thread. When loading succeeds, onLoadingSuccess hands the homework list held in
 * detail to the adapter.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Bundle;
import android.widget.ListView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.SelectedHomeworkAdapter;
import com.ixnolia.yxt.teacher.model.SubjectHomework;

public class HomeWorkDetailActivity extends BaseActivity {
	ListView listView;
	SelectedHomeworkAdapter adapter;
	/**
	 * This stays empty when the intent has no homeworkIds extra, and in that case no load is
	 * started.
	 */
	String homeWorkIds = "";
	SubjectHomework detail = new SubjectHomework();

	private void loadDetail(String homeworkIds) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new HomeWorkDetailLoader(this, homeworkIds)).start();
	}

	@Override
	protected void onLoadingSuccess() {
		adapter.setItems(detail.getHomeworkList());
		adapter.notifyDataSetChanged();
		super.onLoadingSuccess();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_detail);
		setTopBarTitle("课程通知详情");
		listView = (ListView) findViewById(R.id.listView);
		adapter = new SelectedHomeworkAdapter(this);
		listView.setAdapter(adapter);

		Bundle bun = getIntent().getExtras();
		if (bun != null && bun.containsKey("homeworkIds")) {
			homeWorkIds = bun.getString("homeworkIds");
			loadDetail(homeWorkIds);
		}
	}

}
