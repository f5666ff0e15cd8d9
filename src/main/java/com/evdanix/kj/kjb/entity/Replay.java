/*
 * Holds one reply in a topic: who replied, whom it answers, its text, date, optional audio with
 * its length as a string, an image and a quoted text, plus int type and delete codes. Unlike the
 * DbUtils entities it has no table annotations and is a plain Serializable value object. The two
 * name pairs, for the replier and for the addressee, share one fallback rule. An empty name
 * becomes the matching user id as text, or a fixed string when that id is 0.
 */
package com.evdanix.kj.kjb.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Replay implements Serializable{
	/**
	 * Plain static ints with the values 0, 1 and 2; this class never reads them, not even in the
	 * replyType accessors.
	 */
	public static int TYPE_LOUZHU = 0;
	public static int TYPE_SOMEONE = 1;
	public static int TYPE_YINYONG = 2;
	private int id;
	private int topicId;
	private int replyUserId;
	private String replyUserName;
	private String replyUserImage;
	private String replyContent;
	private int forCount;
	private int forUserId;
	private String forUserName;
	private String date;
	private String audio;
	/**
	 * The audio length is kept as a String, so no numeric parsing happens here.
	 */
	private String audioSecond;
	private String image;
	private String quote;
	private int replyType;
	private int delType;

	public Replay() {
		
	}


	/**
	 * Sixteen positional arguments in field order. Both names are assigned directly, so an empty
	 * name passed here stays empty in the field and only the getters fill it in.
	 */
	public Replay(int id,int topicId,int replyUserId, String replyUserName,
				  String replyUserImage,
				  String replyContent, int forCount,
				  int forUserId, String forUserName, String date, String audio, String audioSecond,String image,String quote,int replyType,int delType) {
		this.id = id;
		this.topicId = topicId;
		this.replyUserId = replyUserId;
		this.replyUserName = replyUserName;
		this.replyUserImage = replyUserImage;
		this.replyContent = replyContent;
		this.forCount = forCount;
		this.forUserId = forUserId;
		this.forUserName = forUserName;
		this.date = date;
		this.audio = audio;
		this.audioSecond = audioSecond;
		this.image = image;
		this.quote = quote;
		this.replyType = replyType;
		this.delType = delType;
	}

	public String getAudio() {
		return audio;
	}

	public String getAudioSecond() {
		return audioSecond;
	}

	public String getDate() {
		return date;
	}
	
	public int getDelType() {
		return delType;
	}

	public int getForCount() {
		return forCount;
	}

	public int getForUserId() {
		return forUserId;
	}

	/**
	 * Example: forUserName "" with forUserId 12 returns "12"; with forUserId 0 it returns a fixed
	 * fallback string.
	 */
	public String getForUserName() {
		if (TextUtils.isEmpty(forUserName)) {
			if (getForUserId()!=0) {
				return String.valueOf(getForUserId());
			}else {
				return "59235";
			}
		}
		return forUserName;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getQuote() {
		return quote;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public int getReplyType() {
		return replyType;
	}

	public int getReplyUserId() {
		return replyUserId;
	}

	public String getReplyUserImage() {
		return replyUserImage;
	}

	/**
	 * Same rule as getForUserName, but keyed on replyUserId and with its own fallback string.
	 */
	public String getReplyUserName() {
		if (TextUtils.isEmpty(replyUserName)) {
			if (getReplyUserId() !=0) {
				return String.valueOf(getReplyUserId());
			}else {
				return "163943";
			}
		}
		return replyUserName;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	
	public void setAudioSecond(String audioSecond) {
		this.audioSecond = audioSecond;
	}


	public void setDate(String date) {
		this.date = date;
	}

	
	public void setDelType(int delType) {
		this.delType = delType;
	}


	public void setForCount(int forCount) {
		this.forCount = forCount;
	}

	public void setForUserId(int forUserId) {
		this.forUserId = forUserId;
	}

	/**
	 * Depends on forUserId already being set. Called earlier, it stores the id-0 fallback, and a
	 * later setForUserId leaves that stored name unchanged.
	 */
	public void setForUserName(String forUserName) {
		if (TextUtils.isEmpty(forUserName)) {
			if (getForUserId()!=0) {
				this.forUserName = String.valueOf(getForUserId());
			}else {
				this.forUserName = String.valueOf(59235);
			}
		}else {
			this.forUserName = forUserName;
		}
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setQuote(String quote) {
		this.quote = quote;
	}


	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}


	public void setReplyType(int replyType) {
		this.replyType = replyType;
	}


	public void setReplyUserId(int replyUserId) {
		this.replyUserId = replyUserId;
	}


	public void setReplyUserImage(String replyUserImage) {
		this.replyUserImage = replyUserImage;
	}

	/**
	 * Same ordering rule as setForUserName: call setReplyUserId first, or the fixed fallback
	 * string is stored.
	 */
	public void setReplyUserName(String replyUserName) {
		if (TextUtils.isEmpty(replyUserName)) {
			if (getReplyUserId() !=0) {
				this.replyUserName = String.valueOf(getReplyUserId());
			}else {
				this.replyUserName = String.valueOf(163943);
			}
		}else {
			this.replyUserName = replyUserName;
		}
	}


	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}


	/**
	 * Prints the raw fields, not the getters, so an empty name shows here as stored, without the
	 * id fallback.
	 */
	@Override
	public String toString() {
		return "Replay{" +
				"id=" + id +
				", topicId=" + topicId +
				", replyUserId=" + replyUserId +
				", replyUserName='" + replyUserName + '\'' +
				", replyUserImage='" + replyUserImage + '\'' +
				", replyContent='" + replyContent + '\'' +
				", forCount=" + forCount +
				", forUserId=" + forUserId +
				", forUserName='" + forUserName + '\'' +
				", date='" + date + '\'' +
				", audio='" + audio + '\'' +
				", audioSecond='" + audioSecond + '\'' +
				", image='" + image + '\'' +
				", quote='" + quote + '\'' +
				", replyType=" + replyType +
				", delType=" + delType +
				'}';
	}
}
