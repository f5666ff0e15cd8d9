/*
 * A serializable bean for one work-experience entry of a résumé, with getters and setters for
 * every field and an isSame check that compares two entries on company, position, content and both
 * dates.
 */
package com.evdanix.recruit.entity;

import com.evdanix.tool_core.utils.CommonUtils2;
import java.io.Serializable;

/**
 * 工作经历；endDate 为空时至今
 */
public class ResumeWorkExperienceBean implements Serializable {

    private int id;
    private int type;
    private String company;
    private String position;
    private String content;
    /**
     * startDate is a long, but endDate is a String, so isSame compares the start with == and the
     * end through CommonUtils2.isSameString.
     */
    private long startDate;
    private String endDate;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** The user-edited fields are the same (id and type aside). */
    public boolean isSame(ResumeWorkExperienceBean entity) {
        // entity must not be null, because its getters are called directly. The && chain stops at
        // the first field that differs. For example, with equal texts but startDate 100 against
        // 200, the result is false and endDate is never compared.
        return CommonUtils2.isSameString(company, entity.getCompany())
                && CommonUtils2.isSameString(position, entity.getPosition())
                && CommonUtils2.isSameString(content, entity.getContent())
                && startDate == entity.getStartDate()
                && CommonUtils2.isSameString(endDate, entity.getEndDate());
    }
}
