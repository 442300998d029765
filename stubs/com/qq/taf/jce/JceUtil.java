package com.qq.taf.jce;

import java.util.Objects;

/**
 * Stands for the JCE codec's helpers (not served): field equality for the structs' equals, arrays
 * compared by content.
 */
public class JceUtil {
    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }
}
