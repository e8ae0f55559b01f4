/*
 * Turns messages from ActivitiesLoadTask into changes on ActivitiesFragment. A success message
 * redraws the list from fragment.activities, while failures and an empty later page show toasts.
 * LOADING_FINISH ends the pull and clears the busy flags. Message codes are the hashCode of key
 * strings, so the sender and this handler must spell each key exactly alike.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Handler;
import android.os.Message;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;

class ActivitiesHandler extends Handler {
	final ActivitiesFragment fragment;

	ActivitiesHandler(ActivitiesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			fragment.adapter.setItems(fragment.activities);
			fragment.adapter.notifyDataSetChanged();

		} else if (msg.what == "LOADING_FAIL".hashCode()
				|| msg.what == "LOADING_EXCEPTION".hashCode()) {
			// A null msg.obj falls back to the opt_fail string, since an exception message may be
			// null.
			ToastUtils.show(fragment.getActivity(), msg.obj != null ? msg.obj.toString() : fragment.getString(R.string.opt_fail));
		} else if (msg.what == "LOADING_FINISH".hashCode()) {
			if (fragment.listView.isRefreshing())
				fragment.listView.onRefreshComplete();

			// Only a pull-down reload resets page to 1. After a load-more, page keeps the value
			// ActivitiesLoadTask advanced.
			if (fragment.refreshing) {
				fragment.refreshing = false;
				fragment.page = 1;
			}
			fragment.loadingMore = false;
		} else if (msg.what == "CMD_REFRESH_LISTVIEW".hashCode()) {
			fragment.listView.setRefreshing();
			// PullToRefresh 2.1.1 calls no listener for a refresh set in code: pull down as a user.
			new ActivitiesRefreshListener(fragment).onPullDownToRefresh(fragment.listView);
		} else if (msg.what == "MSG_HAVE_NO_MORE_NOTICE".hashCode()) {
			ToastUtils.show(fragment.getActivity(), "没有更多数据");
		}

		super.handleMessage(msg);
	}
}
