/*
 * Stores image upload entries of status and file in the tbl_uploadImage SQLite table. Batches are
 * inserted in one transaction, status is updated by file, the table can be cleared, and rows from
 * caller-supplied SQL are read back as UploaderImage objects. The constructor opens a writable
 * database that stays open until close().
 */
package com.garvenor.community.TJUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJUtils.model.UploaderImage;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class UploaderImageDao {
	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public UploaderImageDao(Context context) {
		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * status and file bind in that order after a leading null. REPLACE overwrites a row that
	 * collides on a unique constraint. An exception on any item rolls back the whole batch.
	 */
	public void replaceAll(List<UploaderImage> uploaderImages) {
		database.beginTransaction();
		try {
			for (UploaderImage cUploaderImage : uploaderImages) {
				database.execSQL(
						"REPLACE INTO tbl_uploadImage VALUES(null, ?, ?)",
						new Object[] { cUploaderImage.status,
								cUploaderImage.file });
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Matches on file only, so every row for that file gets the new status.
	 */
	public void updateStatus(UploaderImage cUploaderImage) {
		ContentValues values = new ContentValues();
		values.put("status", cUploaderImage.status);
		database.update("tbl_uploadImage", values, "file = ?",
				new String[] { cUploaderImage.file });
	}

	/**
	 * A null where clause deletes every row.
	 */
	public void clear() {
		database.delete("tbl_uploadImage", null, null);
	}

	/**
	 * The cursor is closed before the list is returned.
	 */
	public List<UploaderImage> query(String sql) {
		UploaderImage cUploaderImage;
		List<UploaderImage> uploaderImages = new ArrayList<UploaderImage>();
		Cursor cursor = rawQuery(sql);
		while (cursor.moveToNext()) {
			cUploaderImage = new UploaderImage();
			cUploaderImage.status = cursor.getInt(cursor.getColumnIndex("status"));
			cUploaderImage.file = cursor.getString(cursor.getColumnIndex("file"));
			uploaderImages.add(cUploaderImage);
		}
		cursor.close();
		return uploaderImages;
	}

	public Cursor rawQuery(String sql) {
		return database.rawQuery(sql, null);
	}

	public void close() {
		database.close();
	}
}
