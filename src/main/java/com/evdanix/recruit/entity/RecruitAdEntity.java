/*
 * Holds one ad as plain fields: id, type code, link, image address and title.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;

/**
 * 招聘首页的广告：adType 0 网页，1 公司，2 职位，3-5 应用内页面（adLink 带参数）
 */
public class RecruitAdEntity implements Serializable {

    private int id;
    /**
     * The class checks no range, so any int can be stored here, not just the listed types.
     */
    private int adType;
    /**
     * Its meaning depends on adType; the bean stores it as given.
     */
    private String adLink;
    private String adImgUrl;
    private String adTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
