/*
 * Maps a user profile onto xUtils columns on top of BaseEntityNoAuto, with one field per column
 * and plain getters and setters. The class also keeps two static fields, a Users instance and a
 * cached user id, which every caller in the process shares. getUserId fills the cached id from
 * that shared instance on first use and returns the cached value after that. Numeric settings such
 * as state, noteSet and messageSet are plain ints with no range checks. Dates such as registTime
 * are stored as strings.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;

public class Users extends BaseEntityNoAuto {
    /**
     * Static, so one instance is shared by every caller of getUserInfo and getUserId.
     */
    private static Users user;
    /**
     * Cached id, where 0 means not looked up yet.
     */
    private static int userId;
    @Column(column = "username")
    private String username;
    @Column(column = "usertype")
    private String userType;
    @Column(column = "password")
    private String password;
    @Column(column = "union_name")
    private String unionName;
    @Column(column = "qq_num")
    private String qqNum;
    @Column(column = "truename")
    private String truename;
    @Column(column = "email")
    private String email;
    @Column(column = "pic_url")
    private String picUrl;
    @Column(column = "mobile")
    private String mobile;
    @Column(column = "sign")
    private String sign;
    @Column(column = "headline")
    private String headline;
    /**
     * Int columns like this default to 0 when no value has been set, so 0 and missing look the
     * same.
     */
    @Column(column = "state")
    private int state;
    @Column(column = "regist_time")
    private String registTime;
    @Column(column = "note_set")
    private int noteSet;
    @Column(column = "message_set")
    private int messageSet;
    @Column(column = "sourcepromotion")
    private String sourcepromotion;
    @Column(column = "keypromotion")
    private String keypromotion;
    @Column(column = "origin")
    private String origin;
    @Column(column = "parter")
    private String parter;
    @Column(column = "mpromotion")
    private String mpromotion;
    @Column(column = "login_type")
    private String loginType;
    @Column(column = "auth_sign")
    private int authSign;
    @Column(column = "verify_status")
    private int verifyStatus;
    @Column(column = "interests")
    private String interests;
    @Column(column = "user_address")
    private String userAddress;
    @Column(column = "personal_page")
    private String personalPage;
    @Column(column = "continue_sign_day")
    private int continueSignDay;
    @Column(column = "sex")
    private String sex;
    @Column(column = "self_desc")
    private String selfDesc;
    @Column(column = "profession")
    private String profession;
    /**
     * Uses a camelCase column name, unlike the underscored names around it, so queries must use
     * sendEmailDate exactly.
     */
    @Column(column = "sendEmailDate")
    private String sendEmailDate;
    @Column(column = "uuid")
    private String uuid;
    /**
     * An int, so this field cannot hold a fractional amount.
     */
    @Column(column = "money")
    private int money;
    @Column(column = "medal")
    private String medal;
    @Column(column = "is_live")
    private int isLive;

    /**
     * Caches lazily. When userId is still 0, it reads getId() from the instance that getUserInfo
     * returns, stores it, and returns it. Later calls return the stored value without touching
     * that instance. Example: the first call reads 42 and stores it, and the next call finds 42
     * and returns it at once. Because 0 also means not cached, an id of 0 repeats the lookup on
     * every call. Once a nonzero id is cached, a later change to the shared instance is not seen.
     */
    public static int getUserId() {
        if (userId == 0) {
            userId = getUserInfo().getId();
        }
        return userId;
    }

    /**
     * Returns the shared static instance as it stands, without creating or loading one.
     */
    public static Users getUserInfo() {
        if (user == null) {
        }
        return user;
    }

    public int getAuthSign() {
        return authSign;
    }

    public int getContinueSignDay() {
        return continueSignDay;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadline() {
        return headline;
    }

    public String getInterests() {
        return interests;
    }

    public int getIsLive() {
        return isLive;
    }

    public String getKeypromotion() {
        return keypromotion;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMedal() {
        return medal;
    }

    public int getMessageSet() {
        return messageSet;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMoney() {
        return money;
    }

    public String getMpromotion() {
        return mpromotion;
    }

    public int getNoteSet() {
        return noteSet;
    }

    public String getOrigin() {
        return origin;
    }

    public String getParter() {
        return parter;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonalPage() {
        return personalPage;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProfession() {
        return profession;
    }

    public String getQqNum() {
        return qqNum;
    }

    public String getRegistTime() {
        return registTime;
    }

    public String getSelfDesc() {
        return selfDesc;
    }

    public String getSendEmailDate() {
        return sendEmailDate;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getSourcepromotion() {
        return sourcepromotion;
    }

    public int getState() {
        return state;
    }

    public String getTruename() {
        return truename;
    }

    public String getUnionName() {
        return unionName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * Setters change only this instance. The static user and the cached userId stay as they were,
     * so getUserId keeps returning the id it cached earlier.
     */
    public void setAuthSign(int authSign) {
        this.authSign = authSign;
    }

    public void setContinueSignDay(int continueSignDay) {
        this.continueSignDay = continueSignDay;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setKeypromotion(String keypromotion) {
        this.keypromotion = keypromotion;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setMessageSet(int messageSet) {
        this.messageSet = messageSet;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setMpromotion(String mpromotion) {
        this.mpromotion = mpromotion;
    }

    public void setNoteSet(int noteSet) {
        this.noteSet = noteSet;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setParter(String parter) {
        this.parter = parter;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonalPage(String personalPage) {
        this.personalPage = personalPage;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    public void setSendEmailDate(String sendEmailDate) {
        this.sendEmailDate = sendEmailDate;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSourcepromotion(String sourcepromotion) {
        this.sourcepromotion = sourcepromotion;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }


}
