/*
 * Pairs a loaded Typeface with its display name; both fields are public and can be changed after
 * construction.
 */
package com.welrodor.xcommon;

import android.graphics.Typeface;

public class FontItem {
    public Typeface typeface;
    public String name;

    public FontItem(Typeface typeface, String name) {
        this.typeface = typeface;
        this.name = name;
    }
}
