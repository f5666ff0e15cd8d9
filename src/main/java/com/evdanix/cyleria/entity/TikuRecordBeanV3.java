/*
 * Read-only record of one question-bank paper attempt, keyed by class, course, SKU, subject and
 * mock ids, with status, paper type and report time. Only getters exist. mockId is a long, while
 * MockExamRecordBean holds it as an int, so comparisons widen the int side.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class TikuRecordBeanV3 implements Serializable {

    private int classId;
    private int courseId;
    private int doStatus;
    /**
     * The paper attempt id is text, matching the String userPaperId in MockExamRecordBean.
     */
    private String doUserPaperId;
    private long mockId;
    private int paperType;
    /**
     * A long that reads 0 when absent.
     */
    private long reportTime;
    private int skuId;
    private int subId;

    public int getClassId() {
        return classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public String getDoUserPaperId() {
        return doUserPaperId;
    }

    public long getMockId() {
        return mockId;
    }

    public int getPaperType() {
        return paperType;
    }

    public long getReportTime() {
        return reportTime;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSubId() {
        return subId;
    }

}
