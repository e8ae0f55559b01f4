/*
 * Wraps subclass work in a FutureTask that runs on SERIAL_EXECUTOR and posts the outcome through
 * InternalHandler, whose handling ends in finish. A task moves from PENDING to RUNNING in execute
 * and to FINISHED in finish, so execute succeeds once per instance. Every delivery goes through
 * deliverResult, and taskInvoked keeps done() from posting once it is set.
 */
package com.dalbedor.common;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs decodeImage on a worker thread, one task after another, and hands the result to onResult,
 * or to onCancelled after cancel, on the thread that created the task.
 */
@SuppressWarnings("all")
public abstract class AsyncTask2<Params, Progress, Result> {

	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1,
			TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), new AsyncTaskThreadFactory());

	private static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	// Bound to the creating thread's looper, so results come back on that thread.
	private final InternalHandler handler = new InternalHandler();

	/**
	 * Holds the params that execute stores on it before the future is queued.
	 */
	private final WorkerCallable<Params, Result> worker = new TaskWorkerCallable(this);

	private final FutureTask<Result> future = new FutureTask<Result>(worker) {
		@Override
		protected void done() {
			try {
				// get() returns at once here, since done() runs only after the future has
				// completed, failed or been cancelled.
				deliverIfNotInvoked(get());
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				// A failure inside the worker is rethrown unchecked, carrying the worker's
				// original exception as its cause.
				throw new RuntimeException(e.getCause());
			} catch (CancellationException e) {
				// A cancelled future has no result, so null is what reaches the handler.
				deliverIfNotInvoked(null);
			}
		}
	};

	private volatile TaskStatus status = TaskStatus.PENDING;

	final AtomicBoolean taskInvoked = new AtomicBoolean();

	static Object deliverResult(AsyncTask2 task, Object result) {
		// Message code 1 carries the task and the result together; the same result is returned
		// unchanged.
		task.handler.obtainMessage(1, new AsyncTaskResult(task, result)).sendToTarget();
		return result;
	}

	// A task cancelled before it ran still reports through onCancelled.
	private void deliverIfNotInvoked(Result result) {
		if (!taskInvoked.get()) {
			deliverResult(this, result);
		}
	}

	protected abstract Result decodeImage(Params... params);

	Result doInBackground(Params... params) {
		return decodeImage(params);
	}

	protected void showProgress() {
	}

	protected void onResult(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled(Result result) {
	}

	void finish(Result result) {
		// Which callback runs depends on the future's state at the moment finish runs.
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onResult(result);
		}
		status = TaskStatus.FINISHED;
	}

	public final TaskStatus getStatus() {
		return status;
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	public final AsyncTask2<Params, Progress, Result> execute(Params... params) {
		if (status != TaskStatus.PENDING) {
			throw new IllegalStateException("A task can be executed only once: " + status);
		}
		// The status changes before anything is queued, so a second execute throws even while the
		// first is still waiting to run.
		status = TaskStatus.RUNNING;
		showProgress();
		worker.params = params;
		SERIAL_EXECUTOR.execute(future);
		return this;
	}
}
