/*
 * Holds one question's submission body: the title id, the chosen answers, the time taken and a
 * type code, with no logic beyond its accessors.
 */
package com.evdanix.qbank.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The body of titles/singleSubmits: one question answered outside a paper.
 */
public class SingleSubmitEntity implements Serializable {
    private long titleId;
    private List<String> answers = new ArrayList<>();
    /**
     * useTime is an int here, while SubmitEntity and its nested titles use long for the same name.
     */
    private int useTime;
    private int type;

    public long getTitleId() { return titleId; }
    public void setTitleId(long titleId) { this.titleId = titleId; }
    public List<String> getAnswers() { return answers; }
    public void setAnswers(List<String> answers) { this.answers = answers; }
    public int getUseTime() { return useTime; }
    public void setUseTime(int useTime) { this.useTime = useTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
