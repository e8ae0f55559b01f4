/*
 * Shows electronic reference forewords in a grid built from the shared AppState.forewords list. It
 * switches between the grid and a setup prompt depending on whether any foreword exists. onCreate
 * shows the cache at once, registers a receiver for REFRESH_ELEC_REFER, then calls
 * refreshForewords. refreshForewords reloads through a background ReferListLoadTask only when both
 * level and subject are stored. openChapter starts ReferListActivity with the chapter's title,
 * icon, pictures and id as extras.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.ReferForewordAdapter;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.model.PositionedPic;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

import java.io.Serializable;
import java.util.List;

public class ReferForewordListActivity extends BaseActivity {
	NoScroolGridView gridView;
	ReferForewordAdapter adapter;
	BroadcastReceiver refreshReceiver;
	Button setButton;
	private RelativeLayout settingLayout;
	private RelativeLayout forewordLayout;

	/**
	 * The receiver is created here so that onCreate registers and onDestroy unregisters the same
	 * instance.
	 */
	public ReferForewordListActivity() {
		refreshReceiver = new ReferRefreshReceiver(this);
	}

	private void loadForewords(String materialLevel, String commentSubject) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new ReferListLoadTask(this, materialLevel, commentSubject))
				.start();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Codes match the hashCode of fixed strings. After a successful load, the adapter count
		// picks the layout: zero items shows the setup prompt and hides the grid, and any other
		// count does the reverse. On failure, msg.obj must be non-null, because its text is shown
		// as a toast.
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			adapter.setItems(AppState.forewords);
			adapter.notifyDataSetChanged();

			if (adapter.getCount() == 0) {
				settingLayout.setVisibility(View.VISIBLE);
				forewordLayout.setVisibility(View.GONE);
			} else {
				settingLayout.setVisibility(View.GONE);
				forewordLayout.setVisibility(View.VISIBLE);
			}
		} else if (msg.what == "LOADING_FAIL".hashCode()
				|| msg.what == "LOADING_EXCEPTION".hashCode()) {
			ToastUtils.show(this, msg.obj.toString());
		}
	}

	public void openChapter(String chapterName, String chapterZeroIcon,
			List<PositionedPic> chapterZeroPics, String forwordId) {
		Intent intent = new Intent(ReferForewordListActivity.this,
				ReferListActivity.class);
		intent.putExtra("title", chapterName);
		intent.putExtra("chapterZeroIcon", chapterZeroIcon);
		// The list is cast to Serializable, so the runtime list and its PositionedPic elements
		// must be serializable for the extra to be stored. ReferListActivity reads it back under
		// the same key.
		intent.putExtra("chapterZeroPicList", (Serializable) chapterZeroPics);
		intent.putExtra("forewordId", forwordId);
		startActivity(intent);
	}

	/**
	 * Reloads only when both reference level and subject are set. Otherwise the cached forewords
	 * decide which layout is visible.
	 */
	public void refreshForewords() {
		if (!"".equals(LoginInfoStore.getInstance().getReferForewordLevel())
				&& !"".equals(LoginInfoStore.getInstance()
						.getReferForewordCommentSubject())) {
			loadForewords(LoginInfoStore.getInstance().getReferForewordLevel(),
					LoginInfoStore.getInstance()
							.getReferForewordCommentSubject());
		} else {
			if (AppState.forewords.size() == 0) {
				settingLayout.setVisibility(View.VISIBLE);
				forewordLayout.setVisibility(View.GONE);
			} else {
				settingLayout.setVisibility(View.GONE);
				forewordLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refer_foreword_list);
		setTopBarTitle("电子教参");
		setTopBarRightText("设置");
		setCloseCallback(new ReferSettingCallback(this));
		settingLayout = (RelativeLayout) findViewById(R.id.layout_refer_foreword_setting);
		forewordLayout = (RelativeLayout) findViewById(R.id.layout_refer_foreword);
		setButton = (Button) findViewById(R.id.btn_set);
		setButton.setOnClickListener(new ReferSettingClickListener(this));
		gridView = (NoScroolGridView) findViewById(R.id.gridView);
		adapter = new ReferForewordAdapter(this);
		gridView.setAdapter(adapter);
		// Shows cached forewords at once, before any reload finishes.
		adapter.setItems(AppState.forewords);
		adapter.notifyDataSetChanged();

		registerReceiver(refreshReceiver, new IntentFilter(
				"REFRESH_ELEC_REFER"));

		// This runs after the receiver is registered and the cache is shown, so the layout matches
		// the cached data even when no reload can start.
		refreshForewords();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
