package com.evdanix.kj.kjb.entity;

import java.util.List;

/**
 * A topic of the old forum as its lists and detail show it: the forum library's topic with the
 * poster (name, picture), the time, title, text, pictures and voice (address, seconds), whether it
 * is pinned (top 1), its likes and replies and whether the user liked it (upYet 1); stored with the
 * course (sku) it was loaded for.
 */
public class Topic extends com.evdanix.duiba.kjb_lib.entity.Topic {
    private String username;
    private String userImage;
    private String date;
    private String title;
    private String content;
    private List<String> images;
    private String audio;
    private String audioSecond;
    private int top;
    private int upNum;
    private int replyNum;
    private int upYet;
    private int skuId;

    public String getUsername() {
        return username;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudioSecond() {
        return audioSecond;
    }

    public int getTop() {
        return top;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getUpYet() {
        return upYet;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
}
