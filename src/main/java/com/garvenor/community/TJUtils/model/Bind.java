/*
 * Holds a bind-status response as parsed by GsonUtil.parseBind: a status string and one nested
 * object with four string fields. Gson fills the public fields by name, so the field names must
 * match the JSON keys shown in the comments exactly, including case.
 */
package com.garvenor.community.TJUtils.model;

public class Bind {


    /**
     * status :
     * bindStaList : {"qqidBind":"","wcidBind":"","wbidBind":"","fbidBind":""}
     */

    public String status;
    /**
     * The field shares its name with its type, the inner class bindStaList. It stays null when the
     * key is absent or when parsing fell back to new Bind().
     */
    public bindStaList bindStaList;

    @Override
    public String toString() {
        // Embeds the nested object's own toString output, or the text null when it is unset.
        return "Bind{" +
                "status='" + status + '\'' +
                ", bindStaList=" + bindStaList +
                '}';
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBindStaList(Bind.bindStaList bindStaList) {
        this.bindStaList = bindStaList;
    }

    public String getStatus() {
        return status;
    }

    public Bind.bindStaList getBindStaList() {
        return bindStaList;
    }



    /**
     * Non-static inner class, so each instance is tied to an enclosing Bind; its four strings have
     * plain getters and setters with no checks.
     */
    public class bindStaList {
        /**
         * qqidBind :
         * wcidBind :
         * wbidBind :
         * fbidBind :
         */

        public String qqidBind;
        public String wcidBind;
        public String wbidBind;
        public String fbidBind;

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
}
