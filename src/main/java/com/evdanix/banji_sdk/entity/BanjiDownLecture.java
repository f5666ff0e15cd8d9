/*
 * Rows are read and written by xUtils through the @Table and @Column mappings. The download
 * manager finds a row by classesId and uid, and when the file arrives it sets downloadState to
 * "true" and filePath to the saved path. Sizes and types are kept as strings. Fields that are only
 * written have setters, and fields that are only read have getters.
 */
package com.evdanix.banji_sdk.entity;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A class lecture saved for offline reading: one row per class and lecture (uid), with the file it is stored in,
 * its name, size, sku and type, and its download state ("false" while it downloads, "true" once done).
 */
@Table(name = "BanjiDownLecture")
public class BanjiDownLecture extends BaseEntityAuto {
    /**
     * The column names are the schema, and the manager's queries name "classesId" and "uid"
     * directly. Renaming either column breaks those lookups.
     */
    @Column(column = "classesId")
    private String classesId;
    @Column(column = "uid")
    private String uid;
    @Column(column = "filePath")
    private String filePath;
    @Column(column = "filename")
    private String filename;
    @Column(column = "filesize")
    private String filesize;
    @Column(column = "skuId")
    private String skuId;
    @Column(column = "data_type")
    private String data_type;
    @Column(column = "filetype")
    private String filetype;
    /**
     * Compare this as a string: the manager writes the literal "true".
     */
    @Column(column = "downloadState")
    private String downloadState;
    /**
     * This field has no setter here, so it holds whatever the stored row has, or 0 for a new
     * object.
     */
    @Column(column = "downloading")
    private int downloading;
    /**
     * New rows start at "0". The field is only read here.
     */
    @Column(column = "isthreecode")
    private String isthreecode = "0";

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Set to the download's save path once the download succeeds.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public int getDownloading() {
        return downloading;
    }

    public String getIsthreecode() {
        return isthreecode;
    }
}
