/*
 * Holds one user's VIP record for xUtils persistence, adding to BaseEntityNoAuto a user id, an int
 * vip value and three dates. The dates are plain strings, so nothing here parses or checks their
 * format. Comparing them as text gives time order only if every stored value uses the same
 * sortable format.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;

public class UserVip extends BaseEntityNoAuto {
    /**
     * Plain int, so an unset user id reads as 0.
     */
    @Column(column = "user_id")
    private int userId;
    @Column(column = "vip")
    private int vip;
    /**
     * Add, start and end dates are kept exactly as received, with null allowed.
     */
    @Column(column = "add_time")
    private String addTime;
    @Column(column = "start_date")
    private String startDate;
    @Column(column = "end_date")
    private String endDate;

    public String getAddTime() {
        return addTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Prints the date strings without quotes, so a null date shows as the word null. The label
     * starts with lowercase userVip.
     */
    @Override
    public String toString() {
        return "userVip{" +
                "userId=" + userId +
                ", vip=" + vip +
                ", addTime=" + addTime +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                '}';
    }
}
