/*
 * Builds the body for sending a paper's answers. Session fields (channel, device, user paper, last
 * title reached) sit on the outer object, and each answered title is a nested TitleEntity in
 * titles. The class only holds values: callers fill the outer fields and append one TitleEntity
 * per answered title before it is serialized. titles starts as an empty list, so an untouched
 * object carries no titles rather than null.
 */
package com.evdanix.qbank.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The body of titles/submits: a whole paper's answers (examType 1 hands in, 2 saves for later, 3 a single title).
 */
public class SubmitEntity implements Serializable {
    private String channel;
    private String deviceId;
    private int examType;
    private int type;
    private long useTime;
    private String userPaperId;
    private long lastDoTitleId;
    private int noRemove;
    /**
     * extParams has no initializer, so it is null until setExtParams is called.
     */
    private HashMap<String, Object> extParams;
    private List<TitleEntity> titles = new ArrayList<>();

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getExamType() { return examType; }
    public void setExamType(int examType) { this.examType = examType; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getUseTime() { return useTime; }
    public void setUseTime(long useTime) { this.useTime = useTime; }
    public String getUserPaperId() { return userPaperId; }
    public void setUserPaperId(String userPaperId) { this.userPaperId = userPaperId; }
    public long getLastDoTitleId() { return lastDoTitleId; }
    public void setLastDoTitleId(long lastDoTitleId) { this.lastDoTitleId = lastDoTitleId; }
    public int getNoRemove() { return noRemove; }
    public void setNoRemove(int noRemove) { this.noRemove = noRemove; }
    public HashMap<String, Object> getExtParams() { return extParams; }
    public void setExtParams(HashMap<String, Object> extParams) { this.extParams = extParams; }
    public List<TitleEntity> getTitles() { return titles; }
    public void setTitles(List<TitleEntity> titles) { this.titles = titles; }

    /**
     * Inside this file, TitleEntity means this nested class and shadows the answer package's
     * top-level TitleEntity of the same simple name, so the top-level one needs its full name
     * here.
     */
    public static class TitleEntity implements Serializable {
        private long titleId;
        private List<String> answers = new ArrayList<>();
        private long useTime;
        /**
         * score and isRight are boxed, so unset values stay null instead of reading as 0.
         */
        private Double score;
        private Integer isRight;

        public long getTitleId() { return titleId; }
        public void setTitleId(long titleId) { this.titleId = titleId; }
        public List<String> getAnswers() { return answers; }
        public void setAnswers(List<String> answers) { this.answers = answers; }
        public long getUseTime() { return useTime; }
        public void setUseTime(long useTime) { this.useTime = useTime; }
        public Double getScore() { return score; }
        public void setScore(Double score) { this.score = score; }
        public Integer getIsRight() { return isRight; }
        public void setIsRight(Integer isRight) { this.isRight = isRight; }
    }
}
