/*
 * Lets the teacher pick homework items to push, using the shared AppState.subjectHomework list and
 * a count button. onCreate shows the cached list, or asks a background HomeWorkSelectLoader for it
 * when the cache is empty. Results come back through onHandleMessage as message codes equal to
 * string hash codes. A receiver registered in onCreate and unregistered in onDestroy listens for
 * count refreshes, and onDestroy also clears every checked flag. A result code of 256 from the
 * next screen closes this one and sends a homework notice broadcast.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.HomeworkMsgAdapter;
import com.ixnolia.yxt.teacher.service.BroadcastSender;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

public class HomeWorkSelectActivity extends BaseActivity {
	private HomeworkMsgAdapter adapter;
	private ListView listView;
	/**
	 * This receiver is created in the constructor and registered in onCreate. onDestroy
	 * unregisters the same instance, so registration and unregistration must stay paired.
	 */
	BroadcastReceiver refreshReceiver;

	private TextView cancelView;
	Button countButton;

	/**
	 * This number is formatted into countButton's text when the screen is created, and it is
	 * exposed through getCount.
	 */
	int count = 0;

	public int getCount() {
		return count;
	}

	public HomeWorkSelectActivity() {
		refreshReceiver = new HomeWorkCountReceiver(this);
	}

	/**
	 * The limit in the message is the literal 9, formatted into the text.
	 */
	public void showLimitToast() {
		Toast.makeText(HomeWorkSelectActivity.this,
				String.format("单次发送课程总数已达上限:%d", 9),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Loads homework only when at least one class exists and both material level and comment
	 * subject are set. The class sent is the one at AppState.classIndex, which must be a valid
	 * index.
	 */
	public void loadHomework() {
		if (App.teacher.getClasses().size() > 0
				&& !"".equals(LoginInfoStore.getInstance().getMaterialLevel())
				&& !"".equals(LoginInfoStore.getInstance().getCommentSubject()))
			requestHomework(LoginInfoStore.getInstance().getMaterialLevel(),LoginInfoStore.getInstance()
					.getCommentSubject(), App.teacher.getClasses()
					.get(AppState.classIndex).getClassId() + "");
	}

	private void requestHomework(String materialLevel, String commentSubject,
			String classIds) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new HomeWorkSelectLoader(this,materialLevel, commentSubject,
				classIds)).start();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Message codes are the hashCode values of fixed strings, so senders must use the same
		// spellings for a branch to match. On success the adapter is refilled from
		// AppState.subjectHomework. On failure msg.obj must be non-null, because its toString
		// becomes the toast text.
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			adapter.setItems(AppState.subjectHomework);
			adapter.notifyDataSetChanged();
		} else if (msg.what == "LOADING_FAIL".hashCode()
				|| msg.what == "LOADING_EXCEPTION".hashCode()) {
			ToastUtils.show(this, msg.obj.toString());
		}
		super.onHandleMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// HomeWorkSentActivity sets 256 after a successful send, so both screens close together.
		if (resultCode == 256) {
			finish();
			BroadcastSender.getInstance().sendHomeWorkNotice();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_select);
		setTopBarTitle("课程推送");
		setTopBarLeftIconVisibility(View.GONE);

		cancelView = (TextView) findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(new BackClickListener(this));

		countButton = (Button) findViewById(R.id.btn_count);
		countButton.setText(String.format(
				getString(R.string.homework_count), Integer.valueOf(count)));
		countButton.setOnClickListener(new SendHomeWorkClickListener(this));

		adapter = new HomeworkMsgAdapter(this, true);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		if (AppState.subjectHomework.size() > 0) {
			adapter.setItems(AppState.subjectHomework);
			adapter.notifyDataSetChanged();
		} else { // 无缓存课程时,先装载课程
			loadHomework();
		}
		registerReceiver(refreshReceiver, new IntentFilter(
				"REFRESH_HOME_WORK_SELECT_COUNT"));

	}

	@Override
	protected void onDestroy() {
		// Clears every checked flag, so picks do not carry into the next visit.
		for (int i = 0; i < AppState.subjectHomework.size(); i++) {
			for (int j = 0; j < AppState.subjectHomework.get(i)
					.getHomeworkList().size(); j++) {
				AppState.subjectHomework.get(i).getHomeworkList().get(j)
						.setChecked(false);
			}
		}
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
