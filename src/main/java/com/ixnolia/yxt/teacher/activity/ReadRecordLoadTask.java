package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

/**
 * Background loader for ClassNoticeReadRecordActivity. It fetches the students of one class by
 * class code and stores the parsed list in the activity's readRecords field.
 */
class ReadRecordLoadTask implements Runnable {
	
	final ClassNoticeReadRecordActivity activity;
	private final String classCode;
	
	ReadRecordLoadTask(ClassNoticeReadRecordActivity activity, String classCode) {
		
		this.activity = activity;
		this.classCode = classCode;
	}
	
	@Override
	public void run() {

		try {
			ApiResponse response = ApiClient.getInstance().listStudentsByClassCode(this.classCode);
			
			if(response.getStatus() == 1) {
				
				// The field is set before LOADING_SUCCESE is posted, so a handler reacting to that
				// message sees the new list.
				activity.readRecords = ResponseParser.getInstance().parseStudents(response);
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
