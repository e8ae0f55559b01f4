package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Handler;
import android.os.Message;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;

class NewEduCircleHandler extends Handler {
	final NewEduCircleFragment fragment;

	NewEduCircleHandler(NewEduCircleFragment newEduCircleFragment) {
		fragment=newEduCircleFragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// This uses the same hashCode message codes as the tasks. Failures show msg.obj, and
		// success rebinds circles.
		if(msg.what == "LOADING_FAIL".hashCode() ||
				msg.what == "LOADING_EXCEPTION".hashCode()){
			ToastUtils.show(fragment.getActivity(), msg.obj != null ? msg.obj.toString() : fragment.getString(R.string.opt_fail));
		}else if(msg.what == "LOADING_SUCCESE".hashCode()){
			//刷新列表
			fragment.adapter.setItems(fragment.circles);
			fragment.refreshList();
		}		super.handleMessage(msg);
	}
}
