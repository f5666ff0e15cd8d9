/*
 * Plain holder for four text values: id, userId, userPaperDone and vip. It has getters, setters
 * and a toString that prints all four, and it carries no database annotations. Kemu_ResInfo keeps
 * one of these as its doneFlag.
 */
package com.evdanix.qbank.question_bank.bean;

public class DoneFlag {
	 private String id;

	 private String userId;

	 private String userPaperDone;

	 private String vip;

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserPaperDone() {
		return userPaperDone;
	}

	public String getVip() {
		return vip;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPaperDone(String userPaperDone) {
		this.userPaperDone = userPaperDone;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	@Override
	public String toString() {
		return "AA [id=" + id + ", userId=" + userId + ", userPaperDone="
				+ userPaperDone + ", vip=" + vip + "]";
	}

}
