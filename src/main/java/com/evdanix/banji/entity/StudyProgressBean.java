package com.evdanix.banji.entity;

/** A class's study progress in percent: the teacher's (lessons taught), the user's average and the class's average. */
public class StudyProgressBean {
    private int teacherProgress;
    private int myAvgProgress;
    private int classAvgProgress;

    public StudyProgressBean(int teacherProgress, int myAvgProgress, int classAvgProgress) {
        this.teacherProgress = teacherProgress;
        this.myAvgProgress = myAvgProgress;
        this.classAvgProgress = classAvgProgress;
    }

    public int getTeacherProgress() {
        return teacherProgress;
    }

    public int getMyAvgProgress() {
        return myAvgProgress;
    }

    public int getClassAvgProgress() {
        return classAvgProgress;
    }
}
