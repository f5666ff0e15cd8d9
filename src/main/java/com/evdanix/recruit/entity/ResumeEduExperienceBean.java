/*
 * Serializable record of one education entry on a resume: school, profession, an education level
 * code and a graduation date stored as a long. It has plain accessors and an isSame check.
 */
package com.evdanix.recruit.entity;

import com.evdanix.tool_core.utils.CommonUtils2;

import java.io.Serializable;

/**
 * 教育经历
 */
public class ResumeEduExperienceBean implements Serializable {

    private int type;
    private String profession;
    private int edu;
    private int id;
    private String school;
    private long graduDate;

    public int getEdu() {
        return edu;
    }

    public long getGraduDate() {
        return graduDate;
    }

    public int getId() {
        return id;
    }

    public String getProfession() {
        return profession;
    }

    public String getSchool() {
        return school;
    }

    public int getType() {
        return type;
    }

    /**
     * entity must be non-null. Only profession, school, edu and graduDate are compared, so entries
     * that differ only in id or type count as the same; the strings are compared through
     * CommonUtils2.isSameString.
     */
    public boolean isSame(ResumeEduExperienceBean entity) {
        return CommonUtils2.isSameString(profession, entity.getProfession())
                && CommonUtils2.isSameString(school, entity.getSchool())
                && edu == entity.getEdu()
                && graduDate == entity.getGraduDate();
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public void setGraduDate(long graduDate) {
        this.graduDate = graduDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setType(int type) {
        this.type = type;
    }
}
