/*
 * Holds a resume's basic personal fields as plain serializable properties, and isSame compares the
 * user-edited fields of two copies.
 */
package com.evdanix.recruit.entity;

import com.evdanix.tool_core.utils.CommonUtils2;
import java.io.Serializable;

/**
 * 简历的基本信息
 */
public class ResumeInfoBean implements Serializable {

    private int id;
    private int resumeId;
    private int type;
    private int sex;
    private String username;
    private long birthDate;
    private String mobile;
    private String email;
    private String province;
    /**
     * pid and cid are stored beside province and city, but isSame compares only province and city.
     * Two copies that differ only in pid or cid therefore count as the same.
     */
    private String pid;
    private String city;
    private String cid;
    /**
     * picUrl and resumeId are left out of isSame as well.
     */
    private String picUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /** The user-edited fields are the same (id and type aside). */
    public boolean isSame(ResumeInfoBean entity) {
        // Numbers compare with ==, and strings go through CommonUtils2.isSameString. For example,
        // two beans alike except for mobile give false at the mobile check and stop there, because
        // && short-circuits. The argument must not be null, since entity.getSex() is called first.
        return sex == entity.getSex()
                && CommonUtils2.isSameString(username, entity.getUsername())
                && birthDate == entity.getBirthDate()
                && CommonUtils2.isSameString(mobile, entity.getMobile())
                && CommonUtils2.isSameString(email, entity.getEmail())
                && CommonUtils2.isSameString(province, entity.getProvince())
                && CommonUtils2.isSameString(city, entity.getCity());
    }
}
