/*
 * Holds the result of a topic sync call: an operation status string, a list of per-topic entries
 * and an upload-completed status string. Each entry carries a topic id and an isma string. The
 * outer toString prints the list, which calls each entry's toString in turn.
 */
package com.garvenor.community.TJMinePage.bind;

import java.util.ArrayList;

/**
 * 同步
 */

public class MyTopicSynchronize2 {
    public String status;//接口操作状态
    /**
     * May be null when unset; getData returns this same list object, so changes made by callers
     * show up here.
     */
    public ArrayList<Data> data;
    public String uploadCompleted;//上传完成状态

    /**
     * Non-static inner class: constructing one with new needs an enclosing MyTopicSynchronize2
     * instance.
     */
    public class Data {
        public String tpid;//话题ID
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

    @Override
    public String toString() {
        return "MyTopicSynchronize{" +
                "status='" + status + '\'' +
                ", data=" + data +
                ", uploadComleted='" + uploadCompleted + '\'' +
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

    public String getUploadCompleted() {
        return uploadCompleted;
    }

    public void setUploadCompleted(String upload_completed) {
        this.uploadCompleted = upload_completed;
    }
}
