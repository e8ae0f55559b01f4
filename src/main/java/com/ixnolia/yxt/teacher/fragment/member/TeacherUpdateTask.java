package com.ixnolia.yxt.teacher.fragment.member;

import android.os.Message;

import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

/**
 * Removes one teacher from the given class on the server.
 */
class TeacherUpdateTask implements Runnable{
	final TeacherFragment fragment;
	private final String teacherId;
	private final String classCode;
	
	TeacherUpdateTask(TeacherFragment fragment,String teacherId,String classCode){
		this.fragment = fragment;
		this.teacherId = teacherId;
		this.classCode = classCode;
	}

	@Override
	public void run() {
		// The loading dialog is dismissed in finally on every outcome.
		try {
			ApiResponse response = ApiClient.getInstance().removeTeacherClass(teacherId,classCode);
			if(response.getStatus()==1){
				// The handler's msgRemoved branch then drops every checked teacher from
				// AppState.reports.
				fragment.handler.sendEmptyMessage(fragment.msgRemoved);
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
