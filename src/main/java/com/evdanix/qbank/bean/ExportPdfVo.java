/*
 * Plain data holder for one PDF export's record. Serializable lets it go into an Intent or Bundle,
 * and nothing here checks its fields.
 */
package com.evdanix.qbank.bean;

import java.io.Serializable;

/**
 * A paper exported as PDF: where to download it, for whom and until when (the QR code in it opens the paper).
 */
public class ExportPdfVo implements Serializable {
    private int code;
    private String name;
    private String url;
    private long userId;
    /**
     * The paper attempt has a String id, while userId is a long.
     */
    private String userPaperId;
    /**
     * The valid period is held as two longs; nothing here compares them with the clock.
     */
    private long startDateTime;
    private long endDateTime;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getUserPaperId() { return userPaperId; }
    public void setUserPaperId(String userPaperId) { this.userPaperId = userPaperId; }
    public long getStartDateTime() { return startDateTime; }
    public void setStartDateTime(long startDateTime) { this.startDateTime = startDateTime; }
    public long getEndDateTime() { return endDateTime; }
    public void setEndDateTime(long endDateTime) { this.endDateTime = endDateTime; }
}
