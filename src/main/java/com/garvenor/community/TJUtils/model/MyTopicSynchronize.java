/*
 * Receives the reply of an update check on followed topics. It holds a status string, a list of
 * Data entries that each pair tpid with isma, and an uploadComleted string. Every value, including
 * the numbers in the sample, is kept as a String, so callers compare with equals, as in
 * "200".equals(getStatus()), or parse the value first.
 */
package com.garvenor.community.TJUtils.model;

import java.util.ArrayList;

/**
 * 检查是否有关注的话题更新数据时用到
 */
public class MyTopicSynchronize {

    /**
     * status : 200
     * data : [{"tpid":"15","isma":"1"},{"tpid":"22","isma":"1"}]
     * uploadComleted : 1
     */

    public String status;
    public ArrayList<Data> data;
    public String uploadComleted;

    @Override
    public String toString() {
        return "MyTopicSynchronize{" +
                "status='" + status + '\'' +
                ", data=" + data +
                ", uploadComleted='" + uploadComleted + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public String getUploadComleted() {
        return uploadComleted;
    }

    public void setUploadComleted(String uploadComleted) {
        this.uploadComleted = uploadComleted;
    }

    /**
     * Data is a non-static inner class, so creating one in code needs an enclosing instance, as in
     * sync.new Data(). Each entry also keeps a reference to that outer object.
     */
    public class Data {
        /**
         * tpid : 15
         * isma : 1
         */

        public String tpid;
        public String isma;

        @Override
        public String toString() {
            return "Data{" +
                    "tpid='" + tpid + '\'' +
                    ", isma='" + isma + '\'' +
                    '}';
        }

        public void setTpid(String tpid) {
            this.tpid = tpid;
        }

        public void setIsma(String isma) {
            this.isma = isma;
        }

        public String getTpid() {
            return tpid;
        }

        public String getIsma() {
            return isma;
        }
    }
}
