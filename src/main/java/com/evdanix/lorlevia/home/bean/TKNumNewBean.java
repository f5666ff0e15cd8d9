/*
 * Mutable holder of an accuracy float, a count and a long total time, with equality decided by
 * comparing their toString text.
 */
package com.evdanix.lorlevia.home.bean;

import com.evdanix.tool_core.utils.CommonUtils2;

public class TKNumNewBean {

    private float accuracy;
    private int doTitleCount;
    private long totalTime;

    // Two beans are equal when their string forms match
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TKNumNewBean) {
            return CommonUtils2.isSameString(((TKNumNewBean) obj).toString(), toString());
        }
        return false;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getDoTitleCount() {
        return doTitleCount;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setDoTitleCount(int doTitleCount) {
        this.doTitleCount = doTitleCount;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Floats are compared in printed form: 0.5f prints as 0.5, two NaN accuracies both print NaN
     * and so match, while 0.0f and -0.0f print differently and do not match.
     */
    @Override
    public String toString() {
        return "TKNumNewBean{" +
                "accuracy=" + accuracy +
                ", doTitleCount=" + doTitleCount +
                ", totalTime=" + totalTime +
                '}';
    }
}
