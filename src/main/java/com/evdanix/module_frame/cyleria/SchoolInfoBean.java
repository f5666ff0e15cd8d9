package com.evdanix.module_frame.cyleria;

import android.text.TextUtils;

/**
 * The student's school-roll record as the roll card and school info screens edit it; built from
 * the server's RollCardInfoEntity (a null entity gives an empty record).
 */
public class SchoolInfoBean {
    private long id;
    private String sid;
    private String name;
    private String level;
    private int levelId;
    private int recommendWork;

    public SchoolInfoBean() {
    }

    public SchoolInfoBean(RollCardInfoEntity entity) {
        if (entity != null) {
            id = entity.getId();
            sid = entity.getSid();
            name = entity.getName();
            level = entity.getLevel();
            levelId = entity.getLevelId();
            recommendWork = entity.getRecommendWork();
        }
    }

    /**
     * Whether the fields the screens edit (name, level, job recommendation) are the same as other's.
     */
    public boolean isSameBean(SchoolInfoBean other) {
        return other != null && TextUtils.equals(name, other.name) && TextUtils.equals(level, other.level)
                && levelId == other.levelId && recommendWork == other.recommendWork;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getRecommendWork() {
        return recommendWork;
    }

    public void setRecommendWork(int recommendWork) {
        this.recommendWork = recommendWork;
    }
}
