/*
 * Both methods return their argument unchanged, so group names are stored and read exactly as
 * given.
 */
package com.garvenor.tool.module.material.codec;

public class NameCodec {
    public static String encodeName(String name){
        return name;
    }

    public static String decodeName(String name){
        return name;
    }
}
