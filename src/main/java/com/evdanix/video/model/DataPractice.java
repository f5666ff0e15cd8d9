package com.evdanix.video.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The practice data of a course that the course page's Flutter side sends (action 100): its chapters. */
public class DataPractice implements Serializable {
    private ArrayList<Chapter> chapters;

    public ArrayList<Chapter> getChapters() {
        return chapters;
    }
}
