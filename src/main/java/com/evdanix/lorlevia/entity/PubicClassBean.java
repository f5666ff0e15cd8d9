package com.evdanix.lorlevia.entity;

import java.io.Serializable;

/**
 * A live open class of the home screen's live tips (recent and upcoming classes): startDate is the day (ms),
 * startTime and endTime the clock ("HH:mm"), states 1 while it is live, 0 before, 2 after; operatorCompany 1
 * plays through ccliveId, others through liveId. The sort keys order the merged list: today's classes first,
 * then live before coming before ended, then by the clock.
 */
public class PubicClassBean implements Serializable {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private Long id;
    private String title;
    private String teacherName;
    private long startDate;
    private String startTime;
    private String endTime;
    private String liveId;
    private String ccliveId;
    private int operatorCompany;
    private int subscribeNum;
    private int states;
    private String authorityUserId;
    private String paperId;
    private int redpackNotice;

    /** Days from the day starting at dayStart (0 today, 1 tomorrow ...); classes of earlier days come last. */
    public int sortByTimeStamp(long dayStart) {
        if (startDate < dayStart) {
            return Integer.MAX_VALUE / 2;
        }
        return (int) ((startDate - dayStart) / DAY_MILLIS);
    }

    /** Live (0) before coming (1) before ended (2), anything else after. */
    public int sortByStatus() {
        switch (states) {
            case 1:
                return 0;
            case 0:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    /** Minutes of the day of startTime ("HH:mm"); an unreadable time comes last. */
    public long sortByClock() {
        try {
            String[] parts = startTime.trim().split(":");
            return Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1]);
        } catch (RuntimeException e) {
            return Long.MAX_VALUE / 2;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getCcliveId() {
        return ccliveId;
    }

    public void setCcliveId(String ccliveId) {
        this.ccliveId = ccliveId;
    }

    public int getOperatorCompany() {
        return operatorCompany;
    }

    public void setOperatorCompany(int operatorCompany) {
        this.operatorCompany = operatorCompany;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }
}
