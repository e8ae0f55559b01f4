/*
 * Stand-in for the STS token that the OSS set-up fetches.
 */
package com.oss.sts;

public class StsToken {

	private final String accessKeyId;
	private final String accessKeySecret;
	private final String securityToken;
	private final long expiration;

	public StsToken(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
		this.accessKeyId = accessKeyId;
		this.accessKeySecret = accessKeySecret;
		this.securityToken = securityToken;
		this.expiration = expiration;
	}

	public String getAccessKeyId() {
		return accessKeyId;
	}

	public String getAccessKeySecret() {
		return accessKeySecret;
	}

	public String getSecurityToken() {
		return securityToken;
	}

	public long getExpiration() {
		return expiration;
	}
}
