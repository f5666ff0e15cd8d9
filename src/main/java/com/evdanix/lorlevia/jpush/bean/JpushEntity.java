package com.evdanix.lorlevia.jpush.bean;

/**
 * A push message with a "type" (the JSON of JPush's extra): single_login (the account signed in elsewhere),
 * classChange/classDropOut/rebuild (a class changed; result "fail" names the old class), ques/ans (a question
 * or answer of the user's topic), tiku_to_homepage, recruit_read (a job's station and company), new_sku (a new
 * exam). notificationId is the shown notification's, -1 when JPush gave none.
 */
public class JpushEntity {

    private String type;
    private int notificationId;
    private String result;
    private String oldClassId;
    private long topicId;
    private String userId;
    private String stationId;
    private String companyId;
    private long skuId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOldClassId() {
        return oldClassId;
    }

    public void setOldClassId(String oldClassId) {
        this.oldClassId = oldClassId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
}
