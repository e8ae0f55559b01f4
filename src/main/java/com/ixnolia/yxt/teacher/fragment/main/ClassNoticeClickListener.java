package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.activity.NoticeListActivity;

class ClassNoticeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	ClassNoticeClickListener(MessageFragment messageFragment) {
		fragment=messageFragment;
	}

	public void onClick(View v) {
		// The dot resets first, even if the class check then stops the click.
		fragment.classDot.setMsgCount(0);
		fragment.updateMessageDot();
		// An empty class list ends here with a join-class prompt instead of opening type "3".
		if(App.teacher.getClasses().size() == 0 ){
			ToastUtils.show(fragment.getActivity(), "请先加入一个班级");
			return;
		}
		Intent intent = new Intent(fragment.getActivity(),NoticeListActivity.class);
		Bundle extras = new Bundle();
		extras.putString("noticeType", "3");
		extras.putString("title", "班级通知");
		intent.putExtras(extras);
		fragment.startActivity(intent);
	}
}
