package com.evdanix.mock.entity;

import java.util.List;

/**
 * A class's mock exams and the user's records of them; MockExamModelImpl joins each record to its exam.
 */
public class MockExamBean {
    private List<ClassMockExamsBean> classMockExams;
    private List<ClassMockExamRecordBean> classMockExamRecord;

    public List<ClassMockExamsBean> getClassMockExams() {
        return classMockExams;
    }

    public void setClassMockExams(List<ClassMockExamsBean> classMockExams) {
        this.classMockExams = classMockExams;
    }

    public List<ClassMockExamRecordBean> getClassMockExamRecord() {
        return classMockExamRecord;
    }

    public void setClassMockExamRecord(List<ClassMockExamRecordBean> classMockExamRecord) {
        this.classMockExamRecord = classMockExamRecord;
    }
}
