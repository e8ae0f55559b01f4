/*
 * Background job that asks the server to create a class. On success it adds a matching ClassInfo
 * to the shared App.teacher class list, then signals the activity's handler. A failure sends the
 * server message, an exception sends the exception itself, and the loading view closes on every
 * path.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.ClassInfo;
import com.ixnolia.yxt.teacher.service.ApiClient;

class CreateClassTask implements Runnable {

	final CreatClassActiity activity;
	private final String schoolId;
	private final String className;
	private final String classCode;
	
	CreateClassTask(CreatClassActiity activity, String schoolId, String className, String classCode) {
	
		this.activity = activity;
		this.schoolId = schoolId;
		this.className = className;
		this.classCode = classCode;
	}
	
	@Override
	public void run() {
		
		try {
			ApiResponse response = ApiClient.getInstance().createClass(schoolId, className, classCode);
			
			if(response.getStatus() == 1) {
				
				// Only the code and name are set here; other fields of this local entry keep their
				// defaults.
				ClassInfo classInfo = new ClassInfo();
				classInfo.setClassCode(classCode);
				classInfo.setClassName(className);
				
				// The shared list is changed on this worker thread, before the success message is
				// posted.
				App.teacher.getClasses().add(classInfo);
				activity.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
			}else {
				Message message = new Message();
				message.what = "LOADING_FAIL".hashCode();
				message.obj = response.getMsg();
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			
			Message message = new Message();
			message.what = "LOADING_EXCEPTION".hashCode();
			message.obj = e;
			activity.handler.sendMessage(message);
		} finally {
			activity.dismissLoading();
		}
	}
}
