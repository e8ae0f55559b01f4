/*
 * Lazily created, process-wide SQLiteOpenHelper built on App.context; callers take its writable
 * database through getDb.
 */
package com.ixnolia.yxt.teacher.datamanager.sql;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnolia.yxt.teacher.App;

/**
 * The local database: stored push messages and the notices already read.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static DBHelper instance = null;

	private DBHelper() {
		super(App.context, "teacher.db", null, 1);
	}

	public static synchronized DBHelper getInstance() {
		if (instance == null) {
			instance = new DBHelper();
		}
		return instance;
	}

	public SQLiteDatabase getDb() {
		// SQLiteOpenHelper keeps the database it opened, so repeated calls reuse one open
		// database.
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both tables are keyed on (msg_id, msg_type). One id under two types is therefore two
		// rows, and the DAOs' REPLACE inserts overwrite a row with the same pair.
		db.execSQL("CREATE TABLE jpush_msg (msg_id INTEGER, msg_type INTEGER, msg_time INTEGER,"
				+ " msg_count INTEGER, PRIMARY KEY (msg_id, msg_type))");
		db.execSQL("CREATE TABLE readed_msg (msg_id INTEGER, msg_type INTEGER, msg_time INTEGER,"
				+ " PRIMARY KEY (msg_id, msg_type))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
