package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.activity.NoticeListActivity;

class CourseNoticeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	CourseNoticeClickListener(MessageFragment messageFragment) {
		
		fragment=messageFragment;
	}

	@Override
	public void onClick(View v) {
		// This clears the homework dot first, even when the class check stops the click.
		fragment.homeworkDot.setMsgCount(0);
		fragment.updateMessageDot();
		// At least one class is needed. Otherwise the user gets a prompt instead of noticeType
		// "11" opening.
		if(App.teacher.getClasses().size() ==0 ){
			ToastUtils.show(fragment.getActivity(), "请先加入一个班级");
			return;
		}
		Intent intent = new Intent(fragment.getActivity(),NoticeListActivity.class);
		Bundle extras = new Bundle();
		extras.putString("noticeType", "11");
		extras.putString("title", "课程通知");
		intent.putExtras(extras);
		fragment.startActivity(intent);	}
}
