/*
 * Stand-in for the STS token fetch of the OSS set-up: a GET of the token endpoint with the
 * account as its type, answered with the token as JSON.
 */
package com.oss.sts;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class StsTokenFetcher {

	/**
	 * Null when the endpoint can't be reached or answers with no token.
	 */
	public static StsToken fetch(String endpoint, String account) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + "?type=" + account).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[1024];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
			} finally {
				conn.disconnect();
			}
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			return new StsToken(json.getString("AccessKeyId"), json.getString("AccessKeySecret"),
					json.getString("SecurityToken"), json.getLong("Expiration"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
