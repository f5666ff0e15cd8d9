/*
 * A bean for a topic row, stored in the table named by the DB constant so the two names stay the
 * same. It carries the key of the list it was loaded for (localType, localCategoryId, groupId), a
 * sort number, an optional Banner and its reply users. TopicReplyUser copies the same list key
 * along with this topic's id, and TopicReplyUserDao finds a topic's reply users that way.
 */
package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.evdanix.duiba.kjb_lib.db.DB;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

/** A topic of a forum list, stored with the list it was loaded for (type, category, group); a topic of type 1 is a banner. */
@Table(name = DB.TopicTableName)
public class Topic implements java.io.Serializable {
    /**
     * Not generated, so it must be set before saving.
     */
    @NoAutoIncrement
    private int id;
    private int topicType;
    /**
     * Together with localCategoryId and groupId, this identifies the list the topic was loaded
     * for. TopicReplyUserDao filters reply users on the same three values.
     */
    private int localType;
    private int localCategoryId;
    private int groupId;
    private int sortNum;
    /**
     * Banner and TopicReplyUser are Serializable too, so a Topic with them can go through Java
     * serialization as long as the list's own class is serializable.
     */
    private Banner banner;
    /**
     * Held on the topic in memory; TopicReplyUserDao stores and reads them as separate rows.
     */
    private List<TopicReplyUser> replyUsers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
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

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public List<TopicReplyUser> getReplyUsers() {
        return replyUsers;
    }

    public void setReplyUsers(List<TopicReplyUser> replyUsers) {
        this.replyUsers = replyUsers;
    }
}
