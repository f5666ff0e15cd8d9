/*
 * Holds one read-only ranking row. Only getters exist, so nothing shown here changes a field once
 * the object exists. Any absent value reads as null for the strings and 0 for num, praiseNum and
 * praiseStatus.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class LearnRankingBean implements Serializable {

    private String learnTime;
    private String levelIcon;
    private int num;
    private String picUrl;
    private int praiseNum;
    private int praiseStatus;
    private String username;

    public String getLearnTime() {
        return learnTime;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public int getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public String getUsername() {
        return username;
    }

}
