package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.activity.NoticeListActivity;

class GardenNoticeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	GardenNoticeClickListener(MessageFragment messageFragment) {
		fragment= messageFragment;
	}
	public void onClick(View v) {
		// The dot is cleared before the school check, so it resets even when no list opens.
		fragment.kinderServerDot.setMsgCount(0);
		fragment.updateMessageDot();
		// A school id of "0" stops here with a prompt to join a kindergarten first.
		if("0".equals(App.teacher.getKinderId())){
			ToastUtils.show(fragment.getActivity(), "请先加入一个幼儿园");
			return;
		}
		Intent intent = new Intent(fragment.getActivity(),NoticeListActivity.class);
		Bundle extras = new Bundle();
		extras.putString("noticeType", "1");
		extras.putString("title", "园务通知");
		intent.putExtras(extras);
		fragment.startActivity(intent);
	}
}
