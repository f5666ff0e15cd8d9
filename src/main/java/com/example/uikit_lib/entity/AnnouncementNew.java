/*
 * Holds one announcement, received or built locally. Every field, times included, is a String, and
 * the class is Serializable so instances can be written with Java serialization.
 */
package com.example.uikit_lib.entity;

import java.io.Serializable;

//公告实体对象
public class AnnouncementNew implements Serializable {//公告
    /**
     * Gson maps JSON keys to these field names, so renaming a field changes which key it reads, as
     * with sendertime, which the constructor calls senderTime.
     */
    private String id;
    private String annid;//云信公告id
    private String teamId;//云信群组id
    private String userId;//发送方id
    private String announcement;//公告内容
    private String sendname;//发送方用户名
    private String sendertime;//发送时间
    private String sign;//公告生效时间


    /**
     * The parameter order differs from the field order: id, sendname, announcement, userId,
     * yxTeamId, annid, senderTime, sign, and yxTeamId is stored in teamId. Swapping two String
     * arguments still compiles but stores values in the wrong fields.
     */
    public AnnouncementNew(String id, String sendname, String announcement, String userId, String yxTeamId, String annid, String senderTime, String sign) {
        this.id = id;
        this.sendname = sendname;
        this.announcement = announcement;
        this.userId = userId;
        this.teamId = yxTeamId;
        this.annid = annid;
        this.sendertime = senderTime;
        this.sign = sign;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSendertime() {
        return sendertime;
    }

    public void setSendertime(String sendertime) {
        this.sendertime = sendertime;
    }

    public String getSendname() {
        return sendname;
    }

    public void setSendname(String sendname) {
        this.sendname = sendname;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }


    public String getAnnid() {
        return annid;
    }

    public void setAnnid(String annid) {
        this.annid = annid;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints all eight fields in quotes, so a null value shows as 'null'.
        return "AnnouncementNew{" +
                "id='" + id + '\'' +
                ", annid='" + annid + '\'' +
                ", teamId='" + teamId + '\'' +
                ", userId='" + userId + '\'' +
                ", announcement='" + announcement + '\'' +
                ", sendname='" + sendname + '\'' +
                ", sendertime='" + sendertime + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
