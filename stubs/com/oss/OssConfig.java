/*
 * Stand-in for the OSS set-up holder that came with the old Aliyun OSS SDK: the service that
 * App.configureOss fills, and where FederationTokenProvider asks for STS tokens.
 */
package com.oss;

import com.a.a.a.b.c_2;

public class OssConfig {

	public static c_2 service;

	// Over HTTPS, as the app's uploads name it; the setting yxt.server (host:port) points it at
	// another server, such as the stand-in on this machine.
	public static String tokenEndpoint = System.getProperty("yxt.server") == null ? "https://203.0.113.10/oss/front/getSTS.action"
			: "http://" + System.getProperty("yxt.server") + "/oss/front/getSTS.action";

	public static String tokenAccount = "1";
}
