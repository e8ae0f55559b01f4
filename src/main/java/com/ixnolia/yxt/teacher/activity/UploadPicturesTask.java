/*
 * Uploads each picture in AppState.listItems in order, updating the loading text before each one.
 * It stops at the first failed upload and then reports how far it got to
 * ModifyKinderInfoActivity's handler.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.service.FileUploader;

class UploadPicturesTask implements Runnable {
	
	final SaveKinderInfoCallback callback;

	UploadPicturesTask(final SaveKinderInfoCallback callbackValue) {
		this.callback = callbackValue;
	}
	
	@Override
	public void run() {
		// i is declared outside the loop so its final value can be sent. It is the number of
		// pictures uploaded before a failure, or the list size when all succeed. For example, with
		// 5 pictures and the third one failing, obj is 2.
		int i = 0;
		for(i = 0; i < AppState.listItems.size(); i++) {
			this.callback.activity.updateLoadingText(String.format("图片上传进度: %s/%s", i + 1,
					AppState.listItems.size()));
			// Each object key is userId/startTime/n.jpg with n counting from 1, so all files from
			// one save share a prefix.
			final boolean success = FileUploader.getInstance().uploadFile(
					App.teacher.getUserId() + "", "example-img",
					"https://203.0.113.10/oss/front/getSTS.action?type=1", this.callback.activity,
					AppState.listItems.get(i).imagePath,
					String.format("%s/%s/%s.jpg", App.teacher.getUserId(),
							this.callback.activity.startTime, i + 1));
			if(!success) {
				break;
			}
		}

		final Message msg = new Message();
		msg.what = "CMD_OSS_PIC_UPLOAD_FINISH".hashCode();
		msg.obj = i;
		this.callback.activity.handler.sendMessage(msg);
	}
}
