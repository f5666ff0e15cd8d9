/*
 * Maps one page of comments on a video: the outer class holds the total count and the list for
 * this page. Each entry is a CommentsBean that describes its author and, for a reply, the user
 * being answered. Only CommentsBean is Serializable, so a single comment can be serialized
 * (JalbeRexEntity keeps one as its pinned comment), but a page object cannot. Everything here is
 * plain getters and setters with no checks.
 */
package com.evdanix.solsatia.entity;

import java.io.Serializable;

/**
 * A page of comments on a short video, with the video's comment count.
 */
public class JalbeRexRemarkEntity {
    /**
     * This is the video's whole comment count, so it can be larger than the size of comments on
     * this page; it is 0 when never set.
     */
    private int count;
    /**
     * Only the comments of this page; the list is null when never set, so callers check it before
     * iterating.
     */
    private java.util.List<CommentsBean> comments;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public java.util.List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(java.util.List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * One comment or reply (replyType 1 answers another user); topState 1 pins it.
     */
    public static class CommentsBean implements Serializable {
        /**
         * The ids are Strings, like JalbeRexEntity's, while TSpeckStatueEntity returns a new
         * comment's id as a long, so that id has to be turned into text before it is stored here.
         */
        private String id;
        private String videoId;
        private String replyContent;
        /**
         * A long time value kept as given; nothing in this class formats it.
         */
        private long replyTime;
        /**
         * A value of 1 marks a reply to another user, the one described by the beReply fields
         * below.
         */
        private int replyType;
        /**
         * A topState of 1 pins the comment; this is an int, unlike the boolean top of
         * JalbeRexEntity.
         */
        private int topState;
        private int praiseNum;
        private int praiseStatus;
        /**
         * The author's group is id, name, picture url, status and level icon, and the beReply
         * group mirrors it for the user being answered.
         */
        private String replyUserId;
        private String replyUserName;
        private String replyUserPicUrl;
        private int replyUserStatus;
        /**
         * Note the lower-case l in replylevelIcon and beReplylevelIcon; renaming the field or its
         * accessors changes the bean property name.
         */
        private String replylevelIcon;
        /**
         * The user being answered; these fields describe that user when replyType is 1.
         */
        private String beReplyUserId;
        private String beReplyUserName;
        private int beReplyUserStatus;
        private String beReplylevelIcon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(long replyTime) {
            this.replyTime = replyTime;
        }

        public int getReplyType() {
            return replyType;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public int getTopState() {
            return topState;
        }

        public void setTopState(int topState) {
            this.topState = topState;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(int praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(String replyUserId) {
            this.replyUserId = replyUserId;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getReplyUserPicUrl() {
            return replyUserPicUrl;
        }

        public void setReplyUserPicUrl(String replyUserPicUrl) {
            this.replyUserPicUrl = replyUserPicUrl;
        }

        public int getReplyUserStatus() {
            return replyUserStatus;
        }

        public void setReplyUserStatus(int replyUserStatus) {
            this.replyUserStatus = replyUserStatus;
        }

        public String getReplylevelIcon() {
            return replylevelIcon;
        }

        public void setReplylevelIcon(String replylevelIcon) {
            this.replylevelIcon = replylevelIcon;
        }

        public String getBeReplyUserId() {
            return beReplyUserId;
        }

        public void setBeReplyUserId(String beReplyUserId) {
            this.beReplyUserId = beReplyUserId;
        }

        public String getBeReplyUserName() {
            return beReplyUserName;
        }

        public void setBeReplyUserName(String beReplyUserName) {
            this.beReplyUserName = beReplyUserName;
        }

        public int getBeReplyUserStatus() {
            return beReplyUserStatus;
        }

        public void setBeReplyUserStatus(int beReplyUserStatus) {
            this.beReplyUserStatus = beReplyUserStatus;
        }

        public String getBeReplylevelIcon() {
            return beReplylevelIcon;
        }

        public void setBeReplylevelIcon(String beReplylevelIcon) {
            this.beReplylevelIcon = beReplylevelIcon;
        }
    }
}
