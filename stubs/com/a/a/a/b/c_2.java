/*
 * Stand-in for the old Aliyun OSS SDK's service singleton, known here only by its shortened name:
 * the members App.configureOss calls. It keeps the context, the storage host, the auth mode and
 * the token provider, and gives the upload stand-in (com.uploadsdk) the host and fresh credentials.
 */
package com.a.a.a.b;

import android.content.Context;

import com.a.a.a.b.a.b;
import com.a.a.a.b.a.f;
import com.a.a.a.b.a.l;

public class c_2 {

	private static final c_2 instance = new c_2();

	Context context;
	String host;
	b authMode;
	l tokenProvider;

	public static c_2 a() {
		return instance;
	}

	public void a(Context context) {
		this.context = context;
	}

	public void b(String host) {
		this.host = host;
	}

	public void a(b authMode) {
		this.authMode = authMode;
	}

	public void a(l tokenProvider) {
		this.tokenProvider = tokenProvider;
	}

	public String getHost() {
		return host;
	}

	/** Credentials from the token provider, or null when there is none or it got none. */
	public f getFederationToken() {
		return tokenProvider == null ? null : tokenProvider.a();
	}
}
