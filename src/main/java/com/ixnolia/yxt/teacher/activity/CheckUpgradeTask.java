/*
 * Background check for a newer app version, started from SettingActivity. It fetches the version
 * info and stores it in App as the shared update info. It then stamps the installed version on it
 * and tells the handler to show either an upgrade prompt or a notice that the app is up to date.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.AppUpdateInfo;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

class CheckUpgradeTask implements Runnable {

	final SettingActivity activity;
	
	CheckUpgradeTask(SettingActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		try {
			ApiResponse response = ApiClient.getInstance().getAppVersion(App.teacher.getUserType());
			
			// When the status is not 1, no message is sent and only dismissLoading in finally
			// runs.
			if(response.getStatus() == 1) {
				AppUpdateInfo info = ResponseParser.getInstance().parseAppUpdateInfo(response);
				App.setUpdateInfo(info);
				
				App.getUpdateInfo().setCurrentVersion(AppState.getVersionName());
				info.setCurrentVersion(App.getUpdateInfo().getCurrentVersion());
				
				// The installed version is set above, before checkUpdate is called.
				if(App.getUpdateInfo().checkUpdate())
					activity.handler.sendEmptyMessage("APP_UPGRADE_REMIND".hashCode());
				else
					activity.handler.sendEmptyMessage("REMIND_UPGRADE_IS_LASTEST".hashCode());
			}
		} catch (Exception e) {
			
			// The exception is printed and also sent to the handler, so the user still sees the
			// failure.
			e.printStackTrace();
			Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			msg.obj = e;
			activity.handler.sendMessage(msg);
		} finally {
			
			activity.dismissLoading();
		}
	}
}
