package com.evdanix.duiaviphomepage.bean;

/**
 * An exam (SKU) the user has VIP service for, from appSkuConfig/getUserSkuList.
 */
public class UserSkuInfo {
    private int skuId;
    private String skuName;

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
}
