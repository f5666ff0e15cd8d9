/*
 * Serializable holder for one job-intention entry of a resume: salary, a category id, a station
 * id, job text and a province/city location with their two string ids, plus the owning resume's
 * id. Fields are set and read through plain accessors, and isSame compares two entries on only
 * part of those fields.
 */
package com.evdanix.module_frame.cyleria;

import com.evdanix.tool_core.utils.CommonUtils2;

import java.io.Serializable;

public class ResumeJobIntensionBean implements Serializable {

    private int id;
    private int type;
    // 默认置为-1
    private int salary = -1;
    private int cateId;
    private int sationId;
    private int resumeId;
    private String job;
    private String province;
    private String city;
    private String pid;
    private String cid;

    public int getCateId() {
        return cateId;
    }

    public String getCid() {
        return cid;
    }

    public String getCity() {
        return city;
    }

    public int getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getPid() {
        return pid;
    }

    public String getProvince() {
        return province;
    }

    public int getResumeId() {
        return resumeId;
    }

    public int getSalary() {
        return salary;
    }

    public int getSationId() {
        return sationId;
    }

    public int getType() {
        return type;
    }

    /**
     * entity must be non-null because its getters are called directly. Only salary, province,
     * city, cateId and sationId are compared, with the strings going through
     * CommonUtils2.isSameString, so two entries that differ only in id, type, resumeId, job, pid
     * or cid count as the same; for example, salary 5000 and city "A" on both sides with different
     * job texts gives true.
     */
    public boolean isSame(ResumeJobIntensionBean entity) {
        return salary == entity.getSalary()
                && CommonUtils2.isSameString(province, entity.getProvince())
                && CommonUtils2.isSameString(city, entity.getCity())
                && cateId == entity.getCateId()
                && sationId == entity.getSationId();
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setSationId(int sationId) {
        this.sationId = sationId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // All eleven fields are printed, with the string fields wrapped in single quotes; a null
        // string appears as 'null' because string concatenation turns null into that text.
        return "ResumeJobIntensionBean{" +
                "id=" + id +
                ", type=" + type +
                ", salary=" + salary +
                ", cateId=" + cateId +
                ", sationId=" + sationId +
                ", resumeId=" + resumeId +
                ", job='" + job + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", pid='" + pid + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }
}
