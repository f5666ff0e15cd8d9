/*
 * Plain mutable holder for two ids, a name and two counts, with a getter and setter per field and
 * no other logic.
 */
package com.evdanix.community.entity;

public class AllAnswerBean {

    /**
     * Numeric fields start at 0 and bbsName at null until set. The setters accept any value,
     * including negative counts.
     */
    private int bbsId;
    private String bbsName;
    private int classId;
    private int noAnsNum;
    private int quesNum;

    public int getBbsId() {
        return bbsId;
    }

    public String getBbsName() {
        return bbsName;
    }

    public int getClassId() {
        return classId;
    }

    public int getNoAnsNum() {
        return noAnsNum;
    }

    public int getQuesNum() {
        return quesNum;
    }

    public void setBbsId(int bbsId) {
        this.bbsId = bbsId;
    }

    public void setBbsName(String bbsName) {
        this.bbsName = bbsName;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setNoAnsNum(int noAnsNum) {
        this.noAnsNum = noAnsNum;
    }

    public void setQuesNum(int quesNum) {
        this.quesNum = quesNum;
    }
}
