/*
 * When MyClassActivity's top-bar callback fires, opens JoinClassActivity for a result with request
 * code 256, passing the teacher's user id under teacherIdJoinClass.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbedor.base.BaseActivityCloseCallback;
import com.ixnolia.yxt.teacher.App;

class JoinClassCallback implements BaseActivityCloseCallback {
	
	final MyClassActivity activity;

	JoinClassCallback(final MyClassActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClose() {
		final Intent intent = new Intent(this.activity, JoinClassActivity.class);
		final Bundle bundle = new Bundle();
		// The id is read from App.teacher at click time, not when the callback is built.
		bundle.putLong("teacherIdJoinClass", App.teacher.getUserId());
		intent.putExtras(bundle);
		this.activity.startActivityForResult(intent, 256);
	}
}
