/*
 * Holds one user's forum totals for topics, collections and replies, plus the user id, as plain
 * ints; MeModelImpl.fetchBBSCount hands a filled instance to its callback unchanged.
 */
package com.evdanix.lorlevia.me.bean;

public class BBSCount {

    /**
     * These fields are public and also have setters, so code can write them either way; any field
     * that is never set stays at 0.
     */
    public int userId;
    public int topicNum;
    public int collectNum;
    public int replyNum;

    public int getUserId() {
        return userId;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    @Override
    public String toString() {
        return "BBSCount{" +
                "userId=" + userId +
                ", topicNum=" + topicNum +
                ", collectNum=" + collectNum +
                ", replyNum=" + replyNum +
                '}';
    }
}
