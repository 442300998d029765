package com.garvenor.tool.module.material.myMT.db;

/**
 * Column name constants for Table_MyMT. This is the only material table with a group_name column.
 */
public class MyMtTable {
    public static final String tableName = "Table_MyMT";
    public static final String id = "_id";
    public static final String fileName = "file_name";
    public static final String userId = "user_id";
    public static final String type = "type";
    public static final String time = "time";
    public static final String groupName = "group_name";
    public static final String upLoad = "up_load";
}
