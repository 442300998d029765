package com.garvenor.tool.module.crop.view;

/**
 * Hears a HorizontalScaleView: the start and end of a drag, every change of the value under the
 * centre marker, and the label to draw under a long tick.
 */
public interface OnScaleChangeListener {

    void onScrollStart();

    void onScrollEnd();

    /**
     * @param value the value rounded to a whole unit
     * @param exact the scroll position in units, 0 at the left end of the range
     */
    void onValueChanged(int value, float exact);

    /**
     * The label of tick index (0 at the left end), or null for the view's own label.
     */
    String getLabel(int index);
}
