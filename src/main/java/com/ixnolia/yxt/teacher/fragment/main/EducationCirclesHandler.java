package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Handler;
import android.os.Message;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.Notice;

import java.util.ArrayList;

class EducationCirclesHandler extends Handler {
	final EducationCirclesFragment fragment;
		
	@Override
		public void handleMessage(Message msg) {
			// Codes are hashCode values of string literals, so senders must use the identical
			// literal, including the spelling "LOADING_SUCCESE".
			if(msg.what == "LOADING_SUCCESE".hashCode()){
				// A copy: the load tasks append the next page to posts on their own thread.
				fragment.adapter.setNotices(new ArrayList<Notice>(fragment.posts));
				  fragment.adapter.notifyDataSetChanged();
			}else if(msg.what == "LOADING_FAIL".hashCode()||msg.what == "LOADING_EXCEPTION".hashCode()){
				ToastUtils.show(fragment.getActivity(), msg.obj != null ? msg.obj.toString() : fragment.getString(R.string.opt_fail));
			}else if(msg.what == "LOADING_FINISH".hashCode()){
				if (fragment.listView.isRefreshing()) {
					fragment.listView.onRefreshComplete();
				}
				// This flag is set only by a pull-down refresh, which loaded page 1, so the page
				// counter restarts there.
				if (fragment.refreshing) {
					fragment.refreshing = false;
					fragment.page = 1;
				}
				fragment.loadingMore = false;
			}else if(msg.what == "CMD_REFRESH_LISTVIEW".hashCode()){
				fragment.listView.setRefreshing();
				// PullToRefresh 2.1.1 calls no listener for a refresh set in code: pull down as a user.
				new EduCirclePullListener(fragment).onPullDownToRefresh(fragment.listView);
			}else if(msg.what == "MSG_HAVE_NO_MORE_NOTICE".hashCode()){
				ToastUtils.show(fragment.getActivity(), "没有更多数据");
			}
			super.handleMessage(msg);
		}
	

	EducationCirclesHandler(EducationCirclesFragment educationCirclesFragment) {
		super();
		fragment = educationCirclesFragment;
	}
	}
