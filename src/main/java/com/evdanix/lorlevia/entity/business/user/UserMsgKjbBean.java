/*
 * Describes one topic entry shown in a UserMsgKjb list, including the topic id, title, image URL,
 * counts, a time string, a numeric currentTime and a user name. It is a Serializable value holder,
 * filled by the full constructor or by setters. Nothing checks or derives any value.
 */
package com.evdanix.lorlevia.entity.business.user;

import java.io.Serializable;

public class UserMsgKjbBean implements Serializable{

	public UserMsgKjbBean() {
		super();
	}
	private String time;//("更新时间"):"时间格式"
	private int count;//("主题数目"):1
	private String picUrl;//("图片url")
	private int topicId;//("主题Id"):1
	private int replyNum;//("回复数目"):1
	private int upNum;//("热度"):1
	private String topic;//("主题"):"主题"
	/**
	 * currentTime is a long while time is a string. Nothing here converts between them or keeps
	 * them consistent.
	 */
	private long currentTime;
	private String usersName;
	
	
	/**
	 * Arguments follow declaration order. The int counts are not checked, so negative values are
	 * stored as given.
	 */
	public UserMsgKjbBean(String time, int count, String picUrl, int topicId,
			int replyNum, int upNum, String topic, long currentTime,
			String usersName) {
		super();
		this.time = time;
		this.count = count;
		this.picUrl = picUrl;
		this.topicId = topicId;
		this.replyNum = replyNum;
		this.upNum = upNum;
		this.topic = topic;
		this.currentTime = currentTime;
		this.usersName = usersName;
	}
	public int getCount() {
		return count;
	}

	public long getCurrentTime() {
		return currentTime;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public String getTime() {
		return time;
	}

	public String getTopic() {
		return topic;
	}

	public int getTopicId() {
		return topicId;
	}

	public int getUpNum() {
		return upNum;
	}

	public String getUsersName() {
		return usersName;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setUpNum(int upNum) {
		this.upNum = upNum;
	}

	public void setUsersName(String usersName) {
		this.usersName = usersName;
	}

	/**
	 * String fields are quoted and currentTime prints as a raw number, so an unset bean shows
	 * time='null' and currentTime=0.
	 */
	@Override
	public String toString() {
		return "UserMsgKjbBean{" +
				"time='" + time + '\'' +
				", count=" + count +
				", picUrl='" + picUrl + '\'' +
				", topicId=" + topicId +
				", replyNum=" + replyNum +
				", upNum=" + upNum +
				", topic='" + topic + '\'' +
				", currentTime=" + currentTime +
				", usersName='" + usersName + '\'' +
				'}';
	}
}
