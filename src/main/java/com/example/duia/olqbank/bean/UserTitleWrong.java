/*
 * A wrong-answer record, mapped by xUtils to the user_title_wrong table and Serializable, made of
 * fields with plain accessors. The twelve-argument constructor copies the title's identifying data
 * and where it was answered. It leaves id, sync, is_right, status and answer at their defaults, so
 * a new record starts with sync and is_right both 0 and no stored answer. Callers set those later
 * through the setters.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** A title the user answered wrong (is_right 1 once answered right again; sync 1 once sent to the server). */
@Table(name = "user_title_wrong")
public class UserTitleWrong implements Serializable {
    /**
     * The row key; neither constructor sets it.
     */
    private int id;
    private int sku_id;
    private String subject_name;
    private int subject_code;
    private int paper_id;
    private int user_id;
    private int title_id;
    private int type_code;
    /**
     * The miss count is stored as the constructor receives it; this class does not add to it.
     */
    private int wrong_num;
    /**
     * exampoint2_id is declared and passed before exampoint1_id, both as a field and as a
     * constructor argument, so a call like new UserTitleWrong(..., 5, 2, ...) stores 5 as
     * exampoint2_id and 2 as exampoint1_id.
     */
    private int exampoint2_id;
    private int exampoint1_id;
    private String practice_Identity;
    /**
     * join_time is a String, so its format is whatever the caller passes.
     */
    private String join_time;
    private int sync;
    /**
     * An int rather than a boolean, matching the 0/1 flags the class comment describes.
     */
    private int is_right;

    public UserTitleWrong() {
    }

    public UserTitleWrong(int sku_id, String subject_name, int subject_code, int paper_id, int user_id, int title_id, int type_code, int wrong_num, int exampoint2_id, int exampoint1_id, String practice_Identity, String join_time) {
        this.sku_id = sku_id;
        this.subject_name = subject_name;
        this.subject_code = subject_code;
        this.paper_id = paper_id;
        this.user_id = user_id;
        this.title_id = title_id;
        this.type_code = type_code;
        this.wrong_num = wrong_num;
        this.exampoint2_id = exampoint2_id;
        this.exampoint1_id = exampoint1_id;
        this.practice_Identity = practice_Identity;
        this.join_time = join_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    public int getType_code() {
        return type_code;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    public int getExampoint2_id() {
        return exampoint2_id;
    }

    public void setExampoint2_id(int exampoint2_id) {
        this.exampoint2_id = exampoint2_id;
    }

    public int getExampoint1_id() {
        return exampoint1_id;
    }

    public void setExampoint1_id(int exampoint1_id) {
        this.exampoint1_id = exampoint1_id;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    /**
     * status is written only through setStatus and is not part of the constructor.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    /** The user's last answer to the title. */
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
