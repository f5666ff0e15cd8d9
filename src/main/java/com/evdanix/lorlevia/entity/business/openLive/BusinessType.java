/*
 * Describes one record stored in the xUtils table BusinessType, with prices, a score, a pay count,
 * pictures and dates, and each field is mapped to a column of the same name. Values go in either
 * through the no-argument constructor and then setters, or through the 18-argument constructor.
 * They come back unchanged through the getters, and nothing here converts, checks or derives a
 * value. Prices and counts use different numeric types, and every date-like field stays a String,
 * so any parsing or formatting belongs to callers.
 */
package com.evdanix.lorlevia.entity.business.openLive;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "BusinessType")
public class BusinessType implements Serializable {
    /**
     * Left null until set, and toString then prints it in quotes as 'null'.
     */
    @Column(column = "name")
    private String name;
    /**
     * type is a raw int with no mapping in this class, and it reads 0 until set.
     */
    @Column(column = "type")
    private int type;
    @Column(column = "description")
    private String description;
    /**
     * costPrice is an int while realPrice is a double, so arithmetic mixing them yields a double,
     * e.g. 100 - 99.5 = 0.5.
     */
    @Column(column = "costPrice")
    private int costPrice;
    @Column(column = "coverUrl")
    private String coverUrl;
    @Column(column = "realPrice")
    private double realPrice;
    @Column(column = "skuId")
    private int skuId;
    /**
     * createTime, updateTime and startDate are kept as raw Strings with no format enforced here.
     */
    @Column(column = "createTime")
    private String createTime;
    /**
     * creator and payCount are longs while id, skuId and enrollClassHour are ints, so those int
     * fields cap at Integer.MAX_VALUE.
     */
    @Column(column = "creator")
    private long creator;
    @Column(column = "province")
    private String province;
    /**
     * avgScore is a float, so a score such as 4.7 is stored approximately, though Float.toString
     * still prints it as 4.7.
     */
    @Column(column = "avgScore")
    private float avgScore;
    @Column(column = "updateTime")
    private String updateTime;
    @Column(column = "payCount")
    private long payCount;
    /**
     * id is a column of this class itself, since BusinessType does not extend BaseEntityNoAuto,
     * unlike BusinessBean and OpenLive.
     */
    @Column(column = "id")
    private int id;
    @Column(column = "enrollClassHour")
    private int enrollClassHour;
    /**
     * minPic and maxPic, like coverUrl, are plain Strings, and nothing here fetches or validates
     * them.
     */
    @Column(column = "minPic")
    private String minPic;
    @Column(column = "maxPic")
    private String maxPic;
    @Column(column = "startDate")
    private String startDate;

    /**
     * Leaves every field at its Java default: Strings null, int and long fields 0, and realPrice
     * and avgScore 0.0.
     */
    public BusinessType() {
    }

    /**
     * Takes the values in field declaration order and copies each into the field of the same name
     * without checks. Swapping two arguments of the same type, such as coverUrl and province,
     * still compiles but stores them in the wrong fields.
     */
    public BusinessType(String name, int type, String description, int costPrice, String coverUrl, double realPrice, int skuId, String createTime, long creator, String province, float avgScore, String updateTime, long payCount, int id, int enrollClassHour, String minPic, String maxPic, String startDate) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.costPrice = costPrice;
        this.coverUrl = coverUrl;
        this.realPrice = realPrice;
        this.skuId = skuId;
        this.createTime = createTime;
        this.creator = creator;
        this.province = province;
        this.avgScore = avgScore;
        this.updateTime = updateTime;
        this.payCount = payCount;
        this.id = id;
        this.enrollClassHour = enrollClassHour;
        this.minPic = minPic;
        this.maxPic = maxPic;
        this.startDate = startDate;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public int getEnrollClassHour() {
        return enrollClassHour;
    }

    public int getId() {
        return id;
    }

    public String getMaxPic() {
        return maxPic;
    }

    public String getMinPic() {
        return minPic;
    }

    public String getName() {
        return name;
    }

    public long getPayCount() {
        return payCount;
    }

    public String getProvince() {
        return province;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnrollClassHour(int enrollClassHour) {
        this.enrollClassHour = enrollClassHour;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxPic(String maxPic) {
        this.maxPic = maxPic;
    }

    public void setMinPic(String minPic) {
        this.minPic = minPic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayCount(long payCount) {
        this.payCount = payCount;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Quotes the String fields and prints numbers bare, so a default instance starts
     * "BusinessType{name='null', type=0" and shows realPrice=0.0 and avgScore=0.0.
     */
    @Override
    public String toString() {
        return "BusinessType{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", costPrice=" + costPrice +
                ", coverUrl='" + coverUrl + '\'' +
                ", realPrice=" + realPrice +
                ", skuId=" + skuId +
                ", createTime='" + createTime + '\'' +
                ", creator=" + creator +
                ", province='" + province + '\'' +
                ", avgScore=" + avgScore +
                ", updateTime='" + updateTime + '\'' +
                ", payCount=" + payCount +
                ", id=" + id +
                ", enrollClassHour=" + enrollClassHour +
                ", minPic='" + minPic + '\'' +
                ", maxPic='" + maxPic + '\'' +
                ", startDate='" + startDate + '\'' +
                '}';
    }
}
