package com.evdanix.video.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The lecture to play that the course page's Flutter side sends (action 101): the lecture, its chapter
 * and course, and its exam points.
 */
public class DalsaTro implements Serializable {
    private int id;
    private int courseId;
    private int chapterId;
    private String lectureName;
    private ArrayList<ExamPoint> examPoints;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getLectureName() {
        return lectureName;
    }

    public ArrayList<ExamPoint> getExamPoints() {
        return examPoints;
    }
}
