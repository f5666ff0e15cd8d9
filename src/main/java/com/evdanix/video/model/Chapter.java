package com.evdanix.video.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A chapter of the course page's practice data: its course, and its lectures with their exam points. */
public class Chapter implements Serializable {
    private int id;
    private int courseId;
    private String chapterName;
    private ArrayList<FlutterLecture> lectures;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public ArrayList<FlutterLecture> getLectures() {
        return lectures;
    }
}
