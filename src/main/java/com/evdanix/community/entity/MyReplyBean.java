/*
 * Holds one reply record as a mutable bean: the reply's own ids and text, the topic it belongs to,
 * and many loosely typed Object fields for users, counters and flags. As with the post bean, the
 * only constructor copies another instance field by field, and later changes go through the
 * setters. equals and hashCode depend only on createTime: timeToDate formats it as yyyy-MM-dd in
 * the JVM default time zone. Replies made on the same calendar day are therefore equal and hash
 * alike, so a HashSet of them keeps one reply per day.
 */
package com.evdanix.community.entity;

import java.text.SimpleDateFormat;

public class MyReplyBean {

	private int id;
	/**
	 * Typed as Object here, unlike the long in the post bean. No conversion happens anywhere in
	 * this class; the value is only stored and passed on.
	 */
	private Object bbsId;
	private int topicId;
	private Object parentReplyId;
	private Object replyId;
	private int replyUserId;
	private String replyUserName;
	private Object replyUserType;
	private Object forUserType;
	private Object forUserId;
	private Object forUserName;
	private Object source;
	private Object replyNum;
	private Object upNum;
	private Object ip;
	private Object address;
	private int delType;
	/**
	 * Creation instant in epoch milliseconds and the only field equals and hashCode read. Changing
	 * it after the bean is placed in a hash-based collection leaves the bean under its old hash.
	 */
	private long createTime;
	private Object isRead;
	private String content;
	private Object sort;
	private Object reason;
	private String topicTitle;
	private int topicType;
	private Object replyUser;
	private Object forUser;
	private Object isPraise;
	private Object replys;
	private long closeDate;
	private int bbsStatus;
	private String topicContent;
	private int type;

	/**
	 * Held as a String, and like every field except createTime it has no effect on equality.
	 */
	private String classId;

	/**
	 * Copies field by field through the getters, sharing Object-typed references with the source.
	 */
	public MyReplyBean(MyReplyBean bean){

		// A null argument throws a NullPointerException here, before any field has been assigned.
		this.id=bean.getId();
		this.bbsId=bean.getBbsId();
		this.topicId=bean.getTopicId();
		this.parentReplyId=bean.getParentReplyId();
		this.replyId=bean.getReplyId();
		this.replyUserId=bean.getReplyUserId();
		this.replyUserName=bean.getReplyUserName();
		this.replyUserType=bean.getReplyUserType();
		this.forUserType=bean.getForUserType();
		this.forUserId=bean.getForUserId();
		this.forUserName=bean.getForUserName();
		this.source=bean.getSource();
		this.replyNum=bean.getReplyNum();
		this.upNum=bean.getUpNum();
		this.ip=bean.getIp();
		this.address=bean.getAddress();
		this.delType=bean.getDelType();
		this.createTime=bean.getCreateTime();
		this.isRead=bean.getIsRead();
		this.content=bean.getContent();
		this.sort=bean.getSort();
		this.reason=bean.getReason();
		this.topicTitle=bean.getTopicTitle();
		this.topicType=bean.getTopicType();
		this.replyUser=bean.getReplyUser();
		this.forUser=bean.getForUser();
		this.isPraise=bean.getIsPraise();
		this.replys=bean.getReplys();
		this.closeDate=bean.getCloseDate();
		this.bbsStatus=bean.getBbsStatus();
		this.topicContent=bean.getTopicContent();
		this.type=bean.getType();
		this.classId=bean.getClassId();

	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object obj){
		// Null and other types are never equal.
		if(!(obj instanceof MyReplyBean)){
			return false;
		}
		// Only the day string is compared. With the default zone at UTC+8, createTime 0 (08:00
		// local) and 57599999 (23:59:59.999 local) both give 1970-01-01 and are equal, while
		// 57600000 is local midnight and gives 1970-01-02.
		MyReplyBean instance = (MyReplyBean)obj;
		//按创建日期（yyyy-MM-dd）判断是否为同一天
		if(this.timeToDate(this).equals(instance.timeToDate(instance))){
			return true;
		}
		return false;
	}

	@Override
	public int hashCode(){
		// Uses the same day string that equals compares, so replies that are equal always produce
		// the same hash code, whatever their other fields hold.
		return timeToDate(this).hashCode();
	}

	public Object getAddress() {
		return address;
	}

	public Object getBbsId() {
		return bbsId;
	}

	public int getBbsStatus() {
		return bbsStatus;
	}

	public String getClassId() {
		return classId;
	}

	public long getCloseDate() {
		return closeDate;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getDelType() {
		return delType;
	}

	public Object getForUser() {
		return forUser;
	}

	public Object getForUserId() {
		return forUserId;
	}

	public Object getForUserName() {
		return forUserName;
	}

	public Object getForUserType() {
		return forUserType;
	}

	public int getId() {
		return id;
	}

	public Object getIp() {
		return ip;
	}

	public Object getIsPraise() {
		return isPraise;
	}

	public Object getIsRead() {
		return isRead;
	}

	public Object getParentReplyId() {
		return parentReplyId;
	}

	public Object getReason() {
		return reason;
	}

	public Object getReplyId() {
		return replyId;
	}

	public Object getReplyNum() {
		return replyNum;
	}

	public Object getReplyUser() {
		return replyUser;
	}

	public int getReplyUserId() {
		return replyUserId;
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public Object getReplyUserType() {
		return replyUserType;
	}

	public Object getReplys() {
		return replys;
	}

	public Object getSort() {
		return sort;
	}

	public Object getSource() {
		return source;
	}

	public String getTopicContent() {
		return topicContent;
	}

	public int getTopicId() {
		return topicId;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public int getTopicType() {
		return topicType;
	}

	public int getType() {
		return type;
	}

	public Object getUpNum() {
		return upNum;
	}

	public void setAddress(Object address) {
		this.address = address;
	}

	public void setBbsId(Object bbsId) {
		this.bbsId = bbsId;
	}

	public void setBbsStatus(int bbsStatus) {
		this.bbsStatus = bbsStatus;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setCloseDate(long closeDate) {
		this.closeDate = closeDate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Moves the reply to another day for equality and hashing when the new value falls on a
	 * different local date.
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDelType(int delType) {
		this.delType = delType;
	}

	public void setForUser(Object forUser) {
		this.forUser = forUser;
	}

	public void setForUserId(Object forUserId) {
		this.forUserId = forUserId;
	}

	public void setForUserName(Object forUserName) {
		this.forUserName = forUserName;
	}

	public void setForUserType(Object forUserType) {
		this.forUserType = forUserType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIp(Object ip) {
		this.ip = ip;
	}

	public void setIsPraise(Object isPraise) {
		this.isPraise = isPraise;
	}

	public void setIsRead(Object isRead) {
		this.isRead = isRead;
	}

	public void setParentReplyId(Object parentReplyId) {
		this.parentReplyId = parentReplyId;
	}

	public void setReason(Object reason) {
		this.reason = reason;
	}

	public void setReplyId(Object replyId) {
		this.replyId = replyId;
	}

	public void setReplyNum(Object replyNum) {
		this.replyNum = replyNum;
	}

	public void setReplyUser(Object replyUser) {
		this.replyUser = replyUser;
	}

	public void setReplyUserId(int replyUserId) {
		this.replyUserId = replyUserId;
	}

	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
	}

	public void setReplyUserType(Object replyUserType) {
		this.replyUserType = replyUserType;
	}

	public void setReplys(Object replys) {
		this.replys = replys;
	}

	public void setSort(Object sort) {
		this.sort = sort;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	public void setTopicType(int topicType) {
		this.topicType = topicType;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpNum(Object upNum) {
		this.upNum = upNum;
	}

	/**
	 * Reads the argument's createTime rather than this bean's; equals calls it once on each side.
	 * A new formatter is created on every call, so concurrent callers share no formatter state.
	 */
	public String timeToDate(MyReplyBean bean){
		String date = "";
		long part = bean.getCreateTime();
		// The long is boxed to a Long, which DateFormat.format(Object) treats as epoch
		// milliseconds. The output depends on the default time zone at the moment of the call.
		date = new SimpleDateFormat("yyyy-MM-dd").format(part);
		return date;
	}
}
