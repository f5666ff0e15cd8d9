/*
 * Maps one answer entry to the xUtils table "UserPaperAnswerItem". Each entry holds an answer type
 * and id, its titleOrder position, a direction and subject name, an amount, the given answer and
 * the score earned. Objects are filled either through the nine-argument constructor or through the
 * setters, and no validation takes place.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "UserPaperAnswerItem")
public class UserPaperAnswerItem {
    /**
     * The key is not generated by the database, so callers assign it themselves before the row is
     * saved.
     */
    @Column(column = "id")
    @NoAutoIncrement
    private int id;
    @Column(column = "answerType")
    private Integer answerType;
    @Column(column = "answerId")
    private Integer answerId;
    /**
     * titleOrder is a nullable Integer, so sorting entries by it needs a rule for entries where it
     * is null.
     */
    @Column(column = "titleOrder")
    private Integer titleOrder;
    @Column(column = "direction")
    private String direction;
    @Column(column = "subjectName")
    private String subjectName;
    /**
     * money is a primitive double that defaults to 0.0. getScore, below, is a Double that stays
     * null when unset.
     */
    @Column(column = "money")
    private double money;
    @Column(column = "answer")
    private String answer;
    @Column(column = "getScore")
    private Double getScore;


    /**
     * The no-argument constructor lets the mapper create empty instances and fill them column by
     * column.
     */
    public UserPaperAnswerItem() {
    }

    /**
     * Sets all nine fields, including the key, in the order of the parameter list.
     */
    public UserPaperAnswerItem(int id, Integer answerType, Integer answerId, Integer titleOrder, String direction, String subjectName, double money, String answer, Double getScore) {
        this.id = id;
        this.answerType = answerType;
        this.answerId = answerId;
        this.titleOrder = titleOrder;
        this.direction = direction;
        this.subjectName = subjectName;
        this.money = money;
        this.answer = answer;
        this.getScore = getScore;
    }

    public String getAnswer() {
        return answer;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public Integer getAnswerType() {
        return answerType;
    }

    public String getDirection() {
        return direction;
    }

    public Double getGetScore() {
        return getScore;
    }

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Integer getTitleOrder() {
        return titleOrder;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public void setAnswerType(Integer answerType) {
        this.answerType = answerType;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setGetScore(Double getScore) {
        this.getScore = getScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTitleOrder(Integer titleOrder) {
        this.titleOrder = titleOrder;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes, so a null direction prints as
        // direction='null'.
        return "UserPaperAnswerItem{" +
                "id=" + id +
                ", answerType=" + answerType +
                ", answerId=" + answerId +
                ", titleOrder=" + titleOrder +
                ", direction='" + direction + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", money=" + money +
                ", answer='" + answer + '\'' +
                ", getScore=" + getScore +
                '}';
    }
}
