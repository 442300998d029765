/*
 * Mutable text settings made of the text, a font name and a bold flag;
 * LayersCallback.onLayersLoaded delivers a list of these.
 */
package com.welrodor.xcommon.model;

public class TextStyle {

    private String text;
    private String fontName;

    private boolean bold;

    public TextStyle(String text, String fontName, boolean bold) {
        this.bold = bold;
        this.text = text;
        this.fontName = fontName;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }


    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
