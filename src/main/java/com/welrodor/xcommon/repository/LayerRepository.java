/*
 * Contract for getting layer lists: load them from a path, fetch them with the result delivered
 * through a LayersCallback, download them by name with progress reported to a DownloadListener,
 * and save them.
 */
package com.welrodor.xcommon.repository;

import android.content.Context;

import com.welrodor.xcommon.model.TJLayer;

import java.util.List;

public interface LayerRepository
{
    List<TJLayer> loadLayers(String path);
    void fetchLayers(Context context, LayersCallback callback);
    void downloadLayers(Context context, String name, DownloadListener downloadListener);
    void saveLayers(List<TJLayer> layers);
}
