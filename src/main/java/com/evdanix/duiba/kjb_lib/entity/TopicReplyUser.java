/*
 * A bean for a reply-user row linked back to a topic. replyTopicId holds the topic's id, and
 * localType, localCategoryId and groupId copy the topic's list key; these are the fields
 * TopicReplyUserDao filters on. Unlike the other stored beans here, its id has no NoAutoIncrement
 * mark.
 */
package com.evdanix.duiba.kjb_lib.entity;

/** A user shown as having replied to a listed topic, stored with the topic's id and list. */
public class TopicReplyUser implements java.io.Serializable {
    private int id;
    /**
     * Must equal the owning Topic's id, and the three list fields below must equal the topic's.
     * Otherwise the DAO's lookups and delete do not find the row.
     */
    private int replyTopicId;
    private int localType;
    private int localCategoryId;
    private int groupId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReplyTopicId() {
        return replyTopicId;
    }

    public void setReplyTopicId(int replyTopicId) {
        this.replyTopicId = replyTopicId;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public int getLocalCategoryId() {
        return localCategoryId;
    }

    public void setLocalCategoryId(int localCategoryId) {
        this.localCategoryId = localCategoryId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
