package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.service.FileUploader;

/**
 * Uploads the notice's selected images one by one, then posts CMD_OSS_PIC_UPLOAD_FINISH with the
 * number uploaded.
 */
class UploadPicsTask implements Runnable {
	
	final UploadNoticeCallback owner;
	
	UploadPicsTask(UploadNoticeCallback owner) {
		
		this.owner = owner;
	}

	@Override
	public void run() {
		
		// Declared outside the loop so its final value is sent. The loop stops early on cancel or
		// on the first failed upload.
		int uploadedCount = 0;
		String fileKey;
		for(; uploadedCount < AppState.listItems.size(); uploadedCount++) {
			
			if(this.owner.activity.cancelled) break;
			
			// Keys are numbered from 1. For user 7 and timestamp T, the second image is 7/T/2.jpg.
			fileKey = String.format("%s/%s/%s.jpg", App.teacher.getUserId(), owner.activity.timestamp, uploadedCount + 1);
			
			// Notice type "10" stores the file under a classpic folder keyed by the selected
			// class's id instead.
			if(owner.activity.noticeType.equals("10"))
				fileKey = String.format("classpic/%s/%s/%s.jpg", App.teacher.getClasses().get(AppState.classIndex).getClassId(), owner.activity.timestamp, uploadedCount + 1);

			owner.activity.updateLoadingText(String.format("图片上传进度: %s/%s", uploadedCount + 1, AppState.listItems.size()));
			if(!FileUploader.getInstance().uploadFile(
					"" + App.teacher.getUserId(),
					"xionghaizi-img", 
					"https://203.0.113.10/oss/front/getSTS.action?type=1",
					this.owner.activity,
					AppState.listItems.get(uploadedCount).imagePath,
					fileKey)) {
				
				break;
			}
		}
		
		Message message = new Message();
		message.what = "CMD_OSS_PIC_UPLOAD_FINISH".hashCode();
		message.obj = uploadedCount;
		// A count below AppState.listItems.size() means the run was cancelled or an upload failed.
		owner.activity.handler.sendMessage(message);
	}
}
