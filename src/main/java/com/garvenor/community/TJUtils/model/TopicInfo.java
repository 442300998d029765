/*
 * Receives a topic reply as a JavaBean: a status string, a list of TopicResult entries and a
 * URLHeader string. Each TopicResult holds thirty-four String fields, so numbers, IDs and times
 * all arrive as text and must be parsed before any arithmetic. Both classes implement
 * Serializable. Because TopicResult is a non-static inner class, serializing one entry also writes
 * its enclosing TopicInfo through the implicit outer reference.
 */
package com.garvenor.community.TJUtils.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *json解析的结果接收的javabean
 */
public class TopicInfo implements Serializable {

    /**
     * status : 200
     * result : [{"genm":"ry","avatPath":"images/touxiang0.jpg","clid":"1","geid":"1","bgim":"images/testImage.jpg","prid":"2","nmpt":"lv","thid":"1","file":"images/testImage.jpg","tmcl":"休闲","tmrs":"异国风情","whid":"2","time":"1503749964102","intr":"旅行首先是去经受景色的绮丽和壮观，领略人文的独特和深邃，感受心灵的愉悦和轻快，其次是从中学到舍弃。__  点亮首页 "}]
     * status : 200
     */

    public String status;
    /**
     * result stays null until it is assigned by setResult or directly, so callers iterating
     * getResult() must check for null first.
     */
    public ArrayList<TopicResult> result;
    /**
     * URLHeader is stored next to the list, but no method here combines it with the relative paths
     * in file, bgim or avatPath, such as images/testImage.jpg.
     */
    public String URLHeader;

    /**
     * The list is printed by ArrayList.toString, which calls TopicResult.toString on each entry,
     * so one call prints every field of every result.
     */
    @Override
    public String toString() {
        return "TopicInfo{" +
                "status='" + status + '\'' +
                ", result=" + result +
                ", URLHeader='" + URLHeader + '\'' +
                '}';
    }

    /**
     * status is text, so the check is "200".equals(getStatus()). A null status makes that call
     * return false instead of throwing.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's result.
     */
    public ArrayList<TopicResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<TopicResult> result) {
        this.result = result;
    }

    public String getURLHeader() {
        return URLHeader;
    }

    public void setURLHeader(String URLHeader) {
        this.URLHeader = URLHeader;
    }

    /**
     * TopicResult must be created through an enclosing TopicInfo, as in info.new TopicResult(),
     * because it is non-static. Every field is public and also has a getter and a setter over the
     * same storage, so direct assignment and accessor calls are interchangeable.
     */
    public class TopicResult implements Serializable {
        /**
         * genm : ry
         * avatPath : images/touxiang0.jpg
         * clid : 1
         * geid : 1
         * bgim : images/testImage.jpg
         * prid : 2
         * nmpt : lv
         * thid : 1
         * file : images/testImage.jpg
         * tmcl : 休闲
         * tmrs : 异国风情
         * whid : 2
         * time : 1503749964102
         * intr : 旅行首先是去经受景色的绮丽和壮观，领略人文的独特和深邃，感受心灵的愉悦和轻快，其次是从中学到舍弃。__  点亮首页
         * omid : 是发起人的ID
         * tpid :是话题的名称
         * whid :是话题的id
         * type : 是表示是投票还是发言  0 为投票，1为发言
         * tgfl : 是发起人头像名称
         * tgtx : 是发起人名称
         */

        public String name;
        public String thid;
        /**
         * type is a digit string, and per the note above it separates the two kinds. Test it with
         * "0".equals(type) rather than ==, which compares String references.
         */
        public String type;
        public String file;
        public String bgim;
        /**
         * intr can hold long, multi-sentence text, as the sample shows, and toString prints it in
         * full.
         */
        public String intr;
        public String nmus;
        public String nmpt;
        public String usnm;
        public String prid;
        public String text;
        public String tmrs;
        public String whid;
        public String tpid;
        public String tpnm;
        public String clid;
        public String geid;
        public String genm;
        /**
         * avatPath and avat are separate fields with separate accessors, so setting one leaves the
         * other unchanged.
         */
        public String avatPath;
        public String usid;
        public String urid;
        public String urnm;
        public String avat;
        public String tmcl;
        public String nmpr;
        public String stsh;
        public String stus;
        public String nmry;
        public String nmcm;
        public String omid;
        public String ptid;
        public String tgfl;
        public String tgtx;
        /**
         * time arrives as text such as "1503749964102". That value exceeds Integer.MAX_VALUE of
         * 2147483647, so Integer.parseInt throws NumberFormatException on it, while Long.parseLong
         * returns it.
         */
        public String time;

        /**
         * The accessors follow no grouping. Each getter or setter reads or writes only its own
         * same-named field, with no validation or conversion.
         */
        public String getNmcm() {
            return nmcm;
        }

        public void setNmcm(String nmcm) {
            this.nmcm = nmcm;
        }

        /**
         * Prints all thirty-four fields, starting with omid, ptid, time, tgfl and tgtx rather than
         * following declaration order. A new field must be added here by hand to appear in logs.
         */
        @Override
        public String toString() {
            return "TopicResult{" +
                    "omid='" + omid + '\'' +
                    ", ptid='" + ptid + '\'' +
                    ", time='" + time + '\'' +
                    ", tgfl='" + tgfl + '\'' +
                    ", tgtx='" + tgtx + '\'' +
                    ", name='" + name + '\'' +
                    ", thid='" + thid + '\'' +
                    ", type='" + type + '\'' +
                    ", file='" + file + '\'' +
                    ", bgim='" + bgim + '\'' +
                    ", intr='" + intr + '\'' +
                    ", nmus='" + nmus + '\'' +
                    ", nmpt='" + nmpt + '\'' +
                    ", usnm='" + usnm + '\'' +
                    ", prid='" + prid + '\'' +
                    ", text='" + text + '\'' +
                    ", tmrs='" + tmrs + '\'' +
                    ", whid='" + whid + '\'' +
                    ", tpid='" + tpid + '\'' +
                    ", tpnm='" + tpnm + '\'' +
                    ", clid='" + clid + '\'' +
                    ", geid='" + geid + '\'' +
                    ", genm='" + genm + '\'' +
                    ", avatPath='" + avatPath + '\'' +
                    ", usid='" + usid + '\'' +
                    ", urid='" + urid + '\'' +
                    ", urnm='" + urnm + '\'' +
                    ", avat='" + avat + '\'' +
                    ", tmcl='" + tmcl + '\'' +
                    ", nmpr='" + nmpr + '\'' +
                    ", stsh='" + stsh + '\'' +
                    ", stus='" + stus + '\'' +
                    ", nmry='" + nmry + '\'' +
                    ", nmcm='" + nmcm + '\'' +
                    '}';
        }

        public String getNmpr() {
            return nmpr;
        }

        public void setNmpr(String nmpr) {
            this.nmpr = nmpr;
        }

        public String getStus() {
            return stus;
        }

        public void setStus(String stus) {
            this.stus = stus;
        }

        public String getNmry() {
            return nmry;
        }

        public void setNmry(String nmry) {
            this.nmry = nmry;
        }

        public String getTmcl() {
            return tmcl;
        }

        public void setTmcl(String tmcl) {
            this.tmcl = tmcl;
        }

        public String getOmid() {
            return omid;
        }

        public void setOmid(String omid) {
            this.omid = omid;
        }

        public String getPtid() {
            return ptid;
        }

        public void setPtid(String ptid) {
            this.ptid = ptid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTgfl() {
            return tgfl;
        }

        public void setTgfl(String tgfl) {
            this.tgfl = tgfl;
        }

        public String getTgtx() {
            return tgtx;
        }

        public void setTgtx(String tgtx) {
            this.tgtx = tgtx;
        }

        public String getAvat() {
            return avat;
        }

        public void setAvat(String avat) {
            this.avat = avat;
        }

        /**
         * setclid and setClid further down both write clid, and getclid and getClid both read it,
         * so either spelling reaches the same value.
         */
        public void setclid(String clid) {
            this.clid = clid;
        }

        public void setGeid(String geid) {
            this.geid = geid;
        }

        public void setGenm(String genm) {
            this.genm = genm;
        }

        public void setAvatPath(String avatPath) {
            this.avatPath = avatPath;
        }

        public String getclid() {
            return clid;
        }

        public String getGeid() {
            return geid;
        }

        public String getGenm() {
            return genm;
        }

        public String getAvatPath() {
            return avatPath;
        }

        public void setClid(String clid) {
            this.clid = clid;
        }

        public String getClid() {
            return clid;
        }

        public void setWhid(String whid) {
            this.whid = whid;
        }

        public void setTpid(String tpid) {
            this.tpid = tpid;
        }

        public void setTpnm(String tpnm) {
            this.tpnm = tpnm;
        }

        public void setStsh(String stsh) {
            this.stsh = stsh;
        }

        public String getWhid() {
            return whid;
        }

        public String getTpid() {
            return tpid;
        }

        public String getTpnm() {
            return tpnm;
        }

        public String getStsh() {
            return stsh;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTmrs(String tmrs) {
            this.tmrs = tmrs;
        }

        public void setUsid(String usid) {
            this.usid = usid;
        }

        public void setUrid(String urid) {
            this.urid = urid;
        }

        public void setUrnm(String urnm) {
            this.urnm = urnm;
        }

        public String getPrid() {
            return prid;
        }

        public String getText() {
            return text;
        }

        public String getTmrs() {
            return tmrs;
        }

        public String getUsid() {
            return usid;
        }

        public String getUrid() {
            return urid;
        }

        public String getUrnm() {
            return urnm;
        }

        public String getThid() {
            return thid;
        }

        public void setThid(String thid) {
            this.thid = thid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUsnm() {
            return usnm;
        }

        public void setUsnm(String usnm) {
            this.usnm = usnm;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getBgim() {
            return bgim;
        }

        public void setBgim(String bgim) {
            this.bgim = bgim;
        }

        public String getIntr() {
            return intr;
        }

        public void setIntr(String intr) {
            this.intr = intr;
        }

        public String getNmus() {
            return nmus;
        }

        public void setNmus(String nmus) {
            this.nmus = nmus;
        }

        public String getNmpt() {
            return nmpt;
        }

        public void setNmpt(String nmpt) {
            this.nmpt = nmpt;
        }
    }


}
