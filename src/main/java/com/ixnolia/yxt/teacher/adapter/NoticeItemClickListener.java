/*
 * Handles a tap on a notice row by first marking the notice read, then opening the matching detail
 * screen. A ReadedMsg is saved and the type broadcast only while ReadedMsgDao still reports the
 * notice unread, so repeated taps do not repeat the save or broadcast. Parse or store failures are
 * caught and printed, so navigation still happens when marking fails. Type "11" opens
 * HomeWorkDetailActivity with the homework ids; every other type opens NoticeDetailActivity with
 * the whole notice under "notice".
 */
package com.ixnolia.yxt.teacher.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolia.yxt.teacher.activity.NoticeDetailActivity;
import com.ixnolia.yxt.teacher.activity.homework.HomeWorkDetailActivity;
import com.ixnolia.yxt.teacher.service.BroadcastSender;
import com.ixnolia.yxt.teacher.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.Dao.ReadedMsgDao;

class NoticeItemClickListener implements View.OnClickListener {
	
	final NoticeAdapter2 adapter;
	private final NoticeViewHolder holder;
	private final int position;
	
	NoticeItemClickListener(NoticeAdapter2 adapter, NoticeViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 未读标志处理
		try {
			holder.newIcon.setTag(adapter.items.get(position).getNoticeId());
			
			long noticeId = Long.parseLong(adapter.items.get(position).getNoticeId());
			int type = Integer.parseInt(adapter.items.get(position).getType());
			long updateTime = Long.parseLong(adapter.items.get(position).getTimestamp());
			
			if (ReadedMsgDao.getInstance().isUnReadMsg(noticeId, type, updateTime)) {
				ReadedMsgDao.getInstance().save(new ReadedMsg(noticeId, type, updateTime));
				
				BroadcastSender.getInstance().sendNoticeReadStatus(type);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 作业
		if (adapter.items.get(position).getType().equals("11")) {
			Intent intent = new Intent(adapter.activity, HomeWorkDetailActivity.class);
			intent.putExtra("homeworkIds", adapter.items.get(position).getHomeworkIds());
			adapter.activity.startActivity(intent);
		} 
		
		// 通知
		else {
			Intent intent = new Intent(adapter.activity, NoticeDetailActivity.class);
			Bundle bundle = new Bundle(); 
			bundle.putSerializable("notice", adapter.items.get(position));
			intent.putExtras(bundle); 
			adapter.activity.startActivity(intent);
		}
	}
	
}
