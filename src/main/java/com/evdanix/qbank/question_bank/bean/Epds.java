/*
 * Maps rows of the Epds table for the xUtils database layer, one column per field with the same
 * name. Because it implements Serializable, an instance can also be passed on as a serialized
 * object. The library or the setters fill the fields and the getters read them. toString prints
 * every field and wraps the text fields in quotes.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "Epds")
public class Epds implements Serializable {
    /**
     * createTime and updateTime are longs, and this class states no unit for them; an unset value
     * reads as 0.
     */
    @Column(column = "createTime")
    private long createTime;
    @Column(column = "creator")
    private String creator;
    @NoAutoIncrement
    @Column(column = "id")
    private int id;
    @Column(column = "name")
    private String name;
    /**
     * parentId is a long while id is an int; comparing the two widens id, so equal numbers still
     * match.
     */
    @Column(column = "parentId")
    private long parentId;
    @Column(column = "skuId")
    private int skuId;
    @Column(column = "subject")
    private String subject;
    /**
     * subjectCode is a boxed Integer, so unlike skuId it can be null, and unboxing a null into an
     * int throws NullPointerException.
     */
    @Column(column = "subjectCode")
    private Integer subjectCode;
    @Column(column = "updateTime")
    private long updateTime;
    @Column(column = "updator")
    private String updator;

    /**
     * This public no-argument constructor leaves every field at its default, 0 or null, which lets
     * a reflective mapper create instances before filling them.
     */
    public Epds() {
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getCreator() {
        return this.creator;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public long getParentId() {
        return this.parentId;
    }

    public int getSkuId() {
        return this.skuId;
    }

    public String getSubject() {
        return this.subject;
    }

    public Integer getSubjectCode() {
        return this.subjectCode;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdator() {
        return this.updator;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectCode(Integer subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String toString() {
        // Text fields are wrapped in single quotes, so a null name prints as 'null' and an empty
        // name prints as ''.
        return "Epds{id=" + this.id + ", skuId=" + this.skuId + ", creator='" + this.creator + '\'' + ", updateTime=" + this.updateTime + ", createTime=" + this.createTime + ", parentId=" + this.parentId + ", subject='" + this.subject + '\'' + ", name='" + this.name + '\'' + ", subjectCode=" + this.subjectCode + ", updator='" + this.updator + '\'' + '}';
    }
}
