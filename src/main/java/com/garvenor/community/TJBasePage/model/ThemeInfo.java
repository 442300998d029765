/*
 * Holds one post's data as public fields: the author's name and icon, the post's text and image,
 * comment and support counts, a Long time value and two status flags. The full constructor copies
 * its thirteen arguments one to one into the fields. The no-argument constructor leaves every
 * field null, so any reader must allow for missing values. toString prints every field in
 * declaration order for logging.
 */
package com.garvenor.community.TJBasePage.model;

public class ThemeInfo {

    public Integer socialId;
    public Integer themeId;
    public String userName;
    public String iconUrl;

    public Integer commentId;
    public Integer commentNum;
    public Integer supportNum;
    public String contentImageUrl;
    public String contentText;
    public Integer editImageStatus;
    public Long timeNum;
    public Integer userId;
    public Integer supportStatus;

    
    
	public ThemeInfo() {
	}

	/**
	 * Arguments are matched by position, not by name, so callers must keep the order shown here;
	 * socialID, themeID, commentID and userID land in the camel-case fields.
	 */
	public ThemeInfo(Integer socialID, Integer themeID, String userName,
            String iconUrl, Integer commentID, Integer commentNum,
            Integer supportNum, String contentImageUrl, String contentText,
            Integer editImageStatus, Long timeNum, Integer userID,
            Integer supportStatus) {
        this.socialId = socialID;
        this.themeId = themeID;
        this.userName = userName;
        this.iconUrl = iconUrl;
        this.commentId = commentID;
        this.commentNum = commentNum;
        this.supportNum = supportNum;
        this.contentImageUrl = contentImageUrl;
        this.contentText = contentText;
        this.editImageStatus = editImageStatus;
        this.timeNum = timeNum;
        this.userId = userID;
        this.supportStatus = supportStatus;
    }

	@Override
	public String toString() {
		// Boxed fields that were never set print as "null" rather than failing.
		return "ThemeSql{" +
				"socialID=" + socialId +
				", themeID=" + themeId +
				", userName='" + userName + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", commentID=" + commentId +
				", commentNum=" + commentNum +
				", supportNum=" + supportNum +
				", contentImageUrl='" + contentImageUrl + '\'' +
				", contentText='" + contentText + '\'' +
				", editImageStatus=" + editImageStatus +
				", timeNum=" + timeNum +
				", userID=" + userId +
				", supportStatus=" + supportStatus +
				'}';
	}
}
