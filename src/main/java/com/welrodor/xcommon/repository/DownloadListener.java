/*
 * Callbacks for LayerRepository.downloadLayers that report a start, integer progress updates, and
 * completion.
 */
package com.welrodor.xcommon.repository;

public interface DownloadListener
{
    void onStart();
    void onProgress(int progress);
    void onComplete();
}
