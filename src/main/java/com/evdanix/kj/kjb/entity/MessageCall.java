/*
 * Holds one message topic for display: topic id and text, time, picture URL, author name, and the
 * reply, up and total counts. Only the author name is guarded: both its getter and its setter turn
 * a null or empty value into the fixed string "120386". As a result, getUsersName never returns
 * null, while the other String getters may.
 */
package com.evdanix.kj.kjb.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MessageCall implements Serializable{
	private int topicId;//消息实体类 MessageCall
	private String topic;
	private String time;
	private String picUrl;
	private String usersName;
	private int count;
	private int replyNum;
	private int upNum;
	public int getCount() {
		return count;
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
	/**
	 * Checks at read time as well, because a new instance starts with usersName null and the
	 * setter may never be called.
	 */
	public String getUsersName() {
		String useMeId = TextUtils.isEmpty(usersName)?"120386":usersName;
		return useMeId;
	}
	public void setCount(int count) {
		this.count = count;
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
		if (TextUtils.isEmpty(usersName)) {
			this.usersName = "120386";
		} else {
			this.usersName = usersName;
		}
	}

}
