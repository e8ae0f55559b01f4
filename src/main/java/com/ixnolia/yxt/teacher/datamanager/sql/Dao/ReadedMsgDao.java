/*
 * Keeps read records in readed_msg, one per item and type, and answers whether a push should still
 * show as unread.
 */
package com.ixnolia.yxt.teacher.datamanager.sql.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.DBHelper;

public class ReadedMsgDao {

	private static ReadedMsgDao instance = null;

	public static synchronized ReadedMsgDao getInstance() {
		if (instance == null) {
			instance = new ReadedMsgDao();
		}
		return instance;
	}

	/**
	 * Unread unless this item was read at this time or later; an item changed after it was read
	 * is unread again.
	 */
	public boolean isUnReadMsg(long id, int type, long time) {
		// For example, with an item read at time 100, a push at time 100 counts as read and one at
		// time 120 as unread.
		Cursor c = DBHelper.getInstance().getDb().rawQuery(
				"SELECT 1 FROM readed_msg WHERE msg_id = ? AND msg_type = ? AND msg_time >= ?",
				new String[] { String.valueOf(id), String.valueOf(type), String.valueOf(time) });
		try {
			// No matching row means the item is unread.
			return !c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void save(ReadedMsg msg) {
		ContentValues values = new ContentValues();
		values.put("msg_id", msg.getId());
		values.put("msg_type", msg.getType());
		values.put("msg_time", msg.getTime());
		// The last saved time replaces any earlier one for the same item and type.
		DBHelper.getInstance().getDb().insertWithOnConflict("readed_msg", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteExpiredRecord() {
		long oldest = System.currentTimeMillis() - AppState.EXPIRE_DURATION;
		// The cut uses the item's own time, not the moment it was read. Once a record is dropped,
		// isUnReadMsg reports that item as unread again.
		DBHelper.getInstance().getDb().delete("readed_msg", "msg_time < ?",
				new String[] { String.valueOf(oldest) });
	}
}
