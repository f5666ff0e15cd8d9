/*
 * Holds the homework and test-paper state of one lesson, keyed by courseId, behind getters only,
 * so unfilled fields read 0 or null. All its field names also appear in CourseBean, but
 * doTestPaperStatus is an int here and a String there, while recite is a String here and an int
 * there.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class HomeWorkListBean implements Serializable {

    private String accuracy;
    private int courseId;
    private String doTestPaperId;
    private int doTestPaperStatus;
    private int homeworkStatus;
    private int homeworkTime;
    private String recite;
    private String testPaperId;

    public String getAccuracy() {
        return accuracy;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getDoTestPaperId() {
        return doTestPaperId;
    }

    public int getDoTestPaperStatus() {
        return doTestPaperStatus;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public int getHomeworkTime() {
        return homeworkTime;
    }

    public String getRecite() {
        return recite;
    }

    public String getTestPaperId() {
        return testPaperId;
    }

}
