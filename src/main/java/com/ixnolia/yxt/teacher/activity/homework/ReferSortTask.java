/*
 * Runnable run for one chapter that fetches its pictures by chapterCode, orders them by their
 * natural ordering and stores them in the activity's picsByChapter map. It then messages the
 * handler so the handler knows which entry is ready, and the loading indicator is dismissed
 * whatever the outcome.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

import java.util.Collections;
import java.util.List;

/**
 * Loads one chapter's pictures, sorts them and caches them by chapterCode.
 */
final class ReferSortTask implements Runnable {

    final ReferListActivity activity;

    private final String chapterCode;

    ReferSortTask(ReferListActivity activity, String chapterCode) {
        super();
        this.activity = activity;
        this.chapterCode = chapterCode;
    }

    @Override
    public void run() {
        try {
            ApiResponse response = ApiClient.getInstance().getTeachingById(chapterCode);
            if (response.getStatus() == 1) {

                // Collections.sort needs Comparable elements; if they are not, the
                // ClassCastException is caught below and reported as LOADING_EXCEPTION.
                List pics = ResponseParser.getInstance().parseReferPics(response);

                // 排序
                Collections.sort(pics);

                if (activity.picsByChapter.containsKey(chapterCode)) {
                    activity.picsByChapter.remove(chapterCode);
                }

                // put replaces any earlier entry for this code, so reloading a chapter keeps a
                // single sorted list for it.
                activity.picsByChapter.put(chapterCode, pics);

                // tell the activity which chapter's pictures are ready
                Message m = new Message();
                // A plain int, not a string hashCode like the other codes.
                m.what = activity.showPicsMessage;
                // The chapter code as obj lets the handler find the matching entry in
                // picsByChapter.
                m.obj = chapterCode;

                activity.handler.sendMessage(m);
            } else {
                Message m = new Message();
                m.what = "LOADING_FAIL".hashCode();
                m.obj = response.getMsg();
                activity.handler.sendMessage(m);
            }
        } catch (Exception e) {
            Message m = new Message();
            m.what = "LOADING_EXCEPTION".hashCode();
            m.obj = e;
            activity.handler.sendMessage(m);
        } finally {
            activity.dismissLoading();
        }
    }
}
