/*
 * Groups the titles of one question type inside a PaperEntity, with the type's name, judge text
 * and score. typeScore stays as set; the class does not add up its titles' scores.
 */
package com.evdanix.qbank.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question type of a paper with its titles.
 */
public class TitleTypeEntity implements Serializable {
    private String typeName;
    private String tiJudge;
    private double typeScore;
    /**
     * titles starts empty and becomes null only if setTitles is given null.
     */
    private List<TitleEntity> titles = new ArrayList<>();

    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public String getTiJudge() { return tiJudge; }
    public void setTiJudge(String tiJudge) { this.tiJudge = tiJudge; }
    public double getTypeScore() { return typeScore; }
    public void setTypeScore(double typeScore) { this.typeScore = typeScore; }
    public List<TitleEntity> getTitles() { return titles; }
    public void setTitles(List<TitleEntity> titles) { this.titles = titles; }
}
