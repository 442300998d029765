/*
 * Models a banner response as parsed by GsonUtil.parseIndexBanner: a status string, a URLHeader
 * string and a list of ResultInfo entries. Each entry has eleven public string fields.
 * parseIndexBannerList builds the same entries from a bare JSON array. Unlike DetailInfo and
 * Interes, it does not implement Serializable, so it cannot go through Java serialization as is.
 */
package com.garvenor.community.TJUtils.model;

import java.util.ArrayList;

public class IndexBanner {
    @Override
    public String toString() {
        // Embeds the list through ArrayList.toString, which prints each entry's fields in turn.
        return "IndexBanner{" +
                "status='" + status + '\'' +
                ", result=" + result +
                ", URLHeader='" + URLHeader + '\'' +
                '}';
    }

    /**
     * Public fields filled by Gson by exact name; after a failed parse all three are null, so
     * result needs a null check before iteration.
     */
    public String status;
    public ArrayList<ResultInfo> result;
    public String URLHeader;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
     */
    public ArrayList<ResultInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultInfo> result) {
        this.result = result;
    }

    public String getURLHeader() {
        return URLHeader;
    }

    public void setURLHeader(String URLHeader) {
        this.URLHeader = URLHeader;
    }


    /**
     * Non-static inner class holding eleven public strings, each with a plain getter and setter;
     * none of the accessors checks or converts a value.
     */
    public class ResultInfo{

        public String tpid;
        public String stid;
        public String thid;
        public String name;
        public String file;
        public String type;
        public String url;
        public String pkid;
        public String tytl;
        public String text;
        public String tmor;

        public String getTmor() {
            return tmor;
        }

        public void setTmor(String tmor) {
            this.tmor = tmor;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getStid() {
            return stid;
        }

        public void setStid(String stid) {
            this.stid = stid;
        }

        public String getTytl() {
            return tytl;
        }

        public void setTytl(String tytl) {
            this.tytl = tytl;
        }

        public String getThid() {
            return thid;
        }

        public void setThid(String thid) {
            this.thid = thid;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }


        /**
         * Prints all eleven fields in declaration order; a new field appears here only if it is
         * added by hand.
         */
        @Override
        public String toString() {
            return "ResultInfo{" +
                    "tpid='" + tpid + '\'' +
                    ", stid='" + stid + '\'' +
                    ", thid='" + thid + '\'' +
                    ", name='" + name + '\'' +
                    ", file='" + file + '\'' +
                    ", type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", pkid='" + pkid + '\'' +
                    ", tytl='" + tytl + '\'' +
                    ", text='" + text + '\'' +
                    ", tmor='" + tmor + '\'' +
                    '}';
        }

        /**
         * The type and url accessors follow the same plain pattern; every value stays the raw
         * string Gson stored.
         */
        public void setType(String type) {
            this.type=type;
        }

        public void setUrl(String url) {
            this.url=url;
        }

        public String getType() {
            return this.type;
        }

        public String getUrl() {
            return this.url;
        }

        public String getTpid() {
            return this.tpid;
        }

        public void setTpid(String tpid) {
            this.tpid=tpid;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name=name;
        }

        public String getFile() {
            return this.file;
        }

        public void setFile(String file) {
            this.file=file;
        }
    }
}
