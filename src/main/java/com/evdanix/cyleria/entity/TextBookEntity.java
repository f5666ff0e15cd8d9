/*
 * Mutable description of one textbook: editor, class type, unlock state, cover and file URLs, id,
 * pack, read status, title, SKU and file length. Plain getters and setters with no checks. Several
 * identifiers are Strings here, and id is a Long that may be null, so callers must not assume
 * numeric or present values.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TextBookEntity implements Serializable {

    private String chiefEditor;
    /**
     * classesTypeId, courseUnlock and skuId are Strings, while TikuRecordBeanV3 holds skuId as an
     * int. Matching the two requires parsing or formatting one side.
     */
    private String classesTypeId;
    private String courseUnlock;
    private String coverUrl;
    private String fileUrl;
    /**
     * Boxed, so an unset id is null. Unboxing it to long throws NullPointerException.
     */
    private Long id;
    private int packId;
    /**
     * An int status with no range check; it reads 0 when unset.
     */
    private int readStatus;
    private String title;
    private String skuId;
    /**
     * A long, so sizes above 2147483647 bytes fit. It reads 0 when unset.
     */
    private long fileLength;

    public String getChiefEditor() {
        return chiefEditor;
    }

    public void setChiefEditor(String chiefEditor) {
        this.chiefEditor = chiefEditor;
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

    public void setCourseUnlock(String courseUnlock) {
        this.courseUnlock = courseUnlock;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

}
