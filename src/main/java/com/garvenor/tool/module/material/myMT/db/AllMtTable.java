/*
 * Column and table names that MtDbHelper concatenates into its CREATE TABLE and ALTER TABLE
 * statements for Table_All_MT.
 */
package com.garvenor.tool.module.material.myMT.db;

public class AllMtTable {
    public static final String tableName = "Table_All_MT";
    public static final String id = "_id";
    public static final String fileName = "file_name";
    public static final String userId = "user_id";
    public static final String type = "type";
    public static final String time = "time";
    public static final String upLoad = "up_load";
}
