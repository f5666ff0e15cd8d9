package com.evdanix.duiavideomiddle.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of video/getCourseLectures: the course, its chapters with their lectures, or (for a course without
 * chapters) the flat list of lectures.
 */
public class Video {
    public Course course;
    public List<Chapters> chapters = new ArrayList<>();
    public List<Lecture> lectures;

    public Course getCourse() {
        return course;
    }

    public List<Chapters> getChapters() {
        return chapters;
    }

    public List<Lecture> getLectures() {
        return lectures;
    }
}
