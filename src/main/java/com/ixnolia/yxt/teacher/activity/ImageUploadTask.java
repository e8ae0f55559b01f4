/*
 * Uploads the shared AppState images one by one in list order and updates the progress text before
 * each upload. It stops early on cancellation or on the first failed upload, then posts the
 * "CMD_OSS_PIC_UPLOAD_FINISH" hash with the loop index as the result.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.service.FileUploader;

class ImageUploadTask implements Runnable {
	final FeedbackSubmitListener clickListener;

	ImageUploadTask(FeedbackSubmitListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		int i = 0;
		for (; i < AppState.listItems.size(); i++) {
			if (clickListener.activity.cancelled)
				break;
			clickListener.activity.updateLoadingText(String.format("图片上传进度: %s/%s", i + 1,
					AppState.listItems.size()));

			// Object names follow userId/createTime/n.jpg with n starting at 1, so the third image
			// of a batch started at T becomes userId/T/3.jpg.
			boolean success = FileUploader.getInstance().uploadFile(
					App.teacher.getUserId()
							+ "",
					"example-img",
					"https://203.0.113.10/oss/front/getSTS.action?type=1", clickListener.activity,
					AppState.listItems.get(i).imagePath,
					String.format("%s/%s/%s.jpg", App.teacher.getUserId(),
							clickListener.activity.createTime, i + 1));
			// Breaking happens before i is incremented, so i counts only successful uploads; a
			// failure on the third image leaves i at 2.
			if (!success) {
				break;
			}
		}

		Message msg = new Message();
		msg.what = "CMD_OSS_PIC_UPLOAD_FINISH".hashCode();
		msg.obj = i;// 成功上传的文件数
		clickListener.activity.handler.sendMessage(msg);
	}
}
