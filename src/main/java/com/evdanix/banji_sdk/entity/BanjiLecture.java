package com.evdanix.banji_sdk.entity;

import com.evdanix.lorlevia.entity.base.BaseEntityAuto;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A lecture of a class as the class service lists it (its uid, file address, name and size), kept per class
 * (classesId) so the lecture list shows offline too.
 */
@Table(name = "BanjiLecture")
public class BanjiLecture extends BaseEntityAuto {
    @Column(column = "classesId")
    private String classesId;
    @Column(column = "uid")
    private String uid;
    @Column(column = "url")
    private String url;
    @Column(column = "filename")
    private String filename;
    @Column(column = "filesize")
    private String filesize;

    public String getClassesId() {
        return classesId;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }
}
