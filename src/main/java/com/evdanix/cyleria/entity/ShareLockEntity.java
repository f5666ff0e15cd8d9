/*
 * Mutable share record: commodity, price, token, user, course type, share flag and admin.
 * UserReceiveTokenEntity carries the same adminId, comId, price and shareToken fields read-only.
 * This class adds userId, classCourseType and userShare, and gives every field a setter without
 * checks.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ShareLockEntity implements Serializable {

    private int comId;
    /**
     * Price is kept as text, so the exact characters given are kept. Arithmetic or comparison
     * needs parsing first, and parsing a null price fails.
     */
    private String price;
    private String shareToken;
    private int userId;
    private int classCourseType;
    /**
     * An int flag with no range check; it reads 0 until set.
     */
    private int userShare;
    private int adminId;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }

    public int getUserShare() {
        return userShare;
    }

    public void setUserShare(int userShare) {
        this.userShare = userShare;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

}
