/*
 * Delivers AsyncTaskResult messages on the looper of the thread that creates this handler, since
 * no looper is passed to Handler.
 */
package com.dalbedor.common;

import android.os.Handler;
import android.os.Message;

class InternalHandler extends Handler {
	
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		AsyncTaskResult<?> result = (AsyncTaskResult<?>)msg.obj;
		switch (msg.what) {
			// What 1 passes only data[0] to finish, and what 2 passes the whole data array to
			// onProgressUpdate. Other codes are ignored.
			case 1: // post result
				// There is only one result
				result.task.finish(result.data[0]);
				break;
			case 2: // post progress
				result.task.onProgressUpdate(result.data);
				break;
			default:
				break;
		}
	}
}
