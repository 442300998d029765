package com.garvenor.imageprocessingkit.androidextensions;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

public class ViewOperation {

    private static float getScaleLength(int length, float scale) {
        return (float)length * scale;
    }

    /**
     * offset between the scaled and unscaled width, split to each side
     * since the view scales around its center
     */
    public static float getDisparityX(View v) {
        return (getScaleWidth(v)-v.getWidth()) / 2.0f;
    }

    public static float getDisparityY(View v) {
        return (getScaleHeight(v)-v.getHeight()) / 2.0f;
    }

    public static void setCenterX(View v, float x) {
        // x is the new center in parent coordinates; the unscaled width is used.
        v.setX(x - v.getWidth() / 2.0f);
    }

    public static void setCenterY(View v, float y) {
        v.setY(y - v.getHeight() / 2.0f);
    }

    public static void setCenter(View v, PointF heart){
        v.setX(heart.x - v.getWidth() / 2.0f);
        v.setY(heart.y - v.getHeight() / 2.0f);
    }

    public static PointF getHeart(View v){
        // Center in the view's own coordinates, not its position in the parent.
        return new PointF(v.getWidth()/2.0f, v.getHeight()/2.0f);
    }
    /**
     * get view's scale width
     */
    public static float getScaleWidth(View v) {
        return getScaleLength(v.getWidth(), v.getScaleX());
    }

    public static float getScaleHeight(View v) {
        return getScaleLength(v.getHeight(), v.getScaleY());
    }

    /**
     * get view's scaled left / top
     * set x,y
     */
    public static float getScaleX(View v) {
        // Example: width 100, scaleX 2, x 50 gives disparity 50 and scaled left 0.
        return v.getX() - getDisparityX(v);
    }

    public static float getScaleY(View v) {
        return v.getY() - getDisparityY(v);
    }

    public static void setScaleX(View v, float x) {
        // Inverse of getScaleX: x is the desired scaled left edge.
        v.setX(x + getDisparityX(v));
    }

    public static void setScaleY(View v, float y) {
        v.setY(y + getDisparityY(v));
    }

    /**
     * get view's scale bottom
     */
    public static float getScaleBottom(View v) {
        return v.getY() + v.getHeight() + getDisparityY(v);
    }

    public static float getScaleRight(View v) {
        return v.getX() + v.getWidth() + getDisparityX(v);
    }
    /**
     * return RectF from Left, Top, Right, Bottom
     */
    public static RectF getRectF(View v) {
        // Layout bounds; these ignore translation and scale, unlike getScaleRectF.
        return new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /**
     * return scaled RectF from scaled left, top, width and height
     */
    public static RectF getScaleRectF(View v) {
        float left = getScaleX(v);
        float top = getScaleY(v);
        return new RectF(left, top, left + getScaleWidth(v),top + getScaleHeight(v));
    }

}
