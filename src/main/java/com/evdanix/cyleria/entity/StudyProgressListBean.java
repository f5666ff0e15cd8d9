package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class StudyProgressListBean implements Serializable {

    private int chapterId;
    private List<CourseProgressListBean> courseProgressList;

    public int getChapterId() {
        return chapterId;
    }

    public List<CourseProgressListBean> getCourseProgressList() {
        return courseProgressList;
    }

}
