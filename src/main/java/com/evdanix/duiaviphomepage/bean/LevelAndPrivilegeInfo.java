/*
 * Describes one level: its experience range, icons, title texts, and the privileges tied to it,
 * both as bare ids and as full PrivilegeInfos objects. The class only stores what it is given and
 * checks nothing.
 */
package com.evdanix.duiaviphomepage.bean;

import java.util.List;

public class LevelAndPrivilegeInfo {
    /**
     * Nothing enforces experienceMin <= experienceMax; both default to 0 until set.
     */
    private int experienceMax;
    private int experienceMin;
    private int level;
    private String levelIcon;
    private String title;
    private String titleIcon;
    private String titleNumber;
    /**
     * Kept apart from privilegeInfos below, and no code here keeps the ids and the objects in step
     * or in the same order.
     */
    private List<Integer> privilegeDetailIds;
    private List<PrivilegeInfos> privilegeInfos;


    public int getExperienceMax() {
        return experienceMax;
    }

    public int getExperienceMin() {
        return experienceMin;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public List<Integer> getPrivilegeDetailIds() {
        return privilegeDetailIds;
    }

    /**
     * Returns the stored list itself, not a copy, so any change through the result shows up in
     * this object.
     */
    public List<PrivilegeInfos> getPrivilegeInfos() {
        return privilegeInfos;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public String getTitleNumber() {
        return titleNumber;
    }

    public void setExperienceMax(int experienceMax) {
        this.experienceMax = experienceMax;
    }

    public void setExperienceMin(int experienceMin) {
        this.experienceMin = experienceMin;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setPrivilegeDetailIds(List<Integer> privilegeDetailIds) {
        this.privilegeDetailIds = privilegeDetailIds;
    }

    public void setPrivilegeInfos(List<PrivilegeInfos> privilegeInfos) {
        this.privilegeInfos = privilegeInfos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public void setTitleNumber(String titleNumber) {
        this.titleNumber = titleNumber;
    }
}
