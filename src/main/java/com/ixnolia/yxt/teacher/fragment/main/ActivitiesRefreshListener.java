package com.ixnolia.yxt.teacher.fragment.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;

/**
 * Drives paging: pull-down reloads page 1, pull-up requests the page after the current one.
 */
class ActivitiesRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final ActivitiesFragment fragment;

	ActivitiesRefreshListener(ActivitiesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// refreshing and loadingMore mark a pull in progress; while either is set, both directions
		// are ignored until LOADING_FINISH clears them.
		if (!fragment.loadingMore && !fragment.refreshing) {
			fragment.refreshing = true;
			// Grade is sent as the empty string. AppState.classIndex must be a valid index into
			// a non-empty class list.
			ActivitiesFragment
					.loadData(
							fragment,
							"",
							String.valueOf(App.teacher
									.getClasses().get(
											AppState.classIndex)
									.getClassId()),
							1);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!fragment.loadingMore && !fragment.refreshing) {
			fragment.loadingMore = true;
			// With page at 3 this asks for page 4; page itself changes only when that page returns
			// items.
			ActivitiesFragment.loadData(
					fragment,
					"",
					String.valueOf(App.teacher
							.getClasses().get(
									AppState.classIndex)
							.getClassId()),
					fragment.page + 1);
		}
	}
}
