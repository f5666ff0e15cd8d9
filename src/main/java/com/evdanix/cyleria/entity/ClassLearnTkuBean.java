/*
 * Holds one question-bank paper record: the paper's kind, names, done status, accuracy, score, ids
 * and times. It has getters only, so the values come through serialization or reflection and
 * callers cannot change them.
 */
package com.evdanix.cyleria.entity;

import java.io.Serializable;

/** One question-bank paper record of the learning report (LearnListAdapter, ReportPresenter2). */
public class ClassLearnTkuBean implements Serializable {
    private int paperType;
    private String paperName;
    private String mockName;
    private int doStatus;
    /**
     * correct is a float while userScore is a string, so the score is not parsed here.
     */
    private float correct;
    private String userScore;
    /**
     * The paper record id is a string, while mockId is an int and skuId and subId are long.
     */
    private String doUserPaperId;
    private int mockId;
    private long skuId;
    private long subId;
    /**
     * reportTime is a long and doTitleTime a string; the two times are held in different forms.
     */
    private long reportTime;
    private String doTitleTime;

    public int getPaperType() {
        return paperType;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getMockName() {
        return mockName;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public float getCorrect() {
        return correct;
    }

    public String getUserScore() {
        return userScore;
    }

    public String getDoUserPaperId() {
        return doUserPaperId;
    }

    public int getMockId() {
        return mockId;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getSubId() {
        return subId;
    }

    public long getReportTime() {
        return reportTime;
    }

    public String getDoTitleTime() {
        return doTitleTime;
    }
}
