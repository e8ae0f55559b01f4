/*
 * Loads one page of notices for NoticeListActivity on a worker thread. Type "12" is parsed as an
 * Article list into systemNotices, and every other type as a Notice list into notices. Both
 * branches follow the same paging rule and advance the same pageIndex, and results go to the
 * activity's handler.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.Article;
import com.ixnolia.yxt.teacher.model.Notice;

import java.util.List;

/**
 * 加载公告列表
 * 
 */
class LoadNoticesTask implements Runnable {
	
	final NoticeListActivity activity;
	private final String classId;
	private final String userId;
	private final String noticeType;
	private final int page;

	LoadNoticesTask(final NoticeListActivity activityValue, final String classIdValue, final String userIdValue, final String noticeTypeValue, final int pageValue) {
		this.activity = activityValue;
		this.classId = classIdValue;
		this.userId = userIdValue;
		this.noticeType = noticeTypeValue;
		this.page = pageValue;
	}
	
	@Override
	public void run() {
		try {
			final ApiResponse result = ApiClient.getInstance().listNotices(this.classId,
					this.userId, this.noticeType, this.page + "");
			if(result.getStatus() == 1) {
				// noticeType is compared with equals, so a null type throws and ends in the catch,
				// which posts LOADING_EXCEPTION.
				if(this.noticeType.equals("12")) {
					// Page 1 replaces the whole list. Pull-down refresh always requests page 1, so
					// a refresh discards the pages loaded earlier.
					if(this.page == 1) {
						// 成功
						this.activity.systemNotices = ResponseParser.getInstance().parseArticleList(
								result);
						this.activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
					} else {
						final List<Article> articles = ResponseParser.getInstance().parseArticleList(
								result);
						// A later page that comes back empty posts MSG_HAVE_NO_MORE_NOTICE and
						// leaves pageIndex unchanged. A non-empty page bumps pageIndex before
						// appending. For example, with pageIndex 2 and page 3 returning items,
						// pageIndex becomes 3.
						if(articles.size() == 0) {
							this.activity.handler
									.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
						} else {
							this.activity.pageIndex++;
							this.activity.systemNotices.addAll(articles);
							this.activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
						}
					}
				} else {
					if(this.page == 1) {
						// 成功
						this.activity.notices = ResponseParser.getInstance().parseNotices(result);
						this.activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
					} else {
						final List<Notice> notices = ResponseParser.getInstance().parseNotices(
								result);
						// The Notice branch applies the same empty-page rule: nothing is appended
						// and pageIndex stays put.
						if(notices.size() == 0) {
							this.activity.handler
									.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
						} else {
							this.activity.pageIndex++;
							this.activity.notices.addAll(notices);
							this.activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
						}
					}
				}
			} else {
				final Message msg = new Message();
				msg.what = "LOADING_FAIL".hashCode();
				msg.obj = result.getMsg();
				this.activity.handler.sendMessage(msg);
			}
		} catch(final Exception ex) {
			final Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			// obj carries only the exception's message text.
			msg.obj = ex.getMessage();
			this.activity.handler.sendMessage(msg);
		} finally {
			// LOADING_DISMISS is always queued after the result message on the same handler, so
			// each request ends with one dismiss signal whatever the outcome.
			this.activity.handler.sendEmptyMessage("LOADING_DISMISS".hashCode());
			this.activity.dismissLoading();
		}
	}
}
