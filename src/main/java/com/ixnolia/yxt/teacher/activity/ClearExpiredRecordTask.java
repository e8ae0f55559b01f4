/*
 * Background job run from the start page that deletes expired read-message records. Any failure is
 * only printed, so it never stops the caller.
 */
package com.ixnolia.yxt.teacher.activity;

import com.ixnolia.yxt.teacher.datamanager.sql.Dao.ReadedMsgDao;

class ClearExpiredRecordTask implements Runnable {
	
	final StartPageActivity activity;
	
	ClearExpiredRecordTask(StartPageActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void run() {

		try {
			
			ReadedMsgDao.getInstance().deleteExpiredRecord();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
}
