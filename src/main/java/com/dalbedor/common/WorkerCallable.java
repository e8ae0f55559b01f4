/*
 * Holds the params array that TaskWorkerCallable passes to doInBackground.
 */
package com.dalbedor.common;

import java.util.concurrent.Callable;

abstract class WorkerCallable<Params,Result> implements Callable<Result>{
	Params[] params;
}
