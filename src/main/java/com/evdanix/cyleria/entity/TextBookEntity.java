package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TextBookEntity implements Serializable {

    private String chiefEditor;
    private String classesTypeId;
    private String courseUnlock;
    private String coverUrl;
    private String fileUrl;
    private int id;
    private int packId;
    private int readStatus;
    private String title;
    private String skuId;

    public String getChiefEditor() {
        return chiefEditor;
    }

    public String getClassesTypeId() {
        return classesTypeId;
    }

    public void setClassesTypeId(String classesTypeId) {
        this.classesTypeId = classesTypeId;
    }

    public String getCourseUnlock() {
        return courseUnlock;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getId() {
        return id;
    }

    public int getPackId() {
        return packId;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

}
