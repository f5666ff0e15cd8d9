/*
 * Holds one offer announcement as plain serializable fields, with a getter and setter each.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;

/**
 * 最新 offer 播报：an offer announcement of the job home (the person, the company, their words and
 * time), whether it is featured (type 1), its likes and the user's own like (jobWordsPraiseId &gt; 0).
 */
public class RecruitNewestEntity implements Serializable {
    private int id;
    /**
     * 1 marks a featured item; any other value, including the default 0, does not.
     */
    private int type;
    private String name;
    private String companyName;
    private String headUrl;
    private String words;
    private long createTime;
    /**
     * The setters change praiseTotal and jobWordsPraiseId separately, so toggling a like means
     * setting both, for example 5 likes with id 0 becoming 6 likes with a positive id.
     */
    private int praiseTotal;
    /**
     * A value of 0 or less reads as not liked, so the default 0 means not liked until set.
     */
    private int jobWordsPraiseId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public int getJobWordsPraiseId() {
        return jobWordsPraiseId;
    }

    public void setJobWordsPraiseId(int jobWordsPraiseId) {
        this.jobWordsPraiseId = jobWordsPraiseId;
    }
}
