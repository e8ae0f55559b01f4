package com.ixnolia.yxt.teacher.activity;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

/**
 * Settings switch for push notifications. It saves the choice in LoginInfoStore, then resumes and
 * re-initialises JPush when turned on, or stops it when turned off.
 */
class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final SettingActivity activity;
	
	PushSwitchListener(SettingActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Saved before the JPush calls, so the choice is already stored if those calls throw.
		LoginInfoStore.getInstance().setNeedJpush(isChecked);
		
		if(isChecked) {
			
			//恢复接收推送
			JPushInterface.resumePush(App.context);
			JPushInterface.init(App.context);
		}
		else {
			JPushInterface.stopPush(App.context);
		}
	}
}
