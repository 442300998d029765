/*
 * Stores search terms with a time value in the tbl_searchhistory SQLite table. Batches are
 * inserted in one transaction, a term's time is updated by name, all rows can be cleared, and rows
 * from caller-supplied SQL are read back as SearchHistory objects. The database opened in the
 * constructor stays open until close().
 */
package com.garvenor.community.TJUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJUtils.model.SearchHistory;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
	private DbHelper dbHelper;
	private SQLiteDatabase database;

	public SearchHistoryDao(Context context) {
		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Values bind after a leading null in column order. REPLACE overwrites a row that collides on
	 * a unique constraint. Any failure rolls back the batch.
	 */
	public void replaceAll(List<SearchHistory> searchHistorys) {
		database.beginTransaction();
		try {
			for (SearchHistory cSearchHistory : searchHistorys) {
				database.execSQL(
						"REPLACE INTO tbl_searchhistory VALUES(null, ?, ?)",
						new Object[] { cSearchHistory.time,
								cSearchHistory.name });
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Only time is written, and every row whose name equals the object's name is updated.
	 */
	public void updateStatus(SearchHistory cSearchHistory) {
		ContentValues values = new ContentValues();
		values.put("time", cSearchHistory.time);
		database.update("tbl_searchhistory", values, "name = ?",
				new String[] { cSearchHistory.name });
	}

	/**
	 * A null where clause deletes every row in the table.
	 */
	public void clear() {
		database.delete("tbl_searchhistory", null, null);
	}

	/**
	 * The cursor is closed after the loop; no rows gives an empty list.
	 */
	public List<SearchHistory> query(String sql) {
		SearchHistory cSearchHistory;
		List<SearchHistory> searchHistorys = new ArrayList<SearchHistory>();
		Cursor cursor = rawQuery(sql);
		while (cursor.moveToNext()) {
			cSearchHistory = new SearchHistory();
			cSearchHistory.time = cursor.getLong(cursor.getColumnIndex("time"));
			cSearchHistory.name = cursor.getString(cursor.getColumnIndex("name"));
			searchHistorys.add(cSearchHistory);
		}
		cursor.close();
		return searchHistorys;
	}

	public Cursor rawQuery(String sql) {
		return database.rawQuery(sql, null);
	}

	public void close() {
		database.close();
	}
}
