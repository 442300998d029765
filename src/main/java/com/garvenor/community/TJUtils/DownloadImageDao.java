package com.garvenor.community.TJUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.community.TJUtils.model.DownloaderImage;
import com.welrodor.xcommon.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for tbl_downloadImage, the download counterpart of UploaderImageDao. Each instance
 * holds its own writable database until close() is called.
 */
public class DownloadImageDao {
    private DbHelper dbHelper;
    private SQLiteDatabase database;

    public DownloadImageDao(Context context) {
        dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * The rows are written in one transaction, each as a new row: status, then file.
     */
    public void insert(List<DownloaderImage> downloaderImages) {
        database.beginTransaction();
        try {
            for (DownloaderImage downloaderImage : downloaderImages) {
                insert(downloaderImage);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insert(DownloaderImage downloaderImage) {
        database.execSQL("REPLACE INTO tbl_downloadImage VALUES(null, ?, ?)",
                new Object[] { downloaderImage.status, downloaderImage.file });
    }

    /**
     * Sets the status of every row with the image's file.
     */
    public void update(DownloaderImage downloaderImage) {
        ContentValues values = new ContentValues();
        values.put("status", downloaderImage.status);
        database.update("tbl_downloadImage", values, "file = ?",
                new String[] { downloaderImage.file });
    }

    /**
     * Deletes every row.
     */
    public void clear() {
        database.delete("tbl_downloadImage", null, null);
    }

    /**
     * The sql runs without bind arguments. The result must include status and file.
     */
    public List<DownloaderImage> query(String sql) {
        List<DownloaderImage> downloaderImages = new ArrayList<DownloaderImage>();
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            DownloaderImage downloaderImage = new DownloaderImage();
            downloaderImage.status = cursor.getInt(cursor.getColumnIndex("status"));
            downloaderImage.file = cursor.getString(cursor.getColumnIndex("file"));
            downloaderImages.add(downloaderImage);
        }
        cursor.close();
        return downloaderImages;
    }

    public void close() {
        database.close();
    }
}
