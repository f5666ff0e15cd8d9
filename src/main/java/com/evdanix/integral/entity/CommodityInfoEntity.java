/*
 * Describes one commodity: its ids (id, commodityId, skuId, plus actId kept as a string), display
 * texts, picture addresses and an integer type. Each field has a plain getter and setter with no
 * checks, so unset ints read 0 and unset strings read null.
 */
package com.evdanix.integral.entity;

public class CommodityInfoEntity {

    private int id;
    /**
     * actId is a String, while the other ids are ints.
     */
    private String actId;
    private int commodityId;
    private String commodityUrl;
    private String name;
    private String picUrl;
    private String remark;
    private int skuId;
    /**
     * skuName and skuNames are separate fields, and setting one leaves the other unchanged.
     */
    private String skuName;
    private String skuNames;
    /**
     * The accessors keep the field's lower-case e after get and set: geteBookPicUrl and
     * seteBookPicUrl.
     */
    private String eBookPicUrl;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuNames() {
        return skuNames;
    }

    public void setSkuNames(String skuNames) {
        this.skuNames = skuNames;
    }

    public String geteBookPicUrl() {
        return eBookPicUrl;
    }

    public void seteBookPicUrl(String eBookPicUrl) {
        this.eBookPicUrl = eBookPicUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
