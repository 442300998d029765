/*
 * Layer model that adds brightness, contrast, z-order, rotation and hidden state to TJLayer, each
 * kept as a String. EffectLayerWrapper parses these into numbers and booleans and formats them
 * back.
 */
package com.welrodor.xcommon.model;

public class EffectLayer extends TJLayer {

    /**
     * All fields start null; the EffectLayerWrapper getters that parse them throw until the values
     * are set.
     */
    private String brightness;
    private String contrast;
    private String zIndex;
    /**
     * Held in radians, which is the unit EffectLayerWrapper's degree helpers convert to and from.
     */
    private String rotation;
    /**
     * EffectLayerWrapper.setHidden writes "1" or "0" here.
     */
    private String hidden;

    public EffectLayer() {

    }


    public String getBrightness() {
        return brightness;
    }


    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }


    public String getContrast() {
        return contrast;
    }


    public void setContrast(String contrast) {
        this.contrast = contrast;
    }


    public String getZIndex() {
        return zIndex;
    }


    public void setZIndex(String zIndex) {
        this.zIndex = zIndex;
    }


    public String getRotation() {
        return rotation;
    }


    public void setRotation(String rotation) {
        this.rotation = rotation;
    }


    public String getHidden() {
        return hidden;
    }


    public void setHidden(String hidden) {
        this.hidden = hidden;
    }
}
