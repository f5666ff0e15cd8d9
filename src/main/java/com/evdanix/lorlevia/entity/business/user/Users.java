/*
 * A plain xUtils row for the signed-in user, with each field mapped to the named column of the
 * "Users" table and the id taken from BaseEntityNoAuto, so the caller sets the id before saving.
 * UserInfoProviderImpl matches that id, as text, against a chat account and hands username and
 * picUrl to the chat kit.
 */
package com.evdanix.lorlevia.entity.business.user;

import com.evdanix.lorlevia.entity.base.BaseEntityNoAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The signed-in user as the old app stores it (table "Users", id = the user's id); the one with is_live 1 is the
 * live user.
 */
@Table(name = "Users")
public class Users extends BaseEntityNoAuto implements Serializable {
    @Column(column = "username")
    private String username;
    @Column(column = "password")
    private String password;
    @Column(column = "mobile")
    private String mobile;
    @Column(column = "email")
    private String email;
    @Column(column = "qq_num")
    private String qqNum;
    @Column(column = "pic_url")
    private String picUrl;
    @Column(column = "pic_url_mid")
    private String picUrlMid;
    @Column(column = "sex")
    private String sex;
    @Column(column = "profession")
    private String profession;
    /**
     * registDate and onlineTime are kept as plain text; nothing here parses them or checks their
     * format.
     */
    @Column(column = "regist_date")
    private String registDate;
    @Column(column = "online_time")
    private String onlineTime;
    @Column(column = "vip")
    private int vip;
    @Column(column = "is_live")
    private int isLive;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getQqNum() { return qqNum; }
    public void setQqNum(String qqNum) { this.qqNum = qqNum; }
    /**
     * picUrl and picUrlMid are separate columns with separate setters; setting one leaves the
     * other unchanged.
     */
    public String getPicUrl() { return picUrl; }
    public String getPicUrlMid() { return picUrlMid; }
    public void setPicUrlMid(String picUrlMid) { this.picUrlMid = picUrlMid; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getProfession() { return profession; }
    public void setProfession(String profession) { this.profession = profession; }
    public String getRegistDate() { return registDate; }
    public void setRegistDate(String registDate) { this.registDate = registDate; }
    public String getOnlineTime() { return onlineTime; }
    public void setOnlineTime(String onlineTime) { this.onlineTime = onlineTime; }
    public int getVip() { return vip; }
    public void setVip(int vip) { this.vip = vip; }
    public int getIsLive() { return isLive; }
    public void setIsLive(int isLive) { this.isLive = isLive; }
}
