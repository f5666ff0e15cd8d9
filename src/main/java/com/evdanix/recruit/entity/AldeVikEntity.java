/*
 * Holds one job as a plain serializable bean, with a getter and setter per field and a nested list
 * of welfare items.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个职位：名称、公司、薪资/学历/年限/规模的编码、城市、福利、置顶
 */
public class AldeVikEntity implements Serializable {

    private int id;
    private String saId;
    private String name;
    private String jcName;
    /**
     * salary, eduLevel, devLevel and workingLife are int codes and read 0 until set.
     */
    private int salary;
    private int eduLevel;
    private int devLevel;
    private int workingLife;
    private String city;
    /**
     * An int rather than a boolean; it reads 0 until set.
     */
    private int top;
    private long createTime;
    /**
     * Null until set. The setter keeps the caller's list itself, so later changes to that list
     * show here. For Java serialization the list passed in must itself be serializable, as
     * ArrayList is; the List type alone does not promise it.
     */
    private List<WealEntity> weals;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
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

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<WealEntity> getWeals() {
        return weals;
    }

    public void setWeals(List<WealEntity> weals) {
        this.weals = weals;
    }

    /** 一项福利 */
    public static class WealEntity implements Serializable {

        /**
         * The class is static, so each item serializes without needing an enclosing instance.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
