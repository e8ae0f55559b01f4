/*
 * Stand-in for the old Aliyun OSS SDK's federation credentials (shortened name).
 */
package com.a.a.a.b.a;

public class f {

	public final String accessKeyId;
	public final String accessKeySecret;
	public final String securityToken;
	public final long expiration;

	public f(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
		this.accessKeyId = accessKeyId;
		this.accessKeySecret = accessKeySecret;
		this.securityToken = securityToken;
		this.expiration = expiration;
	}
}
