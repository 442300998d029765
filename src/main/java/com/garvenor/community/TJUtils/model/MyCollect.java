/*
 * Holds one collected item as public fields that callers read and write directly. The empty
 * constructor leaves all eleven fields null, and the full constructor fills them from positional
 * arguments. toString renders the values for logging, quoting the String fields and leaving
 * numbers bare.
 */
package com.garvenor.community.TJUtils.model;

public class MyCollect {
    public Integer mID;
    public Integer userID;
    public String userName;
    public Integer socialID;
    public String socialName;
    public Integer themeID;
    public String file;
    public String text;
    public Long time;
    public String url;
    /**
     * 图片地址
     */
    public String icon;

    public MyCollect() {
    }

    /**
     * Arguments are positional and several share the Integer type, so mID must come before userID
     * and socialID before themeID. Swapping two Integer arguments still compiles but stores them
     * in the wrong fields.
     */
    public MyCollect(Integer mID, Integer userID, String userName,
                    Integer socialID, String socialName, Integer themeID, String file,
                    String text, Long time, String url, String icon) {
        this.userID = userID;
        this.mID = mID;
        this.userName = userName;
        this.socialID = socialID;
        this.socialName = socialName;
        this.themeID = themeID;
        this.file = file;
        this.text = text;
        this.time = time;
        this.url = url;
        this.icon = icon;
    }


    @Override
    public String toString() {
        return "MyComment{" +
                ", mID=" + mID +
                ", userID=" + userID +
                ", userName='" + userName + '\'' +
                ", socialID=" + socialID +
                ", socialName='" + socialName + '\'' +
                ", themeID=" + themeID +
                ", file='" + file + '\'' +
                ", text='" + text + '\'' +
                ", time=" + time +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
