/*
 * Records one user action on a post, identified by user, social, theme, comment and author IDs,
 * together with an image name, reply text and a time number. status selects the kind of action,
 * and uploadStatus is stored alongside it. Both are Integer, so unset values stay null.
 */
package com.garvenor.community.TJUtils.model;

public class Support {
    public Integer userID;
    public Integer socialID;
    public Integer themeID;
    public Integer commentID;
    public Integer authorID;
    public String imageName;
    public String replyText;
    public Long timeNum;
    public Integer uploadStatus;
    /**
     * 状态标志，1为点赞，2为查看原帖，3为举报，4为收藏，5为评论别人
     */
    public Integer status;

    public Support() {
    }

    /**
     * Parameters follow the field order, except that replyText comes before timeNum. The five
     * leading Integer IDs can be swapped without a compile error.
     */
    public Support(Integer userID, Integer socialID, Integer themeID, Integer commentID, Integer authorID,
                   String imageName, String replyText, Long timeNum, Integer uploadStatus, Integer status) {
        this.userID = userID;
        this.socialID = socialID;
        this.themeID = themeID;
        this.commentID = commentID;
        this.authorID = authorID;
        this.imageName = imageName;
        this.timeNum = timeNum;
        this.uploadStatus = uploadStatus;
        this.status = status;
        this.replyText = replyText;
    }

    @Override
    public String toString() {
        return "Support{" +
                "userID=" + userID +
                ", socialID=" + socialID +
                ", themeID=" + themeID +
                ", commentID=" + commentID +
                ", authorID=" + authorID +
                ", imageName='" + imageName + '\'' +
                ", replyText='" + replyText + '\'' +
                ", timeNum=" + timeNum +
                ", uploadStatus=" + uploadStatus +
                ", status=" + status +
                '}';
    }
}
