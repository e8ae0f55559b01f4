/*
 * When the detail screen's close callback fires, deletes the post currently shown, using the
 * notice id held by the activity at that moment.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import com.dalbedor.base.BaseActivityCloseCallback;

/**
 * 删除当前帖子
 */
class PostDetailReloadListener implements BaseActivityCloseCallback {
    final CirlePostsDetailActivity activity;

    PostDetailReloadListener(CirlePostsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.deletePost(activity.notice.getNoticeId());
    }
}
