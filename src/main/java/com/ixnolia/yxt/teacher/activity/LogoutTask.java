/*
 * Background logout for SettingActivity. It calls the server logout for the account, and whether
 * that succeeds or throws, it closes the loading view and sends message 256 to the handler.
 */
package com.ixnolia.yxt.teacher.activity;

import com.ixnolia.yxt.teacher.service.ApiClient;

class LogoutTask implements Runnable {

	final SettingActivity activity;
	private final String account;
	
	LogoutTask(SettingActivity activity, String account) {
		
		this.activity = activity;
		this.account = account;
	}
	
	@Override
	public void run() {
		
		try {
			ApiClient.getInstance().logout(this.account);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.dismissLoading();
			activity.handler.sendEmptyMessage(256);
		}
	}
}
