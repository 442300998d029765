package com.welrodor.xcommon;

/**
 * The text colours offered in the layer editor's colour strip, in strip order, as "#RRGGBB".
 */
public class ColorPalette {
    public static final String[] COLORS = {
            "#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#FF9800",
            "#FFEB3B", "#4CAF50", "#00BCD4", "#2196F3", "#9C27B0"
    };

    /**
     * The same array as COLORS, under the name some callers use.
     */
    public static final String[] colors = COLORS;
}
