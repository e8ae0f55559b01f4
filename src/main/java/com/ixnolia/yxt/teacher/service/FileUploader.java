/*
 * Uploads one file through the upload SDK. uploadFile stores the padded app code, the key and the
 * form type in AppUtil's shared static fields. It then builds a dispatcher and a config from
 * AppUtil.factory, adds the file and finishes; each call overwrites the static values.
 */
package com.ixnolia.yxt.teacher.service;

import android.app.Activity;

import com.upload.AppUtil;
import com.uploadsdk.core.client.http.form.ClientConfigData;
import com.uploadsdk.core.client.http.form.ClientDispatcher;

public class FileUploader {

	private static FileUploader instance = null;
	String host = "203.0.113.10";
	String port = "80";
	
	public static FileUploader getInstance() {
		if(instance == null)
			instance = new FileUploader();
		
		return instance;
	}
	
	/**
	 * Left-pads a single character: "7" becomes "07". Null, empty and longer values pass through
	 * unchanged.
	 */
	private String padTwoDigits(String val) {
		if(val != null && !"".equals(val) && val.length()==1)
			val = "0" + val;
		
		return val;
	}
	
	public boolean uploadFile(String appCode, String appKey, String uploadType, Activity activity, String filePath, String fileName) {
		
		boolean isSuccess = false;

		AppUtil.AppCode = padTwoDigits(appCode);
		AppUtil.AppKey = appKey;
		AppUtil.FormDataType = uploadType;
		
		ClientDispatcher dispatcher = AppUtil.factory.getClientDispatcher(AppUtil.AppKey);
		ClientConfigData config = AppUtil.factory.getHttpClientConfig(dispatcher, fileName);
		
		// Only addFilePart and finish are guarded: their exceptions are printed and the method
		// returns false. A failure in the factory calls above propagates to the caller.
		try {
			config.addFilePart(filePath, "file");
			config.finish();
			isSuccess = true;
		} catch (Exception e) {			
			e.printStackTrace();
		}
		
		return isSuccess;
	}
}
