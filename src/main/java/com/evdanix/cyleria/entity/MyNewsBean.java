package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class MyNewsBean implements Serializable {

    private String content;
    private long date;
    private int id;
    private String notice;
    private int readSign;

    public String getContent() {
        return content;
    }

    public long getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getNotice() {
        return notice;
    }

    public int getReadSign() {
        return readSign;
    }

    public void setReadSign(int readSign) {
        this.readSign = readSign;
    }

}
