/*
 * Typed access to a RectLayer's edges, corner radius and opacity, on top of the effect accessors
 * inherited from EffectLayerWrapper. Each getter here parses the String, multiplies it by scale
 * and truncates to int, and each setter stores its int unscaled.
 */
package com.welrodor.xcommon.wrapper;

import com.welrodor.xcommon.model.RectLayer;

public class RectLayerWrapper extends EffectLayerWrapper {
    public RectLayerWrapper(RectLayer mRectLayer, float scale) {
        super(mRectLayer, scale);
    }

    public RectLayerWrapper() {
        super(new RectLayer(), 1.0f);
    }

    public RectLayer getRectLayer() {
        // The cast holds because both constructors pass a RectLayer.
        return (RectLayer) getLayer();
    }


    public int getLeft() {
        // Example: left "30" at scale 2 gives 60, and "0.4" at scale 1 truncates to 0. A null edge
        // throws.
        return (int) (Float.parseFloat(getRectLayer().getLeft()) * scale);
    }


    public void setLeft(int left) {
        getRectLayer().setLeft(left + "");
    }


    public int getTop() {
        return (int) (Float.parseFloat(getRectLayer().getTop()) * scale);
    }


    public void setTop(int top) {
        getRectLayer().setTop(top + "");
    }


    public int getRight() {
        return (int) (Float.parseFloat(getRectLayer().getRight()) * scale);
    }


    public void setRight(int right) {
        getRectLayer().setRight(right + "");
    }


    public int getBottom() {
        return (int) (Float.parseFloat(getRectLayer().getBottom()) * scale);
    }


    public void setBottom(int bottom) {
        getRectLayer().setBottom(bottom + "");
    }


    public int getCornerRadius() {
        return (int) (Float.parseFloat(getRectLayer().getCornerRadius()) * scale);
    }


    public void setCornerRadius(int cornerRadius) {
        getRectLayer().setCornerRadius(cornerRadius + "");
    }


    public int getOpacity() {
        // Opacity is scaled like the edges, so a stored "50" reads as 100 at scale 2.
        return (int) (Float.parseFloat(getRectLayer().getOpacity()) * scale);
    }


    public void setOpacity(int opacity) {
        // Stored as given, without undoing the scale the getter applies.
        getRectLayer().setOpacity(opacity + "");
    }
}
