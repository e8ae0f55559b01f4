/*
 * Stand-in for the upload SDK's dispatcher: it sends to one bucket of the object storage that the
 * app's OSS service (com.a.a.a.b.c_2, set up in App.configureOss) points at, with the STS
 * credentials that service's token provider fetches.
 */
package com.uploadsdk.core.client.http.form;

import com.a.a.a.b.a.f;
import com.a.a.a.b.c_2;

import java.io.IOException;

public class ClientDispatcher {

	final String bucket;

	public ClientDispatcher(String bucket) {
		this.bucket = bucket;
	}

	String uploadUrl() {
		return "http://" + c_2.a().getHost() + "/" + bucket;
	}

	f credentials() throws IOException {
		f token = c_2.a().getFederationToken();
		if (token == null)
			throw new IOException("no STS token");
		return token;
	}
}
