/*
 * Serializable data holder for one activity: id, title, image path, start and end dates kept as
 * plain strings, participant count, and two int codes for status and page-jump marker. Each field
 * has a plain getter and setter with no validation, so every value is stored as given, including
 * null strings and negative counts.
 */
package app.activity.entity;

import java.io.Serializable;

/**
 * 描    述：活动信息
 */

public class ActivityInfo implements Serializable {
    /**
     * 活动 id
     */
    private int id;
    /**
     * 活动标题
     */
    private String title;
    /**
     * 图片路径
     */
    private String activityPic;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 结束时间
     */
    private String endDate;
    /**
     * 活动参与人数
     */
    private int partakeNum;
    /**
     *活动状态
     */
    private int actionStatus;
    /**
     *页面跳转标识
     */
    private int addressMark;

    /**
     * Returns the raw status code; the class defines no constants, so the meaning of each value is
     * set by the code that fills and reads it.
     */
    public int getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public int getAddressMark() {
        return addressMark;
    }

    public void setAddressMark(int addressMark) {
        this.addressMark = addressMark;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPartakeNum() {
        return partakeNum;
    }

    public void setPartakeNum(int partakeNum) {
        this.partakeNum = partakeNum;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * The date is kept as text and never parsed, and nothing checks that it comes before endDate.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
