/*
 * Stand-in for the unidentified form-upload SDK's AppUtil, which no registry serves: the settings
 * FileUploader writes before each upload and the factory it asks for a dispatcher and a form.
 * Nothing is sent anywhere; see ClientDispatcher.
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
		return ClientDispatcher.forKey(appKey);
	}

	public ClientConfigData getHttpClientConfig(ClientDispatcher dispatcher, String objectName) {
		return new ClientConfigData(dispatcher, objectName);
	}
}
