package com.evdanix.duiavideomiddle.bean;

import java.util.ArrayList;
import java.util.List;

/** A chapter of a course with its lectures, as the course-lecture list gives it. */
public class Chapters {
    public long id;
    public long courseId;
    public String chapterName;
    public int chapterOrder;
    public List<Lecture> lectures = new ArrayList<>();
    public boolean isAllDown;
    /** The chapter holding the lecture being played. */
    public boolean isPlayChapter;

    public long getId() {
        return id;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public List<Lecture> getLectures() {
        return lectures;
    }
}
