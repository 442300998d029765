/*
 * Typed view of an EffectLayer: getters parse the stored Strings into numbers or booleans, and
 * setters format values back into Strings. The brightness and contrast getters multiply by the
 * shared scale, while the setters store values as given, so the model keeps unscaled figures.
 */
package com.welrodor.xcommon.wrapper;

import com.welrodor.xcommon.model.EffectLayer;

public class EffectLayerWrapper extends LayerWrapper {
    public EffectLayerWrapper(EffectLayer effectLayer, float scale) {
        super(effectLayer, scale);
    }

    public EffectLayerWrapper() {
        super(new EffectLayer(), 1.0f);
    }

    /**
     * The cast holds because every constructor passes an EffectLayer or a RectLayer.
     */
    public EffectLayer getEffectLayer() {
        return (EffectLayer) getLayer();
    }

    public int getBrightness() {
        // Example: a stored "40" with scale 1.5 gives 60. The int cast truncates toward zero, so
        // 1.7 becomes 1. A null value throws.
        return (int) (Float.parseFloat(getEffectLayer().getBrightness()) * scale);
    }

    public void setBrightness(int brightness) {
        getEffectLayer().setBrightness(brightness + "");
    }

    public int getContrast() {
        return (int) (Float.parseFloat(getEffectLayer().getContrast()) * scale);
    }

    public void setContrast(int contrast) {
        getEffectLayer().setContrast(contrast + "");
    }

    public int getZIndex() {
        // Not scaled. Text that is not an integer, such as "2.0", throws NumberFormatException.
        return Integer.parseInt(getEffectLayer().getZIndex());
    }

    public void setZIndex(int zindex) {
        getEffectLayer().setZIndex(zindex + "");
    }

    public float getRotation() {
        // Radians, not scaled.
        return Float.parseFloat(getEffectLayer().getRotation());
    }

    public void setRotation(float rotation) {
        getEffectLayer().setRotation(rotation + "");
    }

    public float getRotationDegrees() {
        // Example: a stored 3.14159 gives about 180 degrees.
        return (float) (getRotation() / Math.PI * 180.0f);
    }

    public void setRotationDegrees(float rotation) {
        // Dividing by 360 and multiplying by 2π is the same as multiplying by π/180; 90 degrees is
        // stored as about 1.5708.
        setRotation((float) ((rotation / 360.0f) * 2 * Math.PI));
    }

    public boolean isFlipEnabled() {
        // Reads the base flip field with the same test as LayerWrapper.isFlipped: anything but
        // "0", null included, counts as enabled.
        return !"0".equals(getEffectLayer().getFlip());
    }

    public void setHidden(boolean hidden) {
        // Writes "1" or "0"; this wrapper has no getter for this field.
        if (hidden)
            getEffectLayer().setHidden("1");
        else
            getEffectLayer().setHidden("0");
    }

}
