/*
 * Stand-in for the upload SDK's dispatcher of one app key (bucket). It keeps the files finished
 * under that key, by object name, in memory; it connects to no storage service.
 */
package com.uploadsdk.core.client.http.form;

import java.util.HashMap;
import java.util.Map;

public class ClientDispatcher {

	private static final Map<String, ClientDispatcher> dispatchers = new HashMap<String, ClientDispatcher>();

	final Map<String, byte[]> objects = new HashMap<String, byte[]>();

	public static synchronized ClientDispatcher forKey(String appKey) {
		ClientDispatcher dispatcher = dispatchers.get(appKey);
		if (dispatcher == null) {
			dispatcher = new ClientDispatcher();
			dispatchers.put(appKey, dispatcher);
		}
		return dispatcher;
	}

	/**
	 * Null when nothing was uploaded under that name.
	 */
	public synchronized byte[] getObject(String objectName) {
		return objects.get(objectName);
	}
}
