/*
 * Maps one row of the xUtils table "UserPaperPauses", which is keyed by id and tied to a sku. Each
 * row holds begin, end, change and sync times, plus an isSyn flag. The class only carries these
 * values and has no explicit constructor or toString.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "UserPaperPauses")
public class UserPaperPauses {
    /**
     * The caller must supply the key because it is not auto-incremented.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private int id;

    @Column(column = "skuId")
    private Integer skuId;

    @Column(column = "beginTime")
    private Date beginTime;

    @Column(column = "endTime")
    private Date endTime;

    @Column(column = "changeTime")
    private Date changeTime;

    @Column(column = "synTime")
    private Date synTime;

    /**
     * isSyn is a nullable Integer, so a row can be in a third state, null, besides any stored flag
     * values.
     */
    @Column(column = "isSyn")
    private Integer isSyn;

    /**
     * The Date accessors share the caller's object rather than copying it.
     */
    public Date getBeginTime() {
        return beginTime;
    }

    public Date getChangeTime() {
        return changeTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public Integer getIsSyn() {
        return isSyn;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public Date getSynTime() {
        return synTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public void setChangeTime(Date changeTime) {
        this.changeTime = changeTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSyn(Integer isSyn) {
        this.isSyn = isSyn;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public void setSynTime(Date synTime) {
        this.synTime = synTime;
    }
}
