/*
 * Receives a list reply: status and URLHeader as strings, and data as a list of TopicData. Each
 * TopicData holds name, tpid, tmmd, stup, stus and isma, all as strings. The fields are public and
 * also have bean accessors over the same storage. The layout matches the outer TopicInfo, except
 * that the list is named data and holds a different element type.
 */
package com.garvenor.community.TJUtils.model;

import java.util.ArrayList;

/**
 *json解析的结果接收的javabean的data部分
 */
public class TopicSqlData {

    public String status;
    /**
     * data stays null until it is assigned, so check it before iterating.
     */
    public ArrayList<TopicData> data;
    public String URLHeader;

    @Override
    public String toString() {
        return "TopicInfo{" +
                "status='" + status + '\'' +
                ", data=" + data +
                ", URLHeader='" + URLHeader + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<TopicData> getData() {
        return data;
    }

    public void setData(ArrayList<TopicData> data) {
        this.data = data;
    }

    public String getURLHeader() {
        return URLHeader;
    }

    public void setURLHeader(String URLHeader) {
        this.URLHeader = URLHeader;
    }

    /**
     * TopicData is a non-static inner class, so each instance holds a reference to its
     * TopicSqlData, and creating one in code needs outer.new TopicData(). Unlike TopicInfo's
     * entries, it is not Serializable.
     */
    public class TopicData {
        /**
         * name : TERE在这里建立学弟学妹专区
         * tpid : 5
         * tmmd : 1
         * stup : 0
         * stus : images/face0.jpg
         * isma : 0
         */

        public String name;
        public String tpid;
        public String tmmd;
        public String stup;
        public String stus;
        /**
         * Sample values of isma and stup are digit strings such as "0". Compare them with equals,
         * since == on Strings compares references.
         */
        public String isma;

        @Override
        public String toString() {
            return "TopicData{" +
                    "name='" + name + '\'' +
                    ", tpid='" + tpid + '\'' +
                    ", tmmd='" + tmmd + '\'' +
                    ", stup='" + stup + '\'' +
                    ", stus='" + stus + '\'' +
                    ", isma='" + isma + '\'' +
                    '}';
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTpid() {
            return tpid;
        }

        public void setTpid(String tpid) {
            this.tpid = tpid;
        }

        public String getTmmd() {
            return tmmd;
        }

        public void setTmmd(String tmmd) {
            this.tmmd = tmmd;
        }

        public String getStup() {
            return stup;
        }

        public void setStup(String stup) {
            this.stup = stup;
        }

        public String getStus() {
            return stus;
        }

        public void setStus(String stus) {
            this.stus = stus;
        }

        public String getIsma() {
            return isma;
        }

        public void setIsma(String isma) {
            this.isma = isma;
        }
    }
}
