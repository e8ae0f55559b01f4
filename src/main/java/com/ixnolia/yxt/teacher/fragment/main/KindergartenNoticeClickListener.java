package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.activity.NoticeListActivity;

class KindergartenNoticeClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	KindergartenNoticeClickListener(MessageFragment messageFragment) {
		fragment=messageFragment;
	}

		public void onClick(View v) {
			// The dot resets first, even when the school check then stops the click.
			fragment.kinderDot.setMsgCount(0);
			fragment.updateMessageDot();
			// A school id of "0" ends here with a prompt. Otherwise the list opens with noticeType
			// "2".
			if("0".equals(App.teacher.getKinderId())){
				ToastUtils.show(fragment.getActivity(), "请先加入一个幼儿园");
				return;
			}
			Intent intent = new Intent(fragment.getActivity(),NoticeListActivity.class);
			Bundle extras = new Bundle();
			extras.putString("noticeType", "2");
			extras.putString("title", "幼儿园通知");
			intent.putExtras(extras);
			fragment.startActivity(intent);
		}

	}
