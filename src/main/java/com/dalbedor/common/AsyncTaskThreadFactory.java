/*
 * Names each created thread with a counter starting at 1, for example "AsyncTask #1", then "#2".
 */
package com.dalbedor.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class AsyncTaskThreadFactory implements ThreadFactory {
	/**
	 * getAndIncrement is atomic, so threads created at the same time never get the same number.
	 */
	private final AtomicInteger counter = new AtomicInteger(1);
	
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + counter.getAndIncrement());
	}
}
