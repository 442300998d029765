/*
 * Receives a list of picture entries: status, showUrl and imageUrl as strings, and data as a list
 * of Mdata, each a pkid and a file path. The public fields and the bean accessors reach the same
 * storage, so a value set either way is seen by both.
 */
package com.garvenor.community.TJUtils.model;

import java.util.ArrayList;

/**
 * 记录豆包图片数据的实体类
 */
public class ShowList {

    /**
     * status : 200
     * data : [{"pkid":"5be5605ff6efb50765e8c950","file":"images/omja/0.jpg"},{"pkid":"5be5605ff6efb50765e8c951","file":"images/omja/1.jpg"},{"pkid":"5be5605ff6efb50765e8c952","file":"images/omja/2.jpg"},{"pkid":"5be5605ff6efb50765e8c953","file":"images/omja/3.jpg"},{"pkid":"5be5605ff6efb50765e8c954","file":"images/omja/module-rank-4.jpg"},{"pkid":"5be5605ff6efb50765e8c955","file":"images/omja/module-rank-5.jpg"},{"pkid":"5be5605ff6efb50765e8c98b","file":"images/omja/module-rank-6.jpg"}]
     */

    public String status;
    public String showUrl;
    public String imageUrl;
    /**
     * data stays null until it is set, so iterating getData() before then throws
     * NullPointerException.
     */
    public ArrayList<Mdata> data;


    @Override
    public String toString() {
        return "ShowList{" +
                "status='" + status + '\'' +
                ", data=" + data +
                ", showUrl='" + showUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Mdata> getData() {
        return data;
    }

    public void setData(ArrayList<Mdata> data) {
        this.data = data;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Mdata is a non-static inner class. Unlike the outer class, its fields are private, so they
     * are reached only through these getters and setters. Building one in code needs an enclosing
     * ShowList, as in list.new Mdata().
     */
    public class Mdata {
        /**
         * pkid : 5be5605ff6efb50765e8c950
         * file : images/omja/0.jpg
         */

        private String pkid;
        /**
         * file holds a relative path such as images/omja/0.jpg in the sample. Nothing here joins
         * it with showUrl or imageUrl.
         */
        private String file;

        @Override
        public String toString() {
            return "Mdata{" +
                    "pkid='" + pkid + '\'' +
                    ", file='" + file + '\'' +
                    '}';
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
