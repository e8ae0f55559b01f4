/*
 * Carries a task and its varargs data from a worker thread to InternalHandler.
 */
package com.dalbedor.common;

@SuppressWarnings("all")
class AsyncTaskResult<Data> {
	final AsyncTask2 task;
	final Data[] data;
	
	AsyncTaskResult(AsyncTask2 task, Data ... data) {
		this.task = task;
		this.data = data;
	}
}
