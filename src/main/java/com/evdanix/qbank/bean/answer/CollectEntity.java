/*
 * Carries a request body as a plain serializable holder: a free-form info map, a source code, the
 * type flag and one nested title record. The class does no work beyond getters and setters, so the
 * meaning of every number is settled by whoever fills it and whoever reads it.
 */
package com.evdanix.qbank.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The body of titles/collect: type 0 collects the title, 1 takes it out.
 */
public class CollectEntity implements Serializable {
    /**
     * info has no initializer, so it stays null until setInfo is called, unlike the title's
     * answers list, which starts empty.
     */
    private HashMap<String, Object> info;
    private int source;
    private int type;
    private TitleEntity title;

    public HashMap<String, Object> getInfo() { return info; }
    public void setInfo(HashMap<String, Object> info) { this.info = info; }
    public int getSource() { return source; }
    public void setSource(int source) { this.source = source; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public TitleEntity getTitle() { return title; }
    public void setTitle(TitleEntity title) { this.title = title; }

    /**
     * Nested record of one answered title. It has the same five fields as SubmitEntity.TitleEntity
     * but is a separate class, so values must be copied field by field between the two.
     */
    public static class TitleEntity implements Serializable {
        private long titleId;
        private List<String> answers = new ArrayList<>();
        private long useTime;
        /**
         * score and isRight are boxed, so they can stay null, while titleId and useTime default to
         * 0.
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
