/*
 * Callback contract with no arguments, for a layer being changed or removed.
 */
package com.garvenor.tool.module.layer.activity;

public interface LayerListener {
    void onLayerChanged();
    void onLayerRemoved();
}
