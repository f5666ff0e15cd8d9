/*
 * A serializable record of one sent application, holding the job's name and terms, its city, and
 * the read flags and times. It is plain storage: every field has a getter and setter, and the
 * class does no checking or conversion.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;

/**
 * 一条投递记录：职位与公司，投递、查看的时间，isRead 1 已被查看，isReadKnow 1 用户已知晓
 */
public class SendRecordsEntity implements Serializable {

    private int id;
    /**
     * saId is a separate int from id, and nothing here links the two.
     */
    private int saId;
    private String name;
    private String jcName;
    /**
     * salary, eduLevel, devLevel and workingLife are stored as bare int codes, and this class
     * gives them no meaning or range.
     */
    private int salary;
    private int eduLevel;
    private int devLevel;
    private int workingLife;
    private String city;
    /**
     * isRead and isReadKnow are ints rather than booleans, so values other than 0 and 1 can be
     * stored. Nothing here ties them to readTime.
     */
    private int isRead;
    /**
     * readTime and createTime stay 0 until they are set. No unit is fixed here, so both hold
     * whatever number the caller passes in.
     */
    private long readTime;
    private int isReadKnow;
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSaId() {
        return saId;
    }

    public void setSaId(int saId) {
        this.saId = saId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJcName() {
        return jcName;
    }

    public void setJcName(String jcName) {
        this.jcName = jcName;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(int eduLevel) {
        this.eduLevel = eduLevel;
    }

    public int getDevLevel() {
        return devLevel;
    }

    public void setDevLevel(int devLevel) {
        this.devLevel = devLevel;
    }

    public int getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(int workingLife) {
        this.workingLife = workingLife;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getIsReadKnow() {
        return isReadKnow;
    }

    public void setIsReadKnow(int isReadKnow) {
        this.isReadKnow = isReadKnow;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
