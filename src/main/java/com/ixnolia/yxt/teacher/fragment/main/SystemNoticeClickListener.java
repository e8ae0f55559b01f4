package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolia.yxt.teacher.activity.NoticeListActivity;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.JPushMsgDao;

class SystemNoticeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	SystemNoticeClickListener(MessageFragment messageFragment) {
		fragment=messageFragment;
	}

	public void onClick(View v) {
		// Stored push messages of kind 4 are deleted before the dot resets. No join check applies
		// here, unlike the other notice listeners.
		JPushMsgDao.getInstance().deleteAll(4);
		fragment.systemDot.setMsgCount(0);
		fragment.updateMessageDot();
		Intent intent = new Intent(fragment.getActivity(),NoticeListActivity.class);
		Bundle extras = new Bundle();
		extras.putString("noticeType", "12");
		extras.putString("title", "系统通知");
		intent.putExtras(extras);
		fragment.startActivity(intent);
	}
}
