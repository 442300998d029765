package com.garvenor.tool.module.layer.view.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A text layer. Its TextView holds the text and the style; the layer shows that TextView drawn
 * into a bitmap, one bitmap pixel to one layout pixel, and draws it again whenever the text or the
 * style changes.
 */
public class TextLayerView extends LayerView {

    private TextView textView;
    /**
     * False while the layer asks for a font this phone does not have; needFontName names it.
     */
    private boolean existFont = true;
    private String needFontName;

    // The text and style as backupState last recorded them.
    private CharSequence backupText;
    private int backupColor;
    private int backupGravity;
    private Typeface backupTypeface;
    private float backupTextSize;

    public TextLayerView(Context context, TextView textView) {
        super(context);
        this.textView = textView;
        // The TextView is never added to a parent; once drawn, setText reads its LayoutParams.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return textView;
    }

    public String getNeedFontName() {
        return needFontName;
    }

    public void setNeedFontName(String needFontName) {
        this.needFontName = needFontName;
    }

    public boolean isExistFont() {
        return existFont;
    }

    public void setExistFont(boolean existFont) {
        this.existFont = existFont;
    }

    /**
     * The same as isFlipped.
     */
    public boolean isMirror() {
        return isFlipped();
    }

    public void setText(String text) {
        textView.setText(text);
        updateText();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
        updateText();
    }

    /**
     * TextView adds TOP when the gravity has no vertical part, so START becomes START|TOP.
     */
    public void setTextGravity(int gravity) {
        textView.setGravity(gravity);
        updateText();
    }

    public void setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
        updateText();
    }

    /**
     * Frames the layer while its text is edited, and shows the text as its TextView now has it.
     */
    public void enterEditMode() {
        showBorder();
        updateText();
    }

    /**
     * Records the text and the style as they are now.
     */
    public void backupState() {
        backupText = textView.getText();
        backupColor = textView.getCurrentTextColor();
        backupGravity = textView.getGravity();
        backupTypeface = textView.getTypeface();
        backupTextSize = textView.getTextSize();
    }

    /**
     * Gives up the missing font: the text keeps the typeface its TextView has now (the fallback
     * chosen when the layer was restored), and no font is asked for any more.
     */
    public void applyFont() {
        needFontName = null;
    }

    /**
     * Draws the text again into the layer's bitmap. The layer takes the new bitmap's size and stays
     * centred where it was.
     */
    public void updateText() {
        Bitmap bitmap = renderText();
        setImageBitmap(bitmap);
        setLayerSize(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Called at the end of a pinch: the text size follows the layer's new height, and the text is
     * drawn again at that size, so it stays sharp.
     */
    @Override
    protected void onLayerUpdate() {
        ViewGroup.LayoutParams lp = getLayerLayoutParams();
        int layerHeight = lp.height;
        setLayerLayoutParams(lp);
        float scale = layerHeight * 1.0f / getBitmap().getHeight();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        updateText();
    }

    /**
     * The TextView measured to its text, laid out and drawn on a transparent bitmap of that size.
     */
    Bitmap renderText() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        textView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
