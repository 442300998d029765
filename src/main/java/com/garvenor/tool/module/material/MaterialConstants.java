/*
 * Holds a single public constant, ALL, whose value is the Chinese word for all.
 */
package com.garvenor.tool.module.material;

public class MaterialConstants {
    public static final String ALL = "全部";
}
