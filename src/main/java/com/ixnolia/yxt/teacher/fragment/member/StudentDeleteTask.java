package com.ixnolia.yxt.teacher.fragment.member;

import android.os.Message;

import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

/**
 * Removes one student from the class on the server.
 */
class StudentDeleteTask implements Runnable{
	final StudentFragment fragment;
	private final String babyId;
	
	StudentDeleteTask(StudentFragment fragment,String babyId){
		this.fragment = fragment;
		this.babyId = babyId;
	}

	@Override
	public void run() {
		// The loading dialog is dismissed in finally on every outcome.
		try {
			ApiResponse response = ApiClient.getInstance().removeBabyClass(babyId);
			if(response.getStatus()==1){
				// The handler then drops every checked student from AppState.babies, not only
				// babyId.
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
