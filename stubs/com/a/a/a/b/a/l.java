/*
 * Stand-in for the old Aliyun OSS SDK's federation token provider (shortened name): the service
 * asks it for credentials.
 */
package com.a.a.a.b.a;

public abstract class l {

	public abstract f a();
}
