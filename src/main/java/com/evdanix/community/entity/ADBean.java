package com.evdanix.community.entity;

/**
 * The advert the community home shows under its pinned topics (CommunityApi.getAd): the picture
 * and the address a tap opens.
 */
public class ADBean {

    private String adImgUrl;
    private String adLink;

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }
}
