/*
 * Carries one comment record as public fields. They are filled either one by one after the empty
 * constructor, or all at once through the eighteen-argument constructor. Every field is a wrapper
 * or a String, so anything never set stays null, and toString prints null for it rather than
 * failing.
 */
package com.garvenor.community.TJUtils.model;

/**
 * Model class for comment data
 */
public class MyComment {
    public Integer type;
    public Integer muserID;
    public Integer userID;
    public String userName;
    public String avatPath;
    public Integer socialID;
    public String socialName;
    public Integer themeID;
    public Integer ptID;
    public Integer prID;
    public String file;
    public String text;
    public String tgfl;
    public String tgtx;
    /**
     * time is a Long, so a value beyond the int range, such as 1503749964102, fits here. Unboxing
     * it while it is null throws NullPointerException.
     */
    public Long time;
    public Integer status;
    public String url;
    /**
     * 图片地址
     */
    public String icon;

    public MyComment() {
    }

    /**
     * The parameter order is muserID then userID, and ptID then prID. Both pairs are Integer, so
     * the compiler will not catch a swap. tgfl and tgtx are adjacent String arguments after text
     * and are likewise unchecked.
     */
    public MyComment(Integer type, Integer muserID, Integer userID, String userName,
                     String avatPath, Integer socialID, String socialName, Integer themeID,
                     Integer ptID, Integer prID, String file, String text,String tgfl, String tgtx,
                     Long time, Integer status, String url, String icon) {
        this.type = type;
        this.userID = userID;
        this.muserID = muserID;
        this.userName = userName;
        this.avatPath = avatPath;
        this.socialID = socialID;
        this.socialName = socialName;
        this.themeID = themeID;
        this.ptID = ptID;
        this.prID = prID;
        this.file = file;
        this.text = text;
        this.tgfl = tgfl;
        this.tgtx = tgtx;
        this.time = time;
        this.status = status;
        this.url = url;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "MyComment{" +
                "type=" + type +
                ", muserID=" + muserID +
                ", userID=" + userID +
                ", userName='" + userName + '\'' +
                ", avatPath='" + avatPath + '\'' +
                ", socialID=" + socialID +
                ", socialName='" + socialName + '\'' +
                ", themeID=" + themeID +
                ", ptID=" + ptID +
                ", prID=" + prID +
                ", file='" + file + '\'' +
                ", text='" + text + '\'' +
                ", tgfl='" + tgfl + '\'' +
                ", tgtx='" + tgtx + '\'' +
                ", time=" + time +
                ", status=" + status +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
