package com.evdanix.solsatia.entity;

import java.io.Serializable;

/**
 * A page of short videos: the videos and how many there are in all.
 */
public class JalbeRexEntityPack implements Serializable {
    private int total;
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
}
