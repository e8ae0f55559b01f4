/*
 * Drives paging for the gallery list in BabyGalleryActivity. Pulling down reloads the current
 * class, and pulling up asks for the page after activity.page. Both paths share the activity's
 * isLoading and isRefreshing flags, so a new load starts only when neither is set.
 */
package com.ixnolia.yxt.teacher.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;

class BabyGalleryRefreshListener
        implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    BabyGalleryRefreshListener(BabyGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull is ignored while either flag is set. This listener only raises a flag and never
        // clears one.
        if (!activity.isLoading && !activity.isRefreshing) {
            activity.isRefreshing = true;
            // Uses the class at index AppState.classIndex, which must lie within getClasses().
            // Pull-down restarts at page 1.
            activity.loadData(String.valueOf(App.teacher.getClasses()
                    .get(AppState.classIndex).getClassId()), "", "", 1);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        if (!activity.isLoading && !activity.isRefreshing) {
            activity.isLoading = true;
            // If page 3 is shown, this requests page 4. activity.page itself is not advanced here.
            activity.loadData(String.valueOf(App.teacher.getClasses()
                    .get(AppState.classIndex).getClassId()), "", "",
                    activity.page + 1);
        }
    }

    final BabyGalleryActivity activity;
}
