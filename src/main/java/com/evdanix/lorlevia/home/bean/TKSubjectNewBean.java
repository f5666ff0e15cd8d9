/*
 * Mutable holder of a subject id and name whose equality comes from comparing toString text.
 */
package com.evdanix.lorlevia.home.bean;

import com.evdanix.tool_core.utils.CommonUtils2;

public class TKSubjectNewBean {

    private int id;
    private String subName;

    // Two beans are equal when their string forms match
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TKSubjectNewBean) {
            return CommonUtils2.isSameString(((TKSubjectNewBean) obj).toString(), toString());
        }
        return false;
    }

    public int getId() {
        return id;
    }

    public String getSubName() {
        return subName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * Both id and subName appear here, so both count in equals. A bean with id=3 and a null
     * subName prints TKSubjectNewBean{id=3, subName='null'}.
     */
    @Override
    public String toString() {
        return "TKSubjectNewBean{" +
                "id=" + id +
                ", subName='" + subName + '\'' +
                '}';
    }
}
