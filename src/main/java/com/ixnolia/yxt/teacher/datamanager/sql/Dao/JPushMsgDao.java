/*
 * Stores push messages in jpush_msg and reads them back as JPushMsg lists, newest first by
 * msg_time. Every read goes through query, and every call takes the database from the DBHelper
 * singleton. The circle methods address a single row by EDU_CIRCLE and a category id.
 */
package com.ixnolia.yxt.teacher.datamanager.sql.Dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnolia.yxt.teacher.datamanager.entity.JPushMsg;
import com.ixnolia.yxt.teacher.datamanager.sql.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Push messages not yet seen, one row per item and type. Type 15 is the parenting circle, whose
 * rows are kept per category with a count.
 */
public class JPushMsgDao {

	private static final int EDU_CIRCLE = 15;

	private static JPushMsgDao instance = null;

	public static synchronized JPushMsgDao getInstance() {
		if (instance == null) {
			instance = new JPushMsgDao();
		}
		return instance;
	}

	private SQLiteDatabase db() {
		return DBHelper.getInstance().getDb();
	}

	public void save(JPushMsg msg) {
		ContentValues values = new ContentValues();
		values.put("msg_id", msg.getMsgId());
		values.put("msg_type", msg.getMsgType());
		values.put("msg_time", msg.getMsgTime());
		values.put("msg_count", msg.getMsgCount());
		// REPLACE on the (msg_id, msg_type) key means saving the same item again overwrites its
		// time and count instead of adding a row.
		db().insertWithOnConflict("jpush_msg", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public int getCount(int type) {
		// Counts by loading every row of the type into objects.
		return getAll(type).size();
	}

	public List<JPushMsg> getAll(int type) {
		return query("msg_type = ?", String.valueOf(type));
	}

	public void deleteAll(int type) {
		db().delete("jpush_msg", "msg_type = ?", new String[] { String.valueOf(type) });
	}

	public boolean existEduCirleJPush(long id) {
		return getEduCirleJPush(id) != null;
	}

	public JPushMsg getEduCirleJPush(long id) {
		List<JPushMsg> found = query("msg_type = ? AND msg_id = ?", String.valueOf(EDU_CIRCLE), String.valueOf(id));
		// The key allows at most one row; null is returned when there is none.
		return found.isEmpty() ? null : found.get(0);
	}

	public int getEduCirleJPushCount(long id) {
		JPushMsg msg = getEduCirleJPush(id);
		// Returns 0 when the category has no stored row.
		return msg == null ? 0 : msg.getMsgCount();
	}

	public void deleteEduCirleJPush(long id) {
		db().delete("jpush_msg", "msg_type = ? AND msg_id = ?",
				new String[] { String.valueOf(EDU_CIRCLE), String.valueOf(id) });
	}

	private List<JPushMsg> query(String where, String... args) {
		List<JPushMsg> result = new ArrayList<JPushMsg>();
		Cursor c = db().query("jpush_msg", new String[] { "msg_id", "msg_type", "msg_time", "msg_count" },
				where, args, null, null, "msg_time DESC");
		try {
			while (c.moveToNext()) {
				result.add(new JPushMsg(c.getLong(0), c.getInt(1), c.getLong(2), c.getInt(3)));
			}
		} finally {
			// The cursor is closed in finally, so a failing row read still releases it.
			c.close();
		}
		return result;
	}
}
