package com.ixnolia.yxt.teacher.activity;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.service.FileUploader;

import java.io.File;

/**
 * Uploads the chosen icon file under the key "<userId>/icon.jpg". If the upload succeeds, it asks
 * PersonalInfoActivity to modify the icon; otherwise it sends message 256 to the handler.
 */
class UploadIconTask implements Runnable {
	
	final PersonalInfoActivity activity;
	private final File file;
	
	UploadIconTask(PersonalInfoActivity activity, File file) {
		
		this.activity = activity;
		this.file = file;
	}
	
	@Override
	public void run() {
		
		if(FileUploader.getInstance().uploadFile(
				"" + App.teacher.getUserId(), 
				"xionghaizi-img", 
				"https://203.0.113.10/oss/front/getSTS.action?type=1", 
				activity, 
				file.getPath(), 
				String.format("%s/icon.jpg", App.teacher.getUserId()))) {
			
			// modifyIcon is called on this worker thread, not the UI thread.
			activity.modifyIcon();
		}else
			activity.handler.sendEmptyMessage(256);
	}
}
