package com.evdanix.module_frame.cyleria;

import java.util.Objects;

/**
 * A tip on the class tab of the main screen about today's lesson of a class ("in class now", "lesson at
 * 14:30 today"), for the class tab it belongs to (1 classes, 2 the AI class list). Two tips are the same
 * when they say the same about the same lesson; whether it was shown does not count.
 */
public class ClassTabTipBean {
    private long classId;
    private long validityTime;
    private String tipContent;
    private int tabIndex;
    private boolean show;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(long validityTime) {
        this.validityTime = validityTime;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassTabTipBean)) {
            return false;
        }
        ClassTabTipBean other = (ClassTabTipBean) o;
        return classId == other.classId && validityTime == other.validityTime && tabIndex == other.tabIndex
                && Objects.equals(tipContent, other.tipContent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(classId, validityTime, tabIndex, tipContent);
    }
}
