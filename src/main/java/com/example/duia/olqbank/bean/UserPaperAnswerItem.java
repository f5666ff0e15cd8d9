/*
 * One answered title within a user's paper, mapped by xUtils to the user_paper_answer_item table
 * and Serializable. The thirteen-argument constructor fills every field except id. Some fields can
 * change only through that constructor: answer_type, title_order and get_score have getters but no
 * setters, and begin_time and end_time have no accessors at all. Each remaining field pairs a
 * private value with a plain getter and setter.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "user_paper_answer_item")
public class UserPaperAnswerItem implements Serializable {
    private int title_order;

    /**
     * The row key; the full constructor never sets it, so a new item holds 0 until setId gives it
     * one.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int user_paper_id;

    public int getUser_paper_id() {
        return user_paper_id;
    }

    public void setUser_paper_id(int user_paper_id) {
        this.user_paper_id = user_paper_id;
    }

    private int answer_id;

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    private int sync;

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    private int answer_type;

    public int getAnswer_type() {
        return answer_type;
    }

    private String direction;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * A double like money, so a partial score such as 1.5 keeps its fraction.
     */
    private double get_score;

    public double getGet_score() {
        return get_score;
    }

    private double money;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    private String subject_info;

    public String getSubject_info() {
        return subject_info;
    }

    public void setSubject_info(String subject_info) {
        this.subject_info = subject_info;
    }

    private String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getTitle_order() {
        return title_order;
    }

    /** When the row was begun and last changed (as the answer's own begin_time/end_time). */
    private String begin_time;
    private String end_time;

    /**
     * xUtils needs this no-argument constructor to build items when it reads rows back.
     */
    public UserPaperAnswerItem() {
    }

    /**
     * The argument order differs from the field order: answer_id comes second, title_order third
     * and user_paper_id last, so callers passing positional ints must follow this list, not the
     * fields.
     */
    public UserPaperAnswerItem(int answer_type, int answer_id, int title_order, String direction, String subject_name,
                               String subject_info, double money, String answer, double get_score, int sync,
                               String begin_time, String end_time, int user_paper_id) {
        this.answer_type = answer_type;
        this.answer_id = answer_id;
        this.title_order = title_order;
        this.direction = direction;
        this.subject_name = subject_name;
        this.subject_info = subject_info;
        this.money = money;
        this.answer = answer;
        this.get_score = get_score;
        this.sync = sync;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.user_paper_id = user_paper_id;
    }
}
