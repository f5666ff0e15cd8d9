package com.evdanix.solsatia.entity;

import java.io.Serializable;

/**
 * A page of short videos: the videos, how many there are in all, and the category asked for.
 */
public class JalbeRexEntityPack implements Serializable {
    private int total;
    private int categoryId;
    private java.util.List<JalbeRexEntity> videos;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public java.util.List<JalbeRexEntity> getVideos() {
        return videos;
    }

    public void setVideos(java.util.List<JalbeRexEntity> videos) {
        this.videos = videos;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
