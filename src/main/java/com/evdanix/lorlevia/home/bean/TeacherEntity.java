/*
 * Mutable holder of a long id, two name strings and two image strings. equals and hashCode both
 * derive from toString, so instances with the same printed fields are equal and share a hash code.
 */
package com.evdanix.lorlevia.home.bean;

import com.evdanix.tool_core.utils.CommonUtils2;

public class TeacherEntity {

    private long id;
    private String nickName;
    private String userName;
    private String bigImg;
    private String smallImg;

    // Two entities are equal when their string forms match
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof TeacherEntity) {
            return CommonUtils2.isSameString(((TeacherEntity) obj).toString(), toString());
        }
        return false;
    }

    /**
     * Uses the same text as equals, which keeps the two consistent. Every setter changes that
     * text, so an instance must not be modified while it is held as a key in a hash-based set or
     * map, or it can no longer be found.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public String getBigImg() {
        return bigImg;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * All five fields feed both equals and hashCode.
     */
    @Override
    public String toString() {
        return "TeacherEntity{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", bigImg='" + bigImg + '\'' +
                ", smallImg='" + smallImg + '\'' +
                '}';
    }
}
