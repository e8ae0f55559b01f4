/*
 * Runs submitted tasks one at a time, in submission order, on AsyncTask2.THREAD_POOL_EXECUTOR.
 */
package com.dalbedor.common;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor {
	final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
	Runnable active;

	protected synchronized void scheduleNext() {
		// When the queue is empty, poll sets active to null, so the next execute starts a task at
		// once.
		if ((active = tasks.poll()) != null) {
			AsyncTask2.THREAD_POOL_EXECUTOR.execute(active);
		}
	}
	
	public synchronized void execute(final Runnable r) {
		tasks.offer(new SerialRunnable(this, r));
		// While a task is active, new tasks only wait in the queue. The running SerialRunnable
		// starts the next one when it finishes.
		if (active == null) {
			scheduleNext();
		}
	}
}
