/*
 * Holds one reply record, with getters for every field and a copy constructor that reads another
 * bean through its getters. Identity ignores every field except createTime. equals and hashCode
 * both go through timeToDate, which turns that timestamp into a yyyy-MM-dd day string, so two
 * replies match whenever they fall on the same local calendar day. As a result, a HashSet of these
 * beans keeps only the first reply added for each day.
 */
package com.evdanix.module_frame.cyleria;

import java.text.SimpleDateFormat;

public class ReplyMeBean {

    /**
     * Not copied by the copy constructor, so a copy's topicContent stays null until it is set.
     */
    private String topicContent;

    /**
     * Read and written only through the accessors; of all the fields, only createTime affects
     * equals or hashCode.
     */
    private int id;
    /**
     * Object-typed fields carry no declared type, so code reading them must check or cast the
     * value before use.
     */
    private Object bbsId;
    private int topicId;
    private Object parentReplyId;
    private Object replyId;
    private int replyUserId;
    private String replyUserName;
    private Object replyUserType;
    private Object forUserId;
    private Object forUserName;
    private Object forUserType;
    private int delType;
    /**
     * Treated as epoch milliseconds: SimpleDateFormat.format accepts the boxed Long as a Number.
     * This is the only field that equality and hashing use.
     */
    private long createTime;
    private String content;
    private Object isRead;
    private Object sort;
    private Object source;
    private Object reason;
    private Object replyUser;
    private Object forUser;
    private Object replys;

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getBbsId() {
        return bbsId;
    }

    public void setBbsId(Object bbsId) {
        this.bbsId = bbsId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public Object getParentReplyId() {
        return parentReplyId;
    }

    public void setParentReplyId(Object parentReplyId) {
        this.parentReplyId = parentReplyId;
    }

    public Object getReplyId() {
        return replyId;
    }

    public void setReplyId(Object replyId) {
        this.replyId = replyId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public Object getReplyUserType() {
        return replyUserType;
    }

    public void setReplyUserType(Object replyUserType) {
        this.replyUserType = replyUserType;
    }

    public Object getForUserId() {
        return forUserId;
    }

    public void setForUserId(Object forUserId) {
        this.forUserId = forUserId;
    }

    public Object getForUserName() {
        return forUserName;
    }

    public void setForUserName(Object forUserName) {
        this.forUserName = forUserName;
    }

    public Object getForUserType() {
        return forUserType;
    }

    public void setForUserType(Object forUserType) {
        this.forUserType = forUserType;
    }

    public int getDelType() {
        return delType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getIsRead() {
        return isRead;
    }

    public void setIsRead(Object isRead) {
        this.isRead = isRead;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public Object getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(Object replyUser) {
        this.replyUser = replyUser;
    }

    public Object getForUser() {
        return forUser;
    }

    public void setForUser(Object forUser) {
        this.forUser = forUser;
    }

    public Object getReplys() {
        return replys;
    }

    public void setReplys(Object replys) {
        this.replys = replys;
    }

    /**
     * Not copied by the copy constructor, so a copy always starts with type 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String classId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * A long like createTime, but it plays no part in equality.
     */
    private long closeDate;

    public long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(long closeDate) {
        this.closeDate = closeDate;
    }


    private String topicTitle;

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }


    private int topicType;

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }



    /**
     * Reads each field through the source's getters, so a null argument throws
     * NullPointerException at the first call. Object-typed values such as replys and replyUser are
     * assigned by reference, so both beans then point at the same objects.
     */
    public ReplyMeBean(ReplyMeBean replyMeBean) {
        this.id=replyMeBean.getId();
        this.bbsId=replyMeBean.getBbsId();
        this.topicId=replyMeBean.getTopicId();
        this.parentReplyId=replyMeBean.getParentReplyId();
        this.replyId=replyMeBean.getReplyId();
        this.replyUserId=replyMeBean.getReplyUserId();
        this.replyUserName=replyMeBean.getReplyUserName();
        this.replyUserType=replyMeBean.getReplyUserType() ;
        this.forUserType=replyMeBean.getForUserType() ;
        this.forUserId=replyMeBean.getForUserId();
        this.forUserName=replyMeBean.getForUserName();
        this.source=replyMeBean.getSource() ;
        this.replyNum=replyMeBean.getReplyNum();
        this.upNum=replyMeBean.getUpNum() ;
        this.ip=replyMeBean.getIp() ;
        this.address=replyMeBean.getAddress() ;
        this.delType=replyMeBean.getDelType();
        this.createTime=replyMeBean.getCreateTime();
        this.isRead=replyMeBean.getIsRead();
        this.content=replyMeBean.getContent();
        this.sort=replyMeBean.getSort() ;
        this.reason=replyMeBean.getReason() ;
        this.topicTitle=replyMeBean.getTopicTitle() ;
        this.topicType=replyMeBean.getTopicType();
        this.replyUser=replyMeBean.getReplyUser();
        this.forUser=replyMeBean.getForUser();
        this.isPraise=replyMeBean.getIsPraise();
        this.replys=replyMeBean.getReplys();
        this.classId=replyMeBean.getClassId() ;
        this.closeDate=replyMeBean.getCloseDate() ;
        this.bbsStatus=replyMeBean.getBbsStatus();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Two beans are equal when they were created on the same calendar day.
     */
    @Override
    public boolean equals(Object o) {

        // A null argument or any other type is never equal.
        if (!(o instanceof ReplyMeBean)) {
            return false;
        }
        // The instanceof test above guarantees this cast succeeds.
        ReplyMeBean replyMeBean=(ReplyMeBean)o;
        // Both sides are reduced to day strings in the default time zone. Times a few minutes
        // apart across local midnight, say 23:59 and 00:01, therefore compare unequal, while 00:01
        // and 23:59 of the same day compare equal.
        String o1 = timeToDate(this);
        String data2 = timeToDate(replyMeBean);
        // hashCode is overridden to match, so beans that equal() calls the same share a hash.
        return o1.equals(data2);
    }

    /**
     * If createTime is changed while the bean sits in a HashSet or serves as a HashMap key, its
     * hash moves and lookups stop finding it.
     */
    @Override
    public int hashCode() {
        return timeToDate(this).hashCode();
    }

    /**
     * Formats the argument's createTime, not this bean's, which is why equals can pass either bean
     * in. A createTime of 0, the value an unset field holds, formats as the epoch's day, so all
     * such beans compare equal to one another.
     */
    public String timeToDate(ReplyMeBean replyMeBeans) {
        long time=replyMeBeans.getCreateTime();
        // The formatter is created per call and never stored, so no SimpleDateFormat instance is
        // shared between threads. The pattern pads month and day to two digits.
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    private Object isPraise;

    public Object getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(Object isPraise) {
        this.isPraise = isPraise;
    }



    private Object replyNum;

    public Object getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(Object replyNum) {
        this.replyNum = replyNum;
    }

    private Object upNum;

    /** The state of the reply's forum (as the community's other lists send it), read by the forum-flag check. */
    private int bbsStatus;

    /**
     * No setter is declared, and within this class only the copy constructor assigns bbsStatus.
     */
    public int getBbsStatus() {
        return bbsStatus;
    }

    public Object getUpNum() {
        return upNum;
    }

    public void setUpNum(Object upNum) {
        this.upNum = upNum;
    }


    private Object ip;

    public Object getIp() {
        return ip;
    }

    public void setIp(Object ip) {
        this.ip = ip;
    }


    private Object address;

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }
}
