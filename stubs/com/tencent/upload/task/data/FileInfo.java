package com.tencent.upload.task.data;

/**
 * Stands for FileInfo of Tencent's cloud upload SDK (not served): the uploaded file, by the URL it
 * can be downloaded from.
 */
public class FileInfo {
    public String url;

    public FileInfo(String url) {
        this.url = url;
    }
}
