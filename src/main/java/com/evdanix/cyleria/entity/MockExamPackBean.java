package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class MockExamPackBean implements Serializable {

    private List<MockExamRecordBean> classMockExamRecord;
    private List<MockExamBean> classMockExams;

    public List<MockExamRecordBean> getClassMockExamRecord() {
        return classMockExamRecord;
    }

    public List<MockExamBean> getClassMockExams() {
        return classMockExams;
    }

}
