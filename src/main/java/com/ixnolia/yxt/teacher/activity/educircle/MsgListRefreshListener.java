/*
 * Starts article loads for EduCircleMsgListActivity. Pulling down reloads from firstPageId, and
 * pulling up continues from the id of the last loaded article.
 */
package com.ixnolia.yxt.teacher.activity.educircle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MsgListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    MsgListRefreshListener(EduCircleMsgListActivity activity)
    {
        this.activity = activity;
    }

    EduCircleMsgListActivity activity;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Does nothing while either flag is set, so a pull during a running load starts nothing.
        // The activity's onLoadingDismiss clears the flag set here.
        if(!activity.loadingMore && !activity.refreshing)
        {
            activity.refreshing = true;
            activity.pageCursor = activity.firstPageId;
            activity.loadPage(activity.circleId,activity.pageCursor);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if(!activity.loadingMore && !activity.refreshing)
        {
            activity.loadingMore = true;
            activity.pageCursor = activity.lastMessageId();
            activity.loadPage(activity.circleId,activity.pageCursor);
        }
    }
}
