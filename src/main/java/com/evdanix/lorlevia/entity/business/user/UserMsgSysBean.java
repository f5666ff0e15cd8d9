/*
 * Holds one system message: its content, notice, date string, course id, id, and two int flags,
 * ftype and readed. It is a Serializable value holder, filled by the full constructor or by
 * setters. Nothing checks, parses or derives any value.
 */
package com.evdanix.lorlevia.entity.business.user;

import java.io.Serializable;

public class UserMsgSysBean implements Serializable{

	public UserMsgSysBean() {
		super();
	}
	private String content;//("内容"):"内容"
	private String date;//("时间"):"时间格式"
	private int courseId;//("courseId"):1
	private String notice;//("消息列表"):"消息列表
	/**
	 * ftype and readed are ints rather than booleans, and nothing here limits them to 0 or 1.
	 */
	private int ftype;//("是否显示的标记"):1
	private int readed;//("是否阅读的标记"):1
	private int id;
	
	/**
	 * Arguments follow declaration order and are stored unchanged.
	 */
	public UserMsgSysBean(String content, String date, int courseId,
			String notice, int ftype, int readed, int id) {
		super();
		this.content = content;
		this.date = date;
		this.courseId = courseId;
		this.notice = notice;
		this.ftype = ftype;
		this.readed = readed;
		this.id = id;
	}
	
	public String getContent() {
		return content;
	}
	public int getCourseId() {
		return courseId;
	}
	public String getDate() {
		return date;
	}

	public int getFtype() {
		return ftype;
	}

	public int getId() {
		return id;
	}

	public String getNotice() {
		return notice;
	}

	public int getReaded() {
		return readed;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFtype(int ftype) {
		this.ftype = ftype;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setReaded(int readed) {
		this.readed = readed;
	}

	/**
	 * The printed label is UserMsgWeekSystem, not the class name, so log searches for these
	 * messages should use that label.
	 */
	@Override
	public String toString() {
		return "UserMsgWeekSystem{" +
				"content='" + content + '\'' +
				", date='" + date + '\'' +
				", courseId=" + courseId +
				", notice='" + notice + '\'' +
				", ftype=" + ftype +
				", readed=" + readed +
				", id=" + id +
				'}';
	}
}
