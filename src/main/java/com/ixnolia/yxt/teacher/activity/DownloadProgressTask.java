/*
 * Starts the SettingActivity downloader and reports its progress to the handler until the download
 * completes or stops. DOWNLOAD_FINISH is always sent last, after success or failure.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Message;

class DownloadProgressTask implements Runnable{
		
		final SettingActivity activity;
		
		DownloadProgressTask(SettingActivity activity) {
			
			this.activity = activity;
		}
		
		@Override
		public void run() {
			
			try {
				activity.downloader.start();

				// Poll the download progress every 500 ms until it completes or stops running
				while(true) {
					
					Thread.sleep(500);
					double progress = activity.downloader.getProgress();
					Message message = new Message();
					message.what = "DOWNLOAD_UPDATE_PROCESSE".hashCode();
					// Progress is treated as a fraction and truncated; for example, 0.456 becomes
					// 45. A message is sent every cycle even if the value has not changed.
					int percent = (int)(progress * 100);
					message.obj = percent;
					activity.handler.sendMessage(message);
					
					if (percent >= 100) {
						
						activity.handler.sendEmptyMessage("DOWNLOAD_SUCCESSE".hashCode());
						break;
					}
					
					// This is checked after the 100 test, so a download that stops right when it
					// completes still counts as a success.
					if (!activity.downloader.isRunning())
						throw new Exception("Error occur at download");
				}
			} catch (Exception e) {
				
				// Also reached if the sleep is interrupted or the downloader throws.
				activity.handler.sendEmptyMessage("DOWNLOAD_FAILE".hashCode());
			}finally {
				activity.handler.sendEmptyMessage("DOWNLOAD_FINISH".hashCode());
			}
			
		}
	}
