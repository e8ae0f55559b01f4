/*
 * Drives pull-to-refresh on the notice list through NoticeListActivity.loadNotices. Pulling down
 * reloads page 1, and pulling up asks for pageIndex + 1. The isLoading and isRefreshing flags are
 * shared with the activity.
 */
package com.ixnolia.yxt.teacher.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;

/*
 * 刷新控件监听
 */
class NoticeListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final NoticeListActivity activity;

	NoticeListRefreshListener(final NoticeListActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// While either flag is set, a pull in either direction is ignored, so this listener never
		// starts a second request while one is marked in progress.
		if(this.activity.isLoading || this.activity.isRefreshing) {
			return;
		}

		this.activity.isRefreshing = true;
		// Types "1", "2" and "12" load without a class id. Types "3" and "11" use the class at
		// index AppState.classIndex and need at least one class; without a request the pull ends
		// at once, as a finished load ends it.
		if(this.activity.noticeType.equals("1") || this.activity.noticeType.equals("2")
				|| this.activity.noticeType.equals("12")) {
			this.activity.loadNotices("", App.teacher.getUserId() + "",
					this.activity.noticeType, 1);
		} else if((this.activity.noticeType.equals("3") || this.activity.noticeType.equals("11"))
				&& App.teacher.getClasses().size() > 0) {
			// AppState.classIndex must be a valid index into the class list, because the size
			// check only rules out an empty list.
			this.activity.loadNotices(
					App.teacher.getClasses().get(AppState.classIndex).getClassId()
							+ "", App.teacher.getUserId() + "", this.activity.noticeType, 1);
		} else {
			this.activity.handler.sendEmptyMessage("LOADING_DISMISS".hashCode());
		}
	}
	
	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		if(this.activity.isLoading || this.activity.isRefreshing) {
			return;
		}

		// Pull-up sets isLoading rather than isRefreshing. It asks for one page past pageIndex:
		// with pageIndex 2, page 3 is requested. pageIndex moves only when LoadNoticesTask
		// receives a non-empty page.
		this.activity.isLoading = true;
		if(this.activity.noticeType.equals("1") || this.activity.noticeType.equals("2")
				|| this.activity.noticeType.equals("12")) {
			this.activity.loadNotices("", App.teacher.getUserId() + "",
					this.activity.noticeType, this.activity.pageIndex + 1);
		} else if((this.activity.noticeType.equals("3") || this.activity.noticeType.equals("11"))
				&& App.teacher.getClasses().size() > 0) {
			this.activity.loadNotices(
					App.teacher.getClasses().get(AppState.classIndex).getClassId()
							+ "", App.teacher.getUserId() + "", this.activity.noticeType,
					this.activity.pageIndex + 1);
		} else {
			// This is the same fallback as pull-down: no request is made, only the dismiss signal
			// is posted.
			this.activity.handler.sendEmptyMessage("LOADING_DISMISS".hashCode());
		}
	}
}
