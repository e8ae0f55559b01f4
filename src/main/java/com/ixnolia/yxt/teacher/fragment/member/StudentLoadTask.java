/*
 * Fetches the students of one class on a worker thread and reports to the fragment's handler.
 * Status 1 replaces AppState.babies with the parsed list and sends msgLoaded; any other status
 * sends msgFailed with the server's message; an exception sends msgError carrying it. The loading
 * dialog is dismissed in finally, on every path.
 */
package com.ixnolia.yxt.teacher.fragment.member;

import android.os.Message;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;

class StudentLoadTask implements Runnable{
	final StudentFragment fragment;
	private final String classCode;
	
	StudentLoadTask(StudentFragment fragment,String classCode){
		this.fragment = fragment;
		this.classCode = classCode;
	}

	@Override
	public void run() {
		try {
			ApiResponse response = ApiClient.getInstance().listStudentsByClassCode(classCode);
			if(response.getStatus()==1){
				AppState.babies = ResponseParser.getInstance().parseStudents(response);
				fragment.handler.sendEmptyMessage(fragment.msgLoaded);
			}else{
				Message msg = new Message();
				msg.what = fragment.msgFailed;
				msg.obj = response.getMsg();
				fragment.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = fragment.msgError;
			msg.obj = e;
			fragment.handler.sendMessage(msg);
		}finally{
			((MemberActivity) fragment.getActivity()).dismissLoading();
		}
	}
	
}
