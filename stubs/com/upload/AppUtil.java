/*
 * Stand-in for the upload SDK's settings holder, which no registry serves: the members that
 * FileUploader calls. It keeps the uploader's code, the bucket (AppKey) and the STS address the
 * caller gives, and hands out the dispatcher and the form that do the upload.
 */
package com.upload;

import com.uploadsdk.core.client.http.form.ClientConfigData;
import com.uploadsdk.core.client.http.form.ClientDispatcher;

public class AppUtil {

	public static String AppCode;

	public static String AppKey;

	public static String FormDataType;

	public static final AppUtil factory = new AppUtil();

	public ClientDispatcher getClientDispatcher(String appKey) {
		return new ClientDispatcher(appKey);
	}

	public ClientConfigData getHttpClientConfig(ClientDispatcher dispatcher, String objectName) {
		return new ClientConfigData(dispatcher, objectName);
	}
}
