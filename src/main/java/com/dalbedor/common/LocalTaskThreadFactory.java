/*
 * Names each created thread "AsyncTask Local #n", with n starting at 1 and counted atomically per
 * factory.
 */
package com.dalbedor.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class LocalTaskThreadFactory implements ThreadFactory {
	private final AtomicInteger counter = new AtomicInteger(1);
	
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask Local #" + counter.getAndIncrement());
	}
}
