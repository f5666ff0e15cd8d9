// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): what a recording is played with
// (its id and where it lies).
package com.gensee.entity;

public class VodParam {
    private String vodId;
    private String playUrl;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
