/*
 * Names MtDbHelper uses to build Table_mat, keyed by _id, whose userId column defaults to '0'.
 */
package com.garvenor.tool.module.material.myMT.db;

/**
 * 本地素材标题 本地数据存储
 */
public class MatTable {
    public static final String tableName = "Table_mat";
    public static final String id = "_id";
    public static final String userId = "userId";
    public static final String title = "title";
    public static final String type = "type";
    public static final String time = "time";
}
