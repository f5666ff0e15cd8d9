/*
 * Serializable holder for practice-building data: two int counters, a String userPaperId and a
 * list of TitleType rows that starts empty.
 */
package com.evdanix.qbank.bean.training;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The question types a user can build a practice paper from, how many papers the user built, and the paper just built.
 */
public class QbankTopicTrainingEntity implements Serializable {
    private int doCount;
    private int totalCount;
    /**
     * Null until a paper id is set.
     */
    private String userPaperId;
    private List<TitleType> titleTypes = new ArrayList<>();

    public int getDoCount() { return doCount; }
    public void setDoCount(int doCount) { this.doCount = doCount; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public String getUserPaperId() { return userPaperId; }
    public void setUserPaperId(String userPaperId) { this.userPaperId = userPaperId; }
    public List<TitleType> getTitleTypes() { return titleTypes; }
    public void setTitleTypes(List<TitleType> titleTypes) { this.titleTypes = titleTypes; }

    /**
     * Static nested row for one question type; both of its fields are Strings and stay null until
     * set, so bigTitleType is held as text.
     */
    public static class TitleType implements Serializable {
        private String typeName;
        private String bigTitleType;

        public String getTypeName() { return typeName; }
        public void setTypeName(String typeName) { this.typeName = typeName; }
        public String getBigTitleType() { return bigTitleType; }
        public void setBigTitleType(String bigTitleType) { this.bigTitleType = bigTitleType; }
    }
}
