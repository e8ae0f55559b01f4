package com.ixnolia.yxt.teacher.activity;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.AppUpdateInfo;

class LoadAccountTask implements Runnable {
	
	final MainActivity activity;

	LoadAccountTask(final MainActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void run() {
		try {
			final ApiResponse response = ApiClient.getInstance().getAppVersion(
					App.teacher.getUserType());
			if(response.getStatus() == 1) {
				final AppUpdateInfo info = ResponseParser.getInstance()
						.parseAppUpdateInfo(response);
				// The parsed update info becomes the App-wide update info before the version check
				// below reads it back.
				App.setUpdateInfo(info);

				// 检查更新
				App.getUpdateInfo().setCurrentVersion(AppState.getVersionName());
				// info gets the same installed version the App-wide info now holds.
				info.setCurrentVersion(App.getUpdateInfo().getCurrentVersion());
				final boolean isUpgrade = App.getUpdateInfo().checkUpdate();
				// The reminder is posted after one second. Non-1 statuses and exceptions stay
				// silent.
				if(isUpgrade) {
					this.activity.handler.sendEmptyMessageDelayed(
							"APP_UPGRADE_REMIND".hashCode(), 1000);
				}
			}
		} catch(final Exception ex) {
			ex.printStackTrace();
		}
	}
}
