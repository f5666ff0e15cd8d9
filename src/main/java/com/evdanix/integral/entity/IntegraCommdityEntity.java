/*
 * Pairs a changeId with a commodityId. Both are ints and read 0 until their setters run.
 */
package com.evdanix.integral.entity;

public class IntegraCommdityEntity {

    private int changeId;
    private int commodityId;

    public int getChangeId() {
        return changeId;
    }

    public void setChangeId(int changeId) {
        this.changeId = changeId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }
}
