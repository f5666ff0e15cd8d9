/*
 * Serializable record for one post: its text, image list, author fields, audio, counters and
 * integer flags, each held in a private field with a plain getter and setter. The exception is
 * getUsername, which computes a fallback when no name was stored. The 19-argument constructor
 * fills only part of the state; time, postType, gangsType, vip, viewNum, isTeacher, isBangzhu and
 * paperId stay at 0 or null until their setters run. toString prints the raw fields, not the
 * getUsername result, and leaves out vip, viewNum, isTeacher, isBangzhu and paperId.
 */
package com.evdanix.kj.kjb.entity;

import android.text.TextUtils;

import com.evdanix.kj.kjb.util.UserUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable, so every field value is written with the object; images is serialized as whatever
 * List implementation was stored.
 */
public class PostsContent implements Serializable {
	private int id;
	private String title;
	private String content;
	private List<String> images;
	private String username;//用户名
	private int userId;
	private String userImage;//用户头像
	/**
	 * The text date and the Date time are separate fields; nothing here derives one from the
	 * other, and only date is set by the long constructor.
	 */
	private String date;
	private String audio;
	private String audioSecond;
	private int replyNum;
	private int upNum;
	private int upYet;
	private int categoryId;
	private int top;
	private int groupId;
	private int type;
	private int collectCount;
    private int isCollect;
    private Date time;
    private int postType;
    private int gangsType;
	private int vip;
	private int viewNum;
	private int isTeacher;
	private int isBangzhu;
	private int paperId;

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getViewNum() {
		return viewNum;
	}

	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	public int getIsTeacher() {
		return isTeacher;
	}

	public void setIsTeacher(int isTeacher) {
		this.isTeacher = isTeacher;
	}

	public int getIsBangzhu() {
		return isBangzhu;
	}

	public void setIsBangzhu(int isBangzhu) {
		this.isBangzhu = isBangzhu;
	}

	public int getPostType() {
		return postType;
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

	public int getGangsType() {
		return gangsType;
	}

	public void setGangsType(int gangsType) {
		this.gangsType = gangsType;
	}

	public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public int getCollectCount() {
		return collectCount;
	}
	
	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<String> getImages() {
		return images;
	}
	public void setImages(List<String> images) {
		this.images = images;
	}
	public String getUsername() {
		// TextUtils.isEmpty treats null and "" alike, so either one triggers the fallback; the
		// stored field itself is never filled in, so each call repeats the lookup.
		if(TextUtils.isEmpty(username)){
			// A non-zero userId is passed to UserUtil.getUserName, and its result is returned as
			// is, even if it is empty.
			if(getUserId()!=0){
				return UserUtil.getUserName(getUserId());
			}else{
				// With no stored name and userId 0, as on an object from the no-argument
				// constructor, the getter returns this fixed literal.
				return "120443";
			}
		}
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserImage() {
		return userImage;
	}
	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getAudio() {
		return audio;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public String getAudioSecond() {
		return audioSecond;
	}
	public void setAudioSecond(String audioSecond) {
		this.audioSecond = audioSecond;
	}
	public int getReplyNum() {
		return replyNum;
	}
	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}
	public int getUpNum() {
		return upNum;
	}
	public void setUpNum(int upNum) {
		this.upNum = upNum;
	}
	public int getUpYet() {
		return upYet;
	}
	public void setUpYet(int upYet) {
		this.upYet = upYet;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public int getTop() {
		return top;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Leaves every int at 0 and every reference at null, so getUsername on a fresh instance
	 * returns the fixed literal above.
	 */
	public PostsContent() {}
	/**
	 * Assigns its 19 arguments one-to-one to the fields of the same names, in declaration order.
	 */
	public PostsContent(int id, String title, String content,
			List<String> images, String username, int userId,
			String userImage, String date, String audio, String audioSecond,
			int replyNum, int upNum, int upYet, int categoryId, int top,
			int groupId, int type, int collectCount, int isCollect) {
		super();
		this.id = id;
		this.title = title;
		this.content = content;
		this.images = images;
		this.username = username;
		this.userId = userId;
		this.userImage = userImage;
		this.date = date;
		this.audio = audio;
		this.audioSecond = audioSecond;
		this.replyNum = replyNum;
		this.upNum = upNum;
		this.upYet = upYet;
		this.categoryId = categoryId;
		this.top = top;
		this.groupId = groupId;
		this.type = type;
		this.collectCount = collectCount;
		this.isCollect = isCollect;
	}

	@Override
    public String toString() {
		// Prints username as stored, so it can show null while getUsername returns a looked-up
		// name.
		return "PostsContent{" +
				"id=" + id +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", images=" + images +
				", username='" + username + '\'' +
				", userId=" + userId +
				", userImage='" + userImage + '\'' +
				", date='" + date + '\'' +
				", audio='" + audio + '\'' +
				", audioSecond='" + audioSecond + '\'' +
				", replyNum=" + replyNum +
				", upNum=" + upNum +
				", upYet=" + upYet +
				", categoryId=" + categoryId +
				", top=" + top +
				", groupId=" + groupId +
				", type=" + type +
				", collectCount=" + collectCount +
				", isCollect=" + isCollect +
				", time=" + time +
				", postType=" + postType +
				", gangsType=" + gangsType +
				'}';
	}
}
