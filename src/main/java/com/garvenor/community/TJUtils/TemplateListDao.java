/*
 * Stores template entries of status, etid and file in the tbl_templatelist SQLite table. Batches
 * are inserted in one transaction, status is updated by file name, the table can be cleared, and
 * rows from caller-supplied SQL are read back as TemplateList objects. The database opened in the
 * constructor stays open until close().
 */
package com.garvenor.community.TJUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJUtils.model.TemplateList;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class TemplateListDao {
	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public TemplateListDao(Context context) {
		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Values bind by position after a leading null. REPLACE overwrites a row that collides on a
	 * unique constraint. Any failure rolls back the whole batch.
	 */
	public void replaceAll(List<TemplateList> templateLists) {
		database.beginTransaction();
		try {
			for (TemplateList ctemplateLists : templateLists) {
				database.execSQL(
						"REPLACE INTO tbl_templatelist VALUES(null, ?, ?, ?)",
						new Object[] { ctemplateLists.status, ctemplateLists.etid,
								ctemplateLists.file });
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Every row whose file equals the object's file gets the new status.
	 */
	public void updateStatus(TemplateList ctemplateLists) {
		ContentValues values = new ContentValues();
		values.put("status", ctemplateLists.status);
		database.update("tbl_templatelist", values, "file = ?",
				new String[] { ctemplateLists.file });
	}

	/**
	 * Passing null as the where clause removes all rows.
	 */
	public void clear() {
		database.delete("tbl_templatelist", null, null);
	}

	/**
	 * The cursor is closed after mapping; no rows gives an empty list.
	 */
	public List<TemplateList> query(String sql) {
		TemplateList ctemplateLists;
		List<TemplateList> emlists = new ArrayList<TemplateList>();
		Cursor cursor = rawQuery(sql);
		while (cursor.moveToNext()) {
			ctemplateLists = new TemplateList();
			ctemplateLists.status = cursor.getInt(cursor.getColumnIndex("status"));
			ctemplateLists.etid = cursor.getInt(cursor.getColumnIndex("etid"));
			ctemplateLists.file = cursor.getString(cursor.getColumnIndex("file"));
			emlists.add(ctemplateLists);
		}
		cursor.close();
		return emlists;
	}

	public Cursor rawQuery(String sql) {
		return database.rawQuery(sql, null);
	}

	public void close() {
		database.close();
	}
}
