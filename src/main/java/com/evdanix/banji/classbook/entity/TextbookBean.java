package com.evdanix.banji.classbook.entity;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/** A book of a class type as the textbook list gets it, kept (by classesId) for an offline visit; id is the server's. */
public class TextbookBean {

    @NoAutoIncrement
    private int id;
    private String title;
    private String coverUrl;
    private String fileUrl;
    private int packId;
    private String classesId;
    private String skuId;
    private String downloadState;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getPackId() {
        return packId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }
}
