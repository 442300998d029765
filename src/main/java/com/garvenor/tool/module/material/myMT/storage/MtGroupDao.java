/*
 * Keeps each user's material groups in Table_MT_Group with a name and a display index, passing
 * names through NameCodec on the way in and out. Each instance opens a writable database at
 * construction and must be closed.
 */
package com.garvenor.tool.module.material.myMT.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvenor.tool.module.material.codec.NameCodec;
import com.garvenor.tool.module.material.myMT.db.MtDbHelper;
import com.garvenor.tool.module.material.myMT.model.MTGroup;

import java.util.ArrayList;
import java.util.List;

public class MtGroupDao {
    private Context context;
    private MtDbHelper dbHelper;
    private SQLiteDatabase db;

    public MtGroupDao(Context context) {
        this.context = context;
        dbHelper = new MtDbHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public void save(MTGroup group, String userId) {
        db.beginTransaction();
        try {
            String groupSql =
                    "REPLACE INTO Table_MT_Group VALUES(" +
                            "?,?,?,?" +
                            ")";
            // The key joins user and name, so saving an existing group again replaces its row;
            // removeGroup relies on this to renumber indexes.
            db.execSQL(groupSql, new Object[]{
                    userId + "_" + NameCodec.encodeName(group.getName()),
                    NameCodec.encodeName(group.getName()),
                    group.getIndex(),
                    userId
            });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteByName(String groupName, String userId) {
        groupName = NameCodec.encodeName(groupName);
        db.beginTransaction();
        try {
            // Both name and user must match, so the same group name of another user stays.
            db.execSQL("DELETE FROM Table_MT_Group WHERE name = ? and userId = ?", new Object[]{groupName, userId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<MTGroup> queryByUserId(String userId) {
        // Highest group_index comes first; callers reverse or renumber from this order.
        Cursor cursor = db.rawQuery("select * from Table_MT_Group where userId = ? order by group_index desc", new String[]{userId});
        List<MTGroup> groups = null;
        if (cursor != null) {
            groups = new ArrayList<MTGroup>();
            while (cursor.moveToNext()) {
                String groupName = cursor.getString(cursor.getColumnIndex("name"));
                String groupIndex = cursor.getString(cursor.getColumnIndex("group_index"));
                groupName = NameCodec.decodeName(groupName);
                // group_index is read as text and parsed, so a non-numeric value throws
                // NumberFormatException.
                MTGroup group = new MTGroup(groupName, Integer.parseInt(groupIndex));
                groups.add(group);
            }
            cursor.close();
        }
        // Null only when the cursor is null; otherwise an empty list when the user has no groups.
        return groups;
    }

    public void close() {
        db.close();
    }
}
