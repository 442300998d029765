/*
 * Holds an account's login status string and a nested record of four per-platform binding status
 * strings. Each value is a public field that also has a getter and a setter. The outer toString
 * embeds the nested record's own toString for logging.
 */
package com.garvenor.community.TJMinePage.bind;

/**
 * 获取绑定帐号登录状态
 */

public class BindInfo {
    public String status;//帐户登录状态
    public BindStaList bindStaList;

    /**
     * Non-static inner class, so creating one with new needs an enclosing BindInfo instance, as in
     * outer.new BindStaList().
     */
    public class BindStaList {
        public String qqidBind;//qq 绑定状态
        public String wcidBind;//微信绑定状态
        public String wbidBind;//微博绑定状态
        public String fbidBind;//facebook绑定状态

        @Override
        public String toString() {
            return "bindStaList{" +
                    "qqidBind='" + qqidBind + '\'' +
                    ", wcidBind='" + wcidBind + '\'' +
                    ", wbidBind='" + wbidBind + '\'' +
                    ", fbidBind='" + fbidBind + '\'' +
                    '}';
        }

        public void setQqidBind(String qqidBind) {
            this.qqidBind = qqidBind;
        }

        public void setWcidBind(String wcidBind) {
            this.wcidBind = wcidBind;
        }

        public void setWbidBind(String wbidBind) {
            this.wbidBind = wbidBind;
        }

        public void setFbidBind(String fbidBind) {
            this.fbidBind = fbidBind;
        }

        public String getQqidBind() {
            return qqidBind;
        }

        public String getWcidBind() {
            return wcidBind;
        }

        public String getWbidBind() {
            return wbidBind;
        }

        public String getFbidBind() {
            return fbidBind;
        }
    }

    /**
     * A null bindStaList prints as "bindStaList=null" instead of throwing, because string
     * concatenation turns null into "null".
     */
    @Override
    public String toString() {
        return "Bind{" +
                "status='" + status + '\'' +
                ", bindStaList=" + bindStaList +
                '}';
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setBindStaList(BindStaList bindStaList) {
        this.bindStaList = bindStaList;
    }

    public BindStaList getBindStaList() {
        return bindStaList;
    }
}
