/*
 * Stores collected items in the tbl_mycollect SQLite table. It writes a batch of MyCollect objects
 * in one transaction, deletes rows by a three-field key, and reads the rows from caller-supplied
 * SQL back into objects. The constructor opens a writable database through DbHelper and keeps it
 * until close().
 */
package com.garvenor.community.TJUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJUtils.model.MyCollect;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCollectDao {
	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public MyCollectDao(Context context) {
		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Values bind by position, so their order must match the table's column order after the
	 * leading null. REPLACE overwrites a row that collides on a unique constraint instead of
	 * failing. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
	 * back the whole batch.
	 */
	public void replaceAll(List<MyCollect> cCollects) {
		database.beginTransaction();
		try {
			for (MyCollect cCollect : cCollects) {
				database.execSQL(
						"REPLACE INTO tbl_mycollect VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { cCollect.mID, cCollect.userID,
								cCollect.userName, cCollect.socialID,
								cCollect.socialName, cCollect.themeID,
								cCollect.file, cCollect.text, cCollect.time,
								cCollect.url, cCollect.icon });
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void delete(MyCollect cCollect) {
		// Only mID, socialID and themeID are matched; each is bound as decimal text, so socialID 7
		// becomes "7".
		database.delete(
				"tbl_mycollect",
				"mID = ?  and socialID = ? and themeID= ? ",
				new String[] { cCollect.mID + "", cCollect.socialID + "",
						cCollect.themeID + "" });
	}

	/**
	 * The SQL must return columns with the names read below. The cursor is closed before the
	 * method returns, and a query with no rows gives an empty list.
	 */
	public List<MyCollect> query(String sql) {
		MyCollect cCollect;
		List<MyCollect> cCollects = new ArrayList<MyCollect>();
		Cursor cursor = rawQuery(sql);
		while (cursor.moveToNext()) {
			cCollect = new MyCollect();
			cCollect.mID = cursor.getInt(cursor.getColumnIndex("mID"));
			cCollect.userID = cursor.getInt(cursor.getColumnIndex("userID"));
			cCollect.userName = cursor.getString(cursor
					.getColumnIndex("userName"));
			cCollect.socialID = cursor.getInt(cursor.getColumnIndex("socialID"));
			cCollect.socialName = cursor.getString(cursor
					.getColumnIndex("socialName"));
			cCollect.themeID = cursor.getInt(cursor.getColumnIndex("themeID"));
			cCollect.file = cursor.getString(cursor.getColumnIndex("file"));
			cCollect.text = cursor.getString(cursor.getColumnIndex("text"));
			cCollect.time = cursor.getLong(cursor.getColumnIndex("time"));
			cCollect.url = cursor.getString(cursor.getColumnIndex("url"));
			cCollect.icon = cursor.getString(cursor.getColumnIndex("icon"));
			cCollects.add(cCollect);
		}
		cursor.close();
		return cCollects;
	}

	/**
	 * Returns an open cursor; query closes its own, and any other caller must close it.
	 */
	public Cursor rawQuery(String sql) {
		return database.rawQuery(sql, null);
	}

	public void close() {
		database.close();
	}
}
