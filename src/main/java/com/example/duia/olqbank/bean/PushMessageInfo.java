package com.example.duia.olqbank.bean;

/** An advertisement of the bank's home: its picture and the page it opens. */
public class PushMessageInfo {
    private String imgUrl;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
