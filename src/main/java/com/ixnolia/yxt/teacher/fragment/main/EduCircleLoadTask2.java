package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.Notice;

import java.util.List;

class EduCircleLoadTask2 implements Runnable {
	final EducationCirclesFragment fragment;

	private final String schoolId;
	private final String userId;
	private final int page;
	private final String type;
	
	EduCircleLoadTask2(EducationCirclesFragment educationCirclesFragment,String schoolId,String userId,String type,int page) {
		super();
		fragment = educationCirclesFragment;
		this.schoolId = schoolId;
		this.userId = userId;
		this.type =type;
		this.page = page;
	}

	@Override
	public void run() {
		try {
			
			ApiResponse response = ApiClient.getInstance().listNotices(schoolId, userId, type,
					page+"");
			// Status 1 counts as success. Any other status is shown to the user with the response
			// message.
			if (response.getStatus() == 1) {
				// Page 1 replaces the list, and later pages append to it.
				if(page == 1 ){
					fragment.posts = ResponseParser.getInstance().parseNotices(response);
					//更新列表
					fragment.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
				}else{
					List<Notice> list =  ResponseParser.getInstance().parseNotices(response);
					// An empty page leaves fragment.page unchanged, so the next load-more asks for
					// the same page number again.
					if(list.size()==0){
					fragment.handler.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE".hashCode());
					}else{
						fragment.page++;
						fragment.posts.addAll(list);
						fragment.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
					}
				}
			} else {
				Message message = new Message();
				message.what = "LOADING_FAIL".hashCode();
				message.obj = response.getMsg();
				fragment.handler.sendMessage(message);
			}
		} catch (Exception e) {
			Message message = new Message();
			message.what = "LOADING_EXCEPTION".hashCode();
			message.obj = e.getMessage();
			fragment.handler.sendMessage(message);
		
		}finally{
			// This is sent on every path, so the handler always clears the loading flags.
			fragment.handler.sendEmptyMessage("LOADING_FINISH".hashCode());
		}
	}
}
