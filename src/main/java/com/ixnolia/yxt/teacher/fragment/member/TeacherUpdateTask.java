package com.ixnolia.yxt.teacher.fragment.member;

import android.os.Message;

import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

/**
 * Removes the given teachers (ids joined by commas) from the given class on the server.
 */
class TeacherUpdateTask implements Runnable{
	final TeacherFragment fragment;
	private final String teacherIds;
	private final String classId;
	
	TeacherUpdateTask(TeacherFragment fragment,String teacherIds,String classId){
		this.fragment = fragment;
		this.teacherIds = teacherIds;
		this.classId = classId;
	}

	@Override
	public void run() {
		// The loading dialog is dismissed in finally on every outcome.
		try {
			ApiResponse response = ApiClient.getInstance().removeTeacherClass(teacherIds,classId);
			if(response.getStatus()==1){
				// The handler's msgRemoved branch then drops every checked teacher from
				// AppState.teachers.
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
