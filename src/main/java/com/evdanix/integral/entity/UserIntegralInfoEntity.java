/*
 * Describes one commodity record: its ids and type, links and pictures, creation date, integral
 * cost, sku details, expiry and download state. Every field is a plain value behind a getter and
 * setter; no method here checks a value or ties fields together. The boolean downloading flag is
 * kept apart from the int downloadStatus, so the two can disagree unless callers keep them in
 * step.
 */
package com.evdanix.integral.entity;

public class UserIntegralInfoEntity {

    private int id;
    private int commodityId;
    private int commodityType;
    private String commodityUrl;
    /**
     * Kept as text, so no date format is enforced here.
     */
    private String createDate;
    private int downloadStatus;
    /**
     * A long whose unit and epoch this class does not fix; it starts at 0.
     */
    private long expireTime;
    private int integralNum;
    private String name;
    private String picUrl;
    private String remark;
    private int skuId;
    /**
     * skuName and skuNames are both free strings; skuNames is neither split nor checked against
     * skuName here.
     */
    private String skuName;
    private String skuNames;
    /**
     * Its accessors keep the lowercase e, as geteBookPicUrl and seteBookPicUrl, so code calling
     * them must use that exact spelling.
     */
    private String eBookPicUrl;
    /**
     * A boolean that starts false and changes only through its setter, separately from
     * downloadStatus.
     */
    private boolean downloading;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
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

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
