package com.tencent.download.core;

/**
 * Stands for DownloadResult of Tencent's cloud download SDK (not served): where a download was
 * saved.
 */
public class DownloadResult {
    private final String path;

    public DownloadResult(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
