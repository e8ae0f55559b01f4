/*
 * Fetches one page of a class and baby photo album on a worker thread and merges it into
 * BabyGalleryActivity.babyList. It then tells the activity's handler whether the load succeeded,
 * found nothing more, failed or threw.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.DailyPhotos;

import java.util.List;

class LoadGalleryTask implements Runnable {
	
	final BabyGalleryActivity activity;
	private final String classId;
	private final String babyId;
	private final String pageSize;
	private final int page;

	LoadGalleryTask(final BabyGalleryActivity activityValue, final String classIdValue, final String babyIdValue, final String pageSizeValue, final int pageValue) {
		this.activity = activityValue;
		this.classId = classIdValue;
		this.babyId = babyIdValue;
		this.pageSize = pageSizeValue;
		this.page = pageValue;
	}
	
	@Override
	public void run() {
		try {
			final ApiResponse result = ApiClient.getInstance().getAlbum(this.classId, this.babyId,
					this.pageSize, this.page + "");
			if(result.getStatus() == 1) {
				// Page 1 replaces babyList with the parsed list. A later page is appended only
				// when it is non-empty, and only then does the activity's page counter go up by
				// one, so an empty page can be asked for again. For example, with page 2 returning
				// 10 photos, the counter rises by one and babyList grows by 10.
				if(this.page == 1) {
					this.activity.babyList = ResponseParser.getInstance().parseDailyPhotos(result);
					this.activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
				} else {
					final List<DailyPhotos> photos = ResponseParser.getInstance()
							.parseDailyPhotos(result);
					if(photos.size() == 0) {
						// An empty later page posts MSG_HAVE_NO_MORE_NOTICE instead of success and
						// leaves babyList and the page counter untouched.
						this.activity.handler.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
					} else {
						this.activity.page++;
						this.activity.babyList.addAll(photos);
						this.activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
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
			// Here obj carries only the exception's message text, not the exception object.
			msg.obj = ex.getMessage();
			this.activity.handler.sendMessage(msg);
		} finally {
			// On every path, LOADING_DISMISS is posted and the loading dialog is dismissed.
			// Because the dismiss message uses the same handler, it is queued after any result
			// message sent above.
			this.activity.handler.sendEmptyMessage("LOADING_DISMISS".hashCode());
			this.activity.dismissLoading();
		}
	}
}
