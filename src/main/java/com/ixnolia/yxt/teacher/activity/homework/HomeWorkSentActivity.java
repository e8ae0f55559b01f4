/*
 * Confirms and sends the checked homework to one or more classes. onCreate lists App.teacher's
 * selected classes as ClassView rows and the checked items of AppState.subjectHomework in the
 * list. submitHomeWork runs a SendHomeWorkTask on a background thread. A result of 257 from the
 * class picker rebuilds the class rows. On success all selection state is cleared and result 256
 * is set, which HomeWorkSelectActivity takes as its cue to close as well.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.SelectedHomeworkAdapter;
import com.ixnolia.yxt.teacher.model.HomeworkItem;
import com.ixnolia.yxt.teacher.view.ClassView;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkSentActivity extends BaseActivity {
	ListView listView;
	SelectedHomeworkAdapter adapter;

	Button sendButton;
	ImageView addClassIcon;
	LinearLayout classListLayout;
	LinearLayout addLayout;

	/**
	 * The loading dialog is shown before the thread starts, so it stays up while the task runs.
	 */
	final void submitHomeWork(String classIds, String homeworkIds) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new SendHomeWorkTask(this, classIds, homeworkIds)).start();
	}

	/**
	 * Clears class selections and the homework items' checked flags. Setting result 256
	 * makes the select screen close as well.
	 */
	@Override
	protected void onLoadingSuccess() {
		// Class flags are cleared so the next visit starts with no class selected. onCreate then
		// falls back to the class at AppState.classIndex.
		for (int i = 0; i < App.teacher.getClasses().size(); i++) {
			App.teacher.getClasses().get(i).setSelected(false);
		}
		for (int i = 0; i < AppState.subjectHomework.size(); i++) {
			for (int j = 0; j < AppState.subjectHomework.get(i)
					.getHomeworkList().size(); j++) {
				AppState.subjectHomework.get(i).getHomeworkList().get(j)
						.setChecked(false);
			}
		}
		Toast.makeText(HomeWorkSentActivity.this, "课程发送成功", Toast.LENGTH_SHORT)
				.show();
		setResult(256);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 257 marks a return from the class picker. Clearing the rows first with removeAllViews
		// means deselected classes disappear and no class is listed twice.
		if (resultCode == 257) {
			classListLayout.removeAllViews();
			for (int i = 0; i < App.teacher.getClasses().size(); i++) {
				if (App.teacher.getClasses().get(i).isSelected()) {
					classListLayout.addView(new ClassView(
							HomeWorkSentActivity.this, App.teacher
									.getClasses().get(i).getClassId() + "",
							App.teacher.getClasses().get(i)
									.getClassName()));
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_sent);
		setTopBarTitle("本次课程");

		addLayout = (LinearLayout) findViewById(R.id.layout_add);
		addLayout.setOnClickListener(new MaxCountClickListener(this));
		classListLayout = (LinearLayout) findViewById(R.id.layout_classList);
		// Each class whose selected flag is set gets one row, in the order of the teacher's class
		// list.
		for (int i = 0; i < App.teacher.getClasses().size(); i++) {
			if (App.teacher.getClasses().get(i).isSelected())
				classListLayout.addView(new ClassView(this, App.teacher
						.getClasses().get(i).getClassId() + "", App.teacher
						.getClasses().get(i).getClassName()));
		}
		// When no class is marked selected, the class at AppState.classIndex is selected and
		// shown, so at least one class always appears. This needs a non-empty class list and a
		// valid index.
		if (classListLayout.getChildCount() == 0) {
			App.teacher.getClasses().get(AppState.classIndex)
					.setSelected(true);
			classListLayout.addView(new ClassView(this, App.teacher
					.getClasses().get(AppState.classIndex).getClassId() + "",
					App.teacher.getClasses()
							.get(AppState.classIndex).getClassName()));
		}

		addClassIcon = (ImageView) findViewById(R.id.iv_add_class);
		addClassIcon.setOnClickListener(new ClassSelectClickListener(this));

		sendButton = (Button) findViewById(R.id.btn_sent);
		sendButton.setOnClickListener(new SendClickListener(this));

		listView = (ListView) findViewById(R.id.listView);
		adapter = new SelectedHomeworkAdapter(this);
		listView.setAdapter(adapter);
		// Gathers the checked homework items, to be sent.
		List<HomeworkItem> selectedList = new ArrayList<HomeworkItem>();
		for (int i = 0; i < AppState.subjectHomework.size(); i++) {
			for (int j = 0; j < AppState.subjectHomework.get(i)
					.getHomeworkList().size(); j++) {
				if (AppState.subjectHomework.get(i).getHomeworkList().get(j)
						.isChecked()) {
					selectedList.add(AppState.subjectHomework.get(i)
							.getHomeworkList().get(j));
				}
			}
		}
		// selectedList is built fresh on every onCreate. When nothing is checked it is empty, and
		// the list shows no rows.
		adapter.setItems(selectedList);
		adapter.notifyDataSetChanged();
	}

}
