package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of the class's wrong-question or favourite list (TormeVelApi.getWrokCollect): its courses, each
 * with the paper the questions are on; the check flags mark the rows chosen for export.
 */
public class ClassChapterBeam implements Serializable {
    private int chapterId;
    private String chapterName;
    private boolean isCheck;
    private List<CourseListBean> courseList;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /** A course of the chapter: its questions' paper, how many there are, and whether it is an AI course. */
    public static class CourseListBean implements Serializable {
        private int courseId;
        private String courseName;
        private String courseUUID;
        private String testPaperId;
        private int workNumber;
        private int aiStatus;
        private boolean isCheck;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseUUID() {
            return courseUUID;
        }

        public String getTestPaperId() {
            return testPaperId;
        }

        public int getWorkNumber() {
            return workNumber;
        }

        public int getAiStatus() {
            return aiStatus;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
