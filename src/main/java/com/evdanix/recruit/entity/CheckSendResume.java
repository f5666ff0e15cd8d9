/*
 * Carries an id and one boolean flag, read by isCheckSendResume; the flag reads false until set.
 */
package com.evdanix.recruit.entity;

import java.io.Serializable;

/**
 * 投递前检查：简历是否可投递
 */
public class CheckSendResume implements Serializable {

    private int id;
    private boolean checkSendResume;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCheckSendResume() {
        return checkSendResume;
    }

    public void setCheckSendResume(boolean checkSendResume) {
        this.checkSendResume = checkSendResume;
    }
}
