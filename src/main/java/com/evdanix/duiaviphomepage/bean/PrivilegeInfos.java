/*
 * Bean for a single privilege or benefit entry. It holds display icons and titles, counts, service
 * state, timing values, contact fields and commodity data, with a getter and setter for every
 * field. It is Serializable, so an instance can travel through Java serialization, for example
 * between Android components, only if every field value at runtime can itself be serialized.
 */
package com.evdanix.duiaviphomepage.bean;

import java.io.Serializable;
import java.util.List;

public class PrivilegeInfos implements Serializable {

    private int customerServiceType;
    private String darkIcon;
    /**
     * Stored as a raw long; nothing here fixes its unit or epoch.
     */
    private long expireTime;
    private int id;
    private int integralCommodityId;
    /**
     * Boxed Integer, so null can mean "not provided"; unboxing a null result into an int throws
     * NullPointerException. The same holds for serviceStatus, registerId, status and sku.
     */
    private Integer leftCount;
    private String lightIcon;
    private String memberMarkImg;
    private int privilegeType;
    private int privilegeValue;
    private Integer serviceStatus;
    private String serviceTime;
    private String title;
    private String userContact;
    private String userName;
    private String viceTitle;
    private String welfareOffImg;
    private String welfareOnImg;
    private String welfareTitle;
    private int welfareType;
    //服务暂停  开始结束时间
    private long serviceStopStartDate;
    /**
     * Defaults to 0 like its start value, and nothing checks that the end falls after the start.
     */
    private long serviceStopEndDate;


    /**
     * The declared type List is not Serializable, so serializing this object works only if the
     * list instance assigned here is serializable; this also applies to any list passed to
     * setIntegralCommodityStatus.
     */
    private List<Integer> integralCommodityStatus;



    public int getCustomerServiceType() {
        return customerServiceType;
    }

    public String getDarkIcon() {
        return darkIcon;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public int getIntegralCommodityId() {
        return integralCommodityId;
    }

    public List<Integer> getIntegralCommodityStatus() {
        return integralCommodityStatus;
    }

    public Integer getLeftCount() {
        return leftCount;
    }

    public String getLightIcon() {
        return lightIcon;
    }

    public String getMemberMarkImg() {
        return memberMarkImg;
    }

    public int getPrivilegeType() {
        return privilegeType;
    }

    public int getPrivilegeValue() {
        return privilegeValue;
    }

    public Integer getServiceStatus() {
        return serviceStatus;
    }

    public long getServiceStopEndDate() {
        return serviceStopEndDate;
    }

    public long getServiceStopStartDate() {
        return serviceStopStartDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getUserName() {
        return userName;
    }

    public String getViceTitle() {
        return viceTitle;
    }

    public String getWelfareOffImg() {
        return welfareOffImg;
    }

    public String getWelfareOnImg() {
        return welfareOnImg;
    }

    public String getWelfareTitle() {
        return welfareTitle;
    }

    public int getWelfareType() {
        return welfareType;
    }

    public void setCustomerServiceType(int customerServiceType) {
        this.customerServiceType = customerServiceType;
    }

    public void setDarkIcon(String darkIcon) {
        this.darkIcon = darkIcon;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegralCommodityId(int integralCommodityId) {
        this.integralCommodityId = integralCommodityId;
    }

    public void setIntegralCommodityStatus(List<Integer> integralCommodityStatus) {
        this.integralCommodityStatus = integralCommodityStatus;
    }

    public void setLeftCount(Integer leftCount) {
        this.leftCount = leftCount;
    }

    public void setLightIcon(String lightIcon) {
        this.lightIcon = lightIcon;
    }

    public void setMemberMarkImg(String memberMarkImg) {
        this.memberMarkImg = memberMarkImg;
    }

    public void setPrivilegeType(int privilegeType) {
        this.privilegeType = privilegeType;
    }

    public void setPrivilegeValue(int privilegeValue) {
        this.privilegeValue = privilegeValue;
    }

    public void setServiceStatus(Integer serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setServiceStopEndDate(long serviceStopEndDate) {
        this.serviceStopEndDate = serviceStopEndDate;
    }

    public void setServiceStopStartDate(long serviceStopStartDate) {
        this.serviceStopStartDate = serviceStopStartDate;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserContact(String userContact) {
        this.userContact = userContact;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setViceTitle(String viceTitle) {
        this.viceTitle = viceTitle;
    }

    public void setWelfareOffImg(String welfareOffImg) {
        this.welfareOffImg = welfareOffImg;
    }

    public void setWelfareOnImg(String welfareOnImg) {
        this.welfareOnImg = welfareOnImg;
    }

    public void setWelfareTitle(String welfareTitle) {
        this.welfareTitle = welfareTitle;
    }

    public void setWelfareType(int welfareType) {
        this.welfareType = welfareType;
    }
    /**
     * Declared after the methods; field position in the source has no effect on access or
     * behavior.
     */
    private Integer registerId;
    private String rule;

    public Integer getRegisterId() {
        return registerId;
    }

    public void setRegisterId(Integer registerId) {
        this.registerId = registerId;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
    /**
     * A plain int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    private Integer status;
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }


    /**
     * With no explicit serialVersionUID, adding fields like this one changes the JVM's derived id,
     * and copies serialized before the change can no longer be read.
     */
    private Integer sku;

    public Integer getSku() {
        return sku;
    }

    public void setSku(Integer sku) {
        this.sku = sku;
    }

}
