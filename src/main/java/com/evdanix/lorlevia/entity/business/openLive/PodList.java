/*
 * Describes one item inside an order, linked by orderId, with a count, name, two prices, a cover
 * reference and an int kind. It is a plain Serializable bean with no persistence annotations. It
 * is built either empty or through the nine-argument constructor, then read through getters.
 * OrderForGoods holds a list of these, and toString prints all nine fields.
 */
package com.evdanix.lorlevia.entity.business.openLive;

import java.io.Serializable;

/**
 * 实体类: 实物订单
 * PodList
 */

public class PodList implements Serializable {
    /**
     * orderId is an int like OrderForGoods.id, and nothing here enforces that the two match.
     */
    private int orderId;
    private int comId;
    private int comNum;
    private String comName;
    /**
     * comCostPrice and comRealPrice are longs, unlike the int costPrice and double realpayPrice in
     * OrderForGoods. Moving realpayPrice into them needs a cast that drops the fraction, e.g. 99.9
     * becomes 99.
     */
    private long comCostPrice;
    private long comRealPrice;
    private String comCoverUrl;
    private int comType;
    private int id;

    public PodList() {
    }

    /**
     * Copies all nine arguments in declaration order without checks. orderId, comId, comNum,
     * comType and id are all ints, so swapping two of them still compiles but stores wrong values.
     */
    public PodList(int orderId, int comId, int comNum, String comName, long comCostPrice, long comRealPrice, String comCoverUrl, int comType, int id) {
        this.orderId = orderId;
        this.comId = comId;
        this.comNum = comNum;
        this.comName = comName;
        this.comCostPrice = comCostPrice;
        this.comRealPrice = comRealPrice;
        this.comCoverUrl = comCoverUrl;
        this.comType = comType;
        this.id = id;
    }

    public long getComCostPrice() {
        return comCostPrice;
    }

    public String getComCoverUrl() {
        return comCoverUrl;
    }

    public int getComId() {
        return comId;
    }

    public String getComName() {
        return comName;
    }

    public int getComNum() {
        return comNum;
    }

    public long getComRealPrice() {
        return comRealPrice;
    }

    public int getComType() {
        return comType;
    }

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setComCostPrice(long comCostPrice) {
        this.comCostPrice = comCostPrice;
    }

    public void setComCoverUrl(String comCoverUrl) {
        this.comCoverUrl = comCoverUrl;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setComNum(int comNum) {
        this.comNum = comNum;
    }

    public void setComRealPrice(long comRealPrice) {
        this.comRealPrice = comRealPrice;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // A default instance prints "PodList{orderId=0, comId=0, comNum=0, comName='null'",
        // followed by zero prices and a quoted null cover.
        return "PodList{" +
                "orderId=" + orderId +
                ", comId=" + comId +
                ", comNum=" + comNum +
                ", comName='" + comName + '\'' +
                ", comCostPrice=" + comCostPrice +
                ", comRealPrice=" + comRealPrice +
                ", comCoverUrl='" + comCoverUrl + '\'' +
                ", comType=" + comType +
                ", id=" + id +
                '}';
    }
}
