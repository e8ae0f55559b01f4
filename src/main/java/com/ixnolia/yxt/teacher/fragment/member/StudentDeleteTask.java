package com.ixnolia.yxt.teacher.fragment.member;

import android.os.Message;

import com.ixnolia.yxt.teacher.activity.MemberActivity;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.model.ApiResponse;

/**
 * Removes the given students (ids joined by commas) from the class on the server.
 */
class StudentDeleteTask implements Runnable{
	final StudentFragment fragment;
	private final String babyIds;
	
	StudentDeleteTask(StudentFragment fragment,String babyIds){
		this.fragment = fragment;
		this.babyIds = babyIds;
	}

	@Override
	public void run() {
		// The loading dialog is dismissed in finally on every outcome.
		try {
			ApiResponse response = ApiClient.getInstance().removeBabyClass(babyIds);
			if(response.getStatus()==1){
				// The handler then drops every checked student from AppState.babies.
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
