package com.evdanix.qbank.bean.answer;

import java.io.Serializable;

/**
 * A playable form of an explanation video (quality: higher is better).
 */
public class VideoEntity implements Serializable {
    private String playurl;
    private int quality;

    public String getPlayurl() { return playurl; }
    public void setPlayurl(String playurl) { this.playurl = playurl; }
    public int getQuality() { return quality; }
    public void setQuality(int quality) { this.quality = quality; }
}
