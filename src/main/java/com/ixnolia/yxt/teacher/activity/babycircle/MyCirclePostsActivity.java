/*
 * Hosts an EducationCirclesFragment for the user's posts and keeps it up to date. A receiver for
 * "REFRESH_MY_POST" is registered in onCreate and unregistered in onDestroy, and the fragment
 * reloads when a child activity returns result 512.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.fragment.main.EducationCirclesFragment;

/**
 * 我的帖子
 */
public class MyCirclePostsActivity extends FragmentActivity {
	EducationCirclesFragment educationFragment;
	/**
	 * Created along with the activity, so the same instance is registered and later unregistered.
	 */
	BroadcastReceiver refreshReceiver = new RefreshPostsReceiver(
			MyCirclePostsActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_circle_posts); // 设置布局文件

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		educationFragment = new EducationCirclesFragment();
		t.replace(R.id.layout_my_circle_posts, educationFragment);
		t.commit();

		// 注册接收器
		registerReceiver(refreshReceiver, new IntentFilter(
				"REFRESH_MY_POST"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A post was published (CreatPostsActivity's result 512): the list reloads.
		if (resultCode == 512) {
			educationFragment.refresh(300);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// 注销接收器
		unregisterReceiver(refreshReceiver);
		// Unregistering pairs with the registration in onCreate; skipping it would leak the
		// receiver.
		super.onDestroy();
	}
}
