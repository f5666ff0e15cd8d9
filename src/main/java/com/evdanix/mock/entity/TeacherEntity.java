/*
 * Holds one teacher as mutable data: a long id, two name strings and two image strings, set and
 * read through plain accessors. equals and hashCode both work on the toString rendering, so all
 * five fields decide identity. SollezoEntity embeds this rendering in its own toString, so
 * changing a teacher also changes the equality and hash of any SollezoEntity whose list holds it.
 */
package com.evdanix.mock.entity;

import com.evdanix.tool_core.utils.CommonUtils2;

/**
 * 老师
 */

public class TeacherEntity {
    private long id;
    private String nickName;
    private String userName;
    private String bigImg;
    private String smallImg;

    /**
     * Returns false for null and for non-teachers; otherwise compares the two toString renderings,
     * so teachers with the same id but different names are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof TeacherEntity) {
            TeacherEntity teacherEntity = (TeacherEntity) obj;
            return CommonUtils2.isSameString(teacherEntity.toString(), this.toString());
        }
        return false;
    }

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
     * This string is the sole input to equals and hashCode here and is also embedded in
     * SollezoEntity's rendering; a field left out of it is ignored by both classes' equality.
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
