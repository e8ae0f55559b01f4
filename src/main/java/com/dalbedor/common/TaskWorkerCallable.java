/*
 * Runs a task's background work for its executor. It marks the task as invoked, lowers the thread
 * priority and passes the doInBackground result to AsyncTask2.deliverResult.
 */
package com.dalbedor.common;

import android.os.Process;

class TaskWorkerCallable extends WorkerCallable {

	final AsyncTask2 task;
	
	TaskWorkerCallable(AsyncTask2 task) {
		this.task = task;
	}
	/**
	 * params comes from WorkerCallable and must be set before call runs.
	 */
	public Object call() {
		task.taskInvoked.set(true);
		//设置线程的优先级
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return AsyncTask2.deliverResult(task, task.doInBackground(params));
	}
	
}
