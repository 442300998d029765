/*
 * Pairs a boxed Integer status with a file string; the no-argument constructor leaves both null,
 * so status must be null-checked before unboxing.
 */
package com.garvenor.community.TJUtils.model;

public class DownloaderImage {
    public DownloaderImage(Integer status, String file) {
        this.status = status;
        this.file = file;
    }

    public DownloaderImage() {

    }

    public Integer status;
    public String file;//名称

    @Override
    public String toString() {
        return "DownloaderImage{" +
                "status=" + status +
                ", file='" + file + '\'' +
                '}';
    }
}
