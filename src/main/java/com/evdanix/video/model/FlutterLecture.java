package com.evdanix.video.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A lecture of the course page's practice data, with its exam points. */
public class FlutterLecture implements Serializable {
    private int id;
    private String lectureName;
    private ArrayList<ExamPoint> examPoints;

    public int getId() {
        return id;
    }

    public String getLectureName() {
        return lectureName;
    }

    public ArrayList<ExamPoint> getExamPoints() {
        return examPoints;
    }
}
