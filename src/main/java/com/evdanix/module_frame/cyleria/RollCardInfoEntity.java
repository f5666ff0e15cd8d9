package com.evdanix.module_frame.cyleria;

import java.io.Serializable;

/**
 * The roll card (class check-in) state the home screen shows for a class: the student record the
 * server answers (student id and number, real name, education level, job recommendation).
 */
public class RollCardInfoEntity implements Serializable {
    private long id;
    private String sid;
    private String name;
    private String level;
    private int levelId;
    private int recommendWork;

    public long getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getRecommendWork() {
        return recommendWork;
    }
}
