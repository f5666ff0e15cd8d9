/*
 * Mutable holder of a paper id string and an int status, compared for equality through their
 * toString text.
 */
package com.evdanix.lorlevia.home.bean;

import com.evdanix.tool_core.utils.CommonUtils2;

public class TKContinueNewBean {

    private String lastDoUserPaperId;
    private int lastDoStatus;

    // Two beans are equal when their string forms match
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TKContinueNewBean) {
            return CommonUtils2.isSameString(((TKContinueNewBean) obj).toString(), toString());
        }
        return false;
    }

    /**
     * equals relies on this text, so both fields decide equality. A null id prints as null, so two
     * beans with null ids and the same status are equal.
     */
    @Override
    public String toString() {
        return "TKContinueNewBean{" +
                "lastDoUserPaperId='" + lastDoUserPaperId + '\'' +
                ", lastDoStatus=" + lastDoStatus +
                '}';
    }

    public int getLastDoStatus() {
        return lastDoStatus;
    }

    public String getLastDoUserPaperId() {
        return lastDoUserPaperId;
    }

    public void setLastDoStatus(int lastDoStatus) {
        this.lastDoStatus = lastDoStatus;
    }

    public void setLastDoUserPaperId(String lastDoUserPaperId) {
        this.lastDoUserPaperId = lastDoUserPaperId;
    }
}
