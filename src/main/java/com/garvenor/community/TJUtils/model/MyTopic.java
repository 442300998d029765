/*
 * Mirrors one followed-topic row as public fields, built by the ten-argument constructor or filled
 * one by one after the empty constructor. modifyTime is the only primitive, so it defaults to 0,
 * while every other field defaults to null. toString lists the fields in declaration order.
 */
package com.garvenor.community.TJUtils.model;

/**
 * 与数据库中关注件的对应
 */
public class MyTopic {
    public Integer userID;
    public Integer socialID;
    public Integer level;
    public Integer properieter;
    public long modifyTime;
    public Integer hide;//是否隐藏
    /** 上传使用的标志 为1时表示云端没有，为2时表示需要上传登录删除 为3时表示需要放到置顶，为4时表示需要取消置顶
     */
    public Integer uploadStatus;
    /**
     * 当uploadStaus=3是1表示上传过置顶，0表示还没上传过
     */
    public Integer upStatus;
    public String socialName;
    public String iconUrl;

    public MyTopic() {
    }

    /**
     * The argument order differs from the field order: socialName comes third and iconUrl fifth,
     * placed between Integer arguments. Callers must follow this parameter list, not the field
     * declarations.
     */
    public MyTopic(Integer userID, Integer socialID, String socialName, Integer level, String iconUrl,
                   Integer properieter,long modifyTime,Integer hide, Integer uploadStatus, Integer upStatus) {
        this.userID = userID;
        this.socialID = socialID;
        this.level = level;
        this.properieter = properieter;
        this.modifyTime = modifyTime;
        this.hide = hide;
        this.uploadStatus = uploadStatus;
        this.upStatus = upStatus;
        this.socialName = socialName;
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return "MyTopic{" +
                "userID=" + userID +
                ", socialID=" + socialID +
                ", level=" + level +
                ", properieter=" + properieter +
                ", modifyTime=" + modifyTime +
                ", hide=" + hide +
                ", uploadStatus=" + uploadStatus +
                ", upStatus=" + upStatus +
                ", socialName='" + socialName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
