package com.evdanix.onlineconfig.bean;

/**
 * An app version offered by appBack/getVersion: its version name, download address, notes, whom it
 * is for (vipState 0 all, 1 non-VIP, 2 VIP) and whether the update is forced (coerce 2).
 */
public class VersionBean {
    private int id;
    private String version;
    private int vipState;
    private int coerce;
    private String downloadUrl;
    private String content;

    public int getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public int getVipState() {
        return vipState;
    }

    public int getCoerce() {
        return coerce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }
}
