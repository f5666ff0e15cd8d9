package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class ChaptersBean implements Serializable {

    private int chapterId;
    private String chapterName;
    private List<CourseListBean> courseList;
    private boolean chapterIsBuy;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public boolean isChapterIsBuy() {
        return chapterIsBuy;
    }

}
