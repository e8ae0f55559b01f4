/*
 * Stand-in for the old Aliyun OSS SDK's auth modes (shortened name).
 */
package com.a.a.a.b.a;

public enum b {
	FEDERATION_TOKEN
}
