/*
 * Supplies credentials to the service set up in App.configureOss. a() fetches an STS token with
 * OssConfig.tokenEndpoint and tokenAccount, copies its key id, secret, security token and
 * expiration into a new f, and returns null when no token comes back.
 */
package com.ixnolia.yxt.teacher;

import com.a.a.a.b.a.f;
import com.a.a.a.b.a.l;
import com.oss.OssConfig;
import com.oss.sts.StsToken;
import com.oss.sts.StsTokenFetcher;

class FederationTokenProvider extends l {
	final App app;

	FederationTokenProvider(App app) {
		this.app = app;
	}

	@Override
	public f a() {
		f federationToken = null;
		StsToken stsToken = StsTokenFetcher.fetch(OssConfig.tokenEndpoint,
				OssConfig.tokenAccount);

		if (stsToken != null) {
			federationToken = new f(stsToken.getAccessKeyId(),
					stsToken.getAccessKeySecret(), stsToken.getSecurityToken(),
					stsToken.getExpiration());
		}
		return federationToken;
	}

}
