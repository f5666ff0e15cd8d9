/*
 * Extends ClassMockExamsBean, so a contest also carries every single-exam field besides its own.
 * Its fields have getters and setters with no logic.
 */
package com.evdanix.mock.entity;

import java.util.List;

/**
 * An open mock contest (mockExamId 0: none runs): its exams, whether the user signed up, and the user's records.
 */
public class OpenMockExamBean extends ClassMockExamsBean {
    private int mockExamId;
    /**
     * Declared here, not inherited; the contest-level sign-up, separate from each ClassMockExam's
     * own isAppointment.
     */
    private int isAppointment;
    /**
     * Typed as ClassMockExam, unlike MockExamBean's list, so each entry also holds sign-up state
     * and count.
     */
    private List<ClassMockExam> classMockExams;
    private List<ClassMockExamRecordBean> classMockExamRecord;

    public int getMockExamId() {
        return mockExamId;
    }

    public void setMockExamId(int mockExamId) {
        this.mockExamId = mockExamId;
    }

    public int getIsAppointment() {
        return isAppointment;
    }

    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public List<ClassMockExam> getClassMockExams() {
        return classMockExams;
    }

    public void setClassMockExams(List<ClassMockExam> classMockExams) {
        this.classMockExams = classMockExams;
    }

    public List<ClassMockExamRecordBean> getClassMockExamRecord() {
        return classMockExamRecord;
    }

    public void setClassMockExamRecord(List<ClassMockExamRecordBean> classMockExamRecord) {
        this.classMockExamRecord = classMockExamRecord;
    }
}
