/*
 * Receives the result of LayerRepository.fetchLayers as a list of TextStyle objects.
 */
package com.welrodor.xcommon.repository;

import com.welrodor.xcommon.model.TextStyle;

import java.util.List;

public interface LayersCallback {
    void onLayersLoaded(List<TextStyle> layers);
}
