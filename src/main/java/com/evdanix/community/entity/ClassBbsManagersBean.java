/*
 * Mutable holder for five int values with getters, setters and a toString that prints them all.
 */
package com.evdanix.community.entity;

public class ClassBbsManagersBean {
    /**
     * Every field is an int that starts at 0. allowDel and allowReceiveMsg are ints rather than
     * booleans, so any number is accepted.
     */
    private int id;
    private int bbsId;
    private int userId;

    private int allowDel; //是否可以删除
    private int allowReceiveMsg;//是否接收消息

    public int getAllowDel() {
        return allowDel;
    }

    public int getAllowReceiveMsg() {
        return allowReceiveMsg;
    }

    public int getBbsId() {
        return bbsId;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setAllowDel(int allowDel) {
        this.allowDel = allowDel;
    }

    public void setAllowReceiveMsg(int allowReceiveMsg) {
        this.allowReceiveMsg = allowReceiveMsg;
    }

    public void setBbsId(int bbsId) {
        this.bbsId = bbsId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Fields are joined with no separator, so id 1 and bbsId 2 print as
        // ClassBbsManagersBean{id:1bbsId:2userId:...}.
        return "ClassBbsManagersBean{" +
                "id:" + id +
                "bbsId:" + bbsId +
                "userId:" + userId +
                "allowDel:" + allowDel +
                "allowReceiveMsg:" + allowReceiveMsg +
                '}';
    }
}
