/*
 * Maps item rows through xUtils annotations into the table named in @Table; the database uses that
 * name, not the class name. Each row holds an answerId and answerType, a titleOrder, a direction
 * and a subject name, a money amount, an answer string and a score. Auto-increment is turned off,
 * so callers choose the id.
 */
package com.evdanix.qbank.question_bank.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "Wrong_aperAnswerItem")
public class Wrong_PaperAnswerItem {

    /**
     * Primary key supplied by the caller, with 0 when it is left unset.
     */
    @Column(column = "id")
    @NoAutoIncrement //不设置主键自增长
    private int id;
    @Column(column = "answerType")
    private Integer answerType;
    @Column(column = "answerId")
    private Integer answerId;
    @Column(column = "titleOrder")
    private Integer titleOrder;
    @Column(column = "direction")
    private String direction;
    @Column(column = "subjectName")
    private String subjectName;
    /**
     * A primitive double, so it reads 0.0 when unset and uses binary floating point; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    @Column(column = "money")
    private double money;
    @Column(column = "answer")
    private String answer;
    /**
     * Boxed, unlike money, so a missing score stays null instead of 0.0.
     */
    @Column(column = "getScore")
    private Double getScore;

    /**
     * Left empty so the persistence library can create instances by reflection.
     */
    public Wrong_PaperAnswerItem (){

    }

    /**
     * Sets all nine columns. Money is unboxed and cannot be null, while the Integer and Double
     * arguments may be.
     */
    public Wrong_PaperAnswerItem(int id, Integer answerType, Integer answerId, Integer titleOrder, String direction, String subjectName, double money, String answer, Double getScore) {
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

    /**
     * The printed label is UserPaperAnswerItem. Direction, subjectName and answer are
     * single-quoted, so a null shows as 'null'.
     */
    @Override
    public String toString() {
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
