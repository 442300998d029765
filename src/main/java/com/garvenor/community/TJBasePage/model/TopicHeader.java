/*
 * Holds the header data of one topic page as public fields: background image, head icon,
 * introduction, name, two counts, a user name and a Long time value. The nine-argument constructor
 * copies its arguments into the fields by position. The empty constructor leaves them all null.
 * toString lists every field for logging.
 */
package com.garvenor.community.TJBasePage.model;

public class TopicHeader {

	public Integer socialId; 
	public String backImage; 
	public String headIcon; 
	public String introduction; 
	public String socialName; 
	public Integer careNum; 
	public Integer number; 
	public String userName; 
	public Long timeNum;

	public TopicHeader() {
	}

	public TopicHeader(Integer socialID, String backImage, String headIcon,
			String introduction, String socialName, Integer careNum,
			Integer number, String userName, Long timeNum) {
		this.socialId = socialID;
		this.backImage = backImage;
		this.headIcon = headIcon;
		this.introduction = introduction;
		this.socialName = socialName;
		this.careNum = careNum;
		this.number = number;
		this.userName = userName;
		this.timeNum = timeNum;
	}

	@Override
	public String toString() {
		// Null fields print as the text "null", so this is safe to call on a partly filled header.
		return "TopicHeader{" +
				"socialID=" + socialId +
				", backImage='" + backImage + '\'' +
				", headIcon='" + headIcon + '\'' +
				", introduction='" + introduction + '\'' +
				", socialName='" + socialName + '\'' +
				", careNum=" + careNum +
				", number=" + number +
				", userName='" + userName + '\'' +
				", timeNum=" + timeNum +
				'}';
	}
}
