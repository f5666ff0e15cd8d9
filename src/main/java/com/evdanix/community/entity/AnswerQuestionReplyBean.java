/*
 * Holds one reply record with its topic, author, target user, time and image fields, exposed
 * through plain getters and setters. It adds a copy constructor and a `getDate` helper that cuts
 * the date part out of the full reply time. Several fields are typed `Object`, so callers must
 * cast whatever value they hold.
 */
package com.evdanix.community.entity;

import java.util.List;

public class AnswerQuestionReplyBean {

    private int id;
    private int topicId;
    private Object topicContent;
    private Object topicTitle;
    private int replyUserId;
    private String replyUserName;
    private String replyTime;
    private String replyContent;
    private Object forUserId;
    private Object forUserName;
    private Object groupId;
    private String fullReplyTime;
    private String userPicUrl;
    private int userVip;
    private Object user;
    private Object forUser;
    private Object topicImgs;
    private List<?> imagesList;
    /**
     * Left at 0 unless `setType` is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public Object getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(Object topicContent) {
        this.topicContent = topicContent;
    }

    public Object getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(Object topicTitle) {
        this.topicTitle = topicTitle;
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

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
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

    public Object getGroupId() {
        return groupId;
    }

    public void setGroupId(Object groupId) {
        this.groupId = groupId;
    }

    public String getFullReplyTime() {
        return fullReplyTime;
    }

    public void setFullReplyTime(String fullReplyTime) {
        this.fullReplyTime = fullReplyTime;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public int getUserVip() {
        return userVip;
    }

    public void setUserVip(int userVip) {
        this.userVip = userVip;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public Object getForUser() {
        return forUser;
    }

    public void setForUser(Object forUser) {
        this.forUser = forUser;
    }

    public Object getTopicImgs() {
        return topicImgs;
    }

    public void setTopicImgs(Object topicImgs) {
        this.topicImgs = topicImgs;
    }

    public List<?> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<?> imagesList) {
        this.imagesList = imagesList;
    }

    public AnswerQuestionReplyBean() {
    }

    /**
     * Copies every field from `bean` by plain assignment. The `Object` fields and `imagesList` end
     * up pointing at the same instances as the source, so changing the shared list through one
     * bean shows in both. `bean` must not be null.
     */
    public AnswerQuestionReplyBean(AnswerQuestionReplyBean bean) {
        id=bean.getId();
        topicId=bean.getTopicId();
        topicContent=bean.getTopicContent();
        topicTitle=bean.getTopicTitle();
        replyUserId=bean.getReplyUserId();
        replyUserName=bean.getReplyUserName();
        replyTime=bean.getReplyTime();
        replyContent=bean.getReplyContent();
        forUserId=bean.getForUserId();
        forUserName=bean.getForUserName();
        groupId=bean.getGroupId();
        fullReplyTime=bean.getFullReplyTime();
        userPicUrl=bean.getUserPicUrl();
        userVip=bean.getUserVip();
        user=bean.getUser();
        forUser=bean.getForUser();
        topicImgs=bean.getTopicImgs();
        imagesList=bean.getImagesList();
        type=bean.getType();
    }

    /**
     * Returns the text of `fullReplyTime` up to its first space. For example "x y" gives "x", and
     * a value with no space comes back whole. An empty string gives "", because `split` yields one
     * empty element. If `fullReplyTime` was never set, the call throws `NullPointerException`.
     */
    public String getDate(){
        String[] date=fullReplyTime.split(" ");
        return date[0];
    }
}
