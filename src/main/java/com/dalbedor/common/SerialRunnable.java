/*
 * Wraps a task so that, when it ends, its SerialExecutor starts the next queued task.
 */
package com.dalbedor.common;

class SerialRunnable implements Runnable {
	final SerialExecutor executor;
	private final Runnable runnable;
	
	SerialRunnable(SerialExecutor executor, Runnable runnable) {
		this.executor = executor;
		this.runnable = runnable;
	}
	
	public void run() {
		try {
			runnable.run();
		} finally {
			// This is in finally so that a task throwing an exception still lets the queue move
			// on.
			executor.scheduleNext();
		}
	}
}
