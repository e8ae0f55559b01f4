/*
 * Tells other parts of the app to refresh by sending global broadcasts through App.context. Each
 * broadcast has a fixed action string, and some carry one int extra named "total", "count" or
 * "msgType". Receivers must register for exactly these action strings. One stateless instance is
 * shared through getInstance.
 */
package com.ixnolia.yxt.teacher.service;

import android.content.Intent;

import com.ixnolia.yxt.teacher.App;

public class BroadcastSender {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static BroadcastSender instance = null;
	
	public static BroadcastSender getInstance() {
		if(instance == null)
			instance = new BroadcastSender();
		
		return instance;
	}
	
	public void sendMemberTotal(int total) {
		// Every send method checks App.context first and quietly drops the broadcast while it is
		// null.
		if(App.context != null) {
			Intent intent = new Intent("REFRESH_MEMBER_TOTAL");
			intent.putExtra("total", total);
			App.context.sendBroadcast(intent);
		}
	}
	
	public void sendUserInfo() {
		if(App.context != null) {
			Intent intent = new Intent("REFRESH_USERINFO");
			App.context.sendBroadcast(intent);
		}
	}
	
	public void sendHomeWorkSelectCount(int selectCount) {
		if(App.context != null) {
			Intent intent = new Intent("REFRESH_HOME_WORK_SELECT_COUNT");
			intent.putExtra("count", selectCount);
			App.context.sendBroadcast(intent);
		}
	}

	public void sendMyPost() {
		if(App.context != null) {
			Intent intent = new Intent("REFRESH_MY_POST");
			App.context.sendBroadcast(intent);
		}
	}	
	
	public void sendUnreadMsgRemind(int msgType) {
		if(App.context != null) {
			Intent intent = new Intent("REFRESH_UNREAD_MSG_REMIND");
			intent.putExtra("msgType", msgType);
			App.context.sendBroadcast(intent);
		}
	}
	
	public void sendHomeWorkNotice() {
		if(App.context != null) {
			Intent intent = new Intent("REFRESH_HOME_WORK_NOTICE");
			App.context.sendBroadcast(intent);
		}
	}
	
	/**
	 * Uses the same msgType extra key as sendUnreadMsgRemind, so one receiver can read both the
	 * same way.
	 */
	public void sendNoticeReadStatus(int msgType) {
		if(App.context != null) {
			Intent intent = new Intent("REFRESH_NOTICE_READ_STATUS");
			intent.putExtra("msgType", msgType);
			App.context.sendBroadcast(intent);
		}
	}
	
	public void sendElecRefer() {
		if(App.context != null) {
			Intent intent = new Intent("REFRESH_ELEC_REFER");
			App.context.sendBroadcast(intent);
		}
	}
}
