package com.garvenor.tool.module.material.myMT.db;

/**
 * Column name constants for Table_MT_Group. Its user column is "userId", while the other material
 * tables use "user_id".
 */
public class MtGroupTable {
    public static final String tableName = "Table_MT_Group";
    public static final String id = "_id";
    public static final String name = "name";
    public static final String groupIndex = "group_index";
    public static final String userId = "userId";
}
