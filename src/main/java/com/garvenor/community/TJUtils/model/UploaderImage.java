/*
 * Pairs an Integer status with a file string for one picture entry. toString quotes file but
 * leaves status bare.
 */
package com.garvenor.community.TJUtils.model;

/**
 * 为pic模块服务
 */
public class UploaderImage {
    public Integer status;
    public String file;

    public UploaderImage() {

    }

    public UploaderImage(Integer status, String file) {
        this.status = status;
        this.file = file;
    }

    @Override
    public String toString() {
        return "UploaderImage{" +
                "status=" + status +
                ", file='" + file + '\'' +
                '}';
    }
}
