/*
 * Intent extra keys for the crop screens: TYPE and OUT_TYPE name input and output kinds,
 * TYPE_BITMAP and TYPE_PATH are their values, and BYTES and PATH carry the input.
 */
package com.garvenor.tool.module.crop.activity;

public class IntentKeys {

    public static final String TYPE = "type";//输入参数类型
    public static final String OUT_TYPE = "out_type";//输出参数类型
    public static final String TYPE_BITMAP = "type_bitmap";
    public static final String TYPE_PATH = "type_path";

    //输入参数
    public static final String BYTES = "bytes";
    public static final String PATH = "path";

}
