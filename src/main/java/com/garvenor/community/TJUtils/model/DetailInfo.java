/*
 * Models a detail response: a status string, two header strings and a list of entries, each a
 * ResultInfo with 33 string fields. GsonUtil.parseDetailInfo fills the whole object and
 * parseDetailInfoList fills a bare list of entries. Gson writes fields directly by name, whether
 * public or private, so the accessors play no part in parsing. Both classes implement
 * Serializable, so instances can also go through Java serialization.
 */
package com.garvenor.community.TJUtils.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailInfo implements Serializable{

    @Override
    public String toString() {
        // Prints result through ArrayList.toString, which calls each entry's toString, so one log
        // line carries every field of every entry.
        return "DetailInfo{" +
                "status='" + status + '\'' +
                ", result=" + result +
                ", URLHeader='" + URLHeader + '\'' +
                ", avatURLHeader='" + avatURLHeader + '\'' +
                '}';
    }

    public String getAvatURLHeader() {
        return avatURLHeader;
    }

    public void setAvatURLHeader(String avatURLHeader) {
        this.avatURLHeader = avatURLHeader;
    }

    /**
     * The fields sit below the accessors, but declaration order does not affect Gson, which
     * matches each JSON key to a field name exactly, so URLHeader and avatURLHeader are
     * case-sensitive keys.
     */
    public String avatURLHeader;
    public String status;
    /**
     * Null when the key was missing or when parseDetailInfo fell back to new DetailInfo(); callers
     * iterating it must check first.
     */
    public ArrayList<ResultInfo> result;
    public String URLHeader;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<ResultInfo> getResult() {
        return result;
    }

    /**
     * Replaces the reference; the passed list is kept as is, not copied.
     */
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
     * Inner (non-static) class: each instance holds a reference to an enclosing DetailInfo. Java
     * serialization of an entry writes that DetailInfo too, which requires the outer class to stay
     * Serializable.
     */
    public class ResultInfo implements Serializable{

        /**
         * name, intr and avat are private and reachable from outside only through accessors, while
         * later groups such as usid are public and also readable directly.
         */
        private String name;
        private String intr;
        private String avat;

        /**
         * Accessors are not ordered like the fields, but every one of the 33 fields has both a
         * getter and a setter somewhere in the class.
         */
        public String getNmpt() {
            return nmpt;
        }

        public void setNmpt(String nmpt) {
            this.nmpt = nmpt;
        }

        public String getWkid() {
            return wkid;
        }

        public void setWkid(String wkid) {
            this.wkid = wkid;
        }

        public String getIspv() {
            return ispv;
        }

        public void setIspv(String ispv) {
            this.ispv = ispv;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntr() {
            return intr;
        }

        public void setIntr(String intr) {
            this.intr = intr;
        }

        public String getAvat() {
            return avat;
        }

        public void setAvat(String avat) {
            this.avat = avat;
        }

        public String getWhid() {
            return whid;
        }

        public void setWhid(String whid) {
            this.whid = whid;
        }

        public String getGenm() {
            return genm;
        }

        public void setGenm(String genm) {
            this.genm = genm;
        }

        public String getClid() {
            return clid;
        }

        public void setClid(String clid) {
            this.clid = clid;
        }

        /**
         * Private block: Gson still sets these by reflection, so keeping them private does not
         * stop parsing; outside code reads them only through getters.
         */
        private String clid;
        private String ptus;
        private String thus;
        private String genm;
        private String whid;
        private String omid;
        private String type;
        private String usnm;
        private String tpid;
        private String tpnm;
        private String thid;
        private String prid;
        private String tgfl;
        private String tgtx;
        private String time;
        /**
         * Public block: callers may read or assign these directly, bypassing the setters, which
         * only assign anyway.
         */
        public String usid;
        public String nmpr;
        public String ptid;
        public String text;
        public String file;
        public String nmry;
        public String tmrs;
        public String stsh;
        public String avatPath;

        public String tmcl;
        public String geid;
        public String wkid;
        public String ispv;
        public String nmpt;

        /**
         * Lists all 33 fields, in an order that differs from the declarations; a field added to
         * the class appears here only if it is added by hand.
         */
        @Override
        public String toString() {
            return "ResultInfo{" +
                    "name='" + name + '\'' +
                    ", intr='" + intr + '\'' +
                    ", avat='" + avat + '\'' +
                    ", clid='" + clid + '\'' +
                    ", ptus='" + ptus + '\'' +
                    ", thus='" + thus + '\'' +
                    ", genm='" + genm + '\'' +
                    ", omid='" + omid + '\'' +
                    ", type='" + type + '\'' +
                    ", usnm='" + usnm + '\'' +
                    ", tpid='" + tpid + '\'' +
                    ", tpnm='" + tpnm + '\'' +
                    ", thid='" + thid + '\'' +
                    ", prid='" + prid + '\'' +
                    ", tgfl='" + tgfl + '\'' +
                    ", tgtx='" + tgtx + '\'' +
                    ", time='" + time + '\'' +
                    ", usid='" + usid + '\'' +
                    ", nmpr='" + nmpr + '\'' +
                    ", ptid='" + ptid + '\'' +
                    ", text='" + text + '\'' +
                    ", file='" + file + '\'' +
                    ", nmry='" + nmry + '\'' +
                    ", tmrs='" + tmrs + '\'' +
                    ", stsh='" + stsh + '\'' +
                    ", avatPath='" + avatPath + '\'' +
                    ", tmcl='" + tmcl + '\'' +
                    ", geid='" + geid + '\'' +
                    ", wkid='" + wkid + '\'' +
                    ", ispv='" + ispv + '\'' +
                    ", nmpt='" + nmpt + '\'' +
                    ", whid='" + whid + '\'' +
                    ", stus='" + stus + '\'' +
                    '}';
        }

        public String getGeid() {
            return geid;
        }

        public void setGeid(String geid) {
            this.geid = geid;
        }

        public String getTmcl() {
            return tmcl;
        }

        public void setTmcl(String tmcl) {
            this.tmcl = tmcl;
        }

        public String getPtus() {
            return ptus;
        }

        public void setPtus(String ptus) {
            this.ptus = ptus;
        }

        public String getThus() {
            return thus;
        }

        public void setThus(String thus) {
            this.thus = thus;
        }

        /**
         * Declared among the methods, away from the other fields, and private like the first
         * block.
         */
        private String stus;

        public String getStus() {
            return stus;
        }

        public void setStus(String stus) {
            this.stus = stus;
        }


        /**
         * The accessors below use an explicit this. prefix but behave like the others: a plain
         * assignment or return with no checks or conversion.
         */
        public void setOmid(String omid) {
            this.omid=omid;
        }


        public void setType(String type) {
            this.type=type;
        }

        public void setUsnm(String usnm) {
            this.usnm=usnm;
        }

        public void setTpid(String tpid) {
            this.tpid=tpid;
        }

        public void setTpnm(String tpnm) {
            this.tpnm=tpnm;
        }

        public void setThid(String thid) {
            this.thid=thid;
        }

        public void setPrid(String prid) {
            this.prid=prid;
        }

        public void setTgfl(String tgfl) {
            this.tgfl=tgfl;
        }

        public void setTgtx(String tgtx) {
            this.tgtx=tgtx;
        }


        public void setTime(String time) {
            this.time=time;
        }

        /**
         * time is held as a string, so nothing is checked or parsed when it is set or read.
         */
        public String getTime() {
            return this.time;
        }

        public String getOmid() {
            return this.omid;
        }

        public String getType() {
            return this.type;
        }

        public String getUsnm() {
            return this.usnm;
        }

        public String getTpid() {
            return this.tpid;
        }


        public String getTpnm() {
            return this.tpnm;
        }

        public String getThid() {
            return this.thid;
        }

        public String getPrid() {
            return this.prid;
        }

        public String getTgfl() {
            return this.tgfl;
        }

        public String getTgtx() {
            return this.tgtx;
        }


        /**
         * usid is public, so this getter and the setter below give the same access as the field
         * itself.
         */
        public String getUsid() {
            return usid;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

        public String getNmpr() {
            return nmpr;
        }

        public void setNmpr(String nmpr) {
            this.nmpr = nmpr;
        }

        public String getPtid() {
            return ptid;
        }

        public void setPtid(String ptid) {
            this.ptid = ptid;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getNmry() {
            return nmry;
        }

        public void setNmry(String nmry) {
            this.nmry = nmry;
        }

        public String getTmrs() {
            return tmrs;
        }

        public void setTmrs(String tmrs) {
            this.tmrs = tmrs;
        }

        public String getStsh() {
            return stsh;
        }

        public void setStsh(String stsh) {
            this.stsh = stsh;
        }

        /**
         * avatPath is public too; the accessor pair adds no checks.
         */
        public String getAvatPath() {
            return avatPath;
        }

        public void setAvatPath(String avatPath) {
            this.avatPath = avatPath;
        }
    }
}
