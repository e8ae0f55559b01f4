package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.Notice;

import java.util.List;

 /**
  * This follows the same flow as EduCircleLoadTask2, but it fetches by page number only.
  */
 class EduCirclePageTask implements Runnable {
	final EducationCirclesFragment fragment;

	private final int page;
	
	EduCirclePageTask(EducationCirclesFragment educationCirclesFragment,int page) {
		super();
		fragment = educationCirclesFragment;
	
		this.page = page;
	}
	@Override
	public void run() {
		try {
			
			// The page is sent as a decimal string, so 3 becomes "3".
			ApiResponse response = ApiClient.getInstance().getMyNotices(
					page+"");
			if (response.getStatus() == 1) {
				// Page 1 replaces the list. Later pages append, and they advance fragment.page
				// only when non-empty.
				if(page == 1 ){
					fragment.posts = ResponseParser.getInstance().parseNotices(response);
					//更新列表
					fragment.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
				}else{
					List<Notice> list =  ResponseParser.getInstance().parseNotices(response);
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
			// This is always sent, on success or failure, so the handler clears the loading flags.
			fragment.handler.sendEmptyMessage("LOADING_FINISH".hashCode());
		}
	}

}
