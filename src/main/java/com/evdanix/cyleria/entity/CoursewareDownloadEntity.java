/*
 * Describes one downloadable courseware file, with its addresses, name, size and download state,
 * through getters only. Instances sit in the bigClassDataList of CourseBean and CourseListBean.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CoursewareDownloadEntity implements Serializable {

    private String downFile;
    private int downState;
    private String downUrl;
    private String filename;
    /**
     * filesize is text, so it must be parsed before any size arithmetic.
     */
    private String filesize;
    private int id;
    private String url;

    public String getDownFile() {
        return downFile;
    }

    public int getDownState() {
        return downState;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

}
