/*
 * Stand-in for the OSS set-up holder that came with the old Aliyun OSS SDK: the service that
 * App.configureOss fills, and where FederationTokenProvider asks for STS tokens.
 */
package com.oss;

import com.a.a.a.b.c_2;

public class OssConfig {

	public static c_2 service;

	// The setting yxt.server (host:port) points it at another server.
	public static String tokenEndpoint = "http://" + System.getProperty("yxt.server", "203.0.113.10:80") + "/oss/front/getSTS.action";

	public static String tokenAccount = "1";
}
