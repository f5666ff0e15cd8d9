/*
 * Row of user_paper_answer holding a user's answer to one title. It records the given answer,
 * whether it was right, start and end times as text, the user paper it belongs to and a sync int.
 * The source, difficulty, exampoint ids, second_is_right and subject code can only be set, so this
 * class writes them without reading them back.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "user_paper_answer")
public class UserPaperAnswer implements Serializable {
    /**
     * Set-only fields: written into the record, never read through this class.
     */
    private String answer_source;
    private int diffculty_level;
    private int exampoint_id;
    private int first_exampoint_id;
    private int second_is_right;
    private int subject_code;

    private int title_id;

    public int getTitle_id() {
        return title_id;
    }

    public void setTitle_id(int title_id) {
        this.title_id = title_id;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Times are kept as strings, stored as given without parsing or checking.
     */
    private String begin_time;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    private String end_time;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Ties the answer to a user paper row by that row's id.
     */
    private int user_paper_id;

    public int getUser_paper_id() {
        return user_paper_id;
    }

    public void setUser_paper_id(int user_paper_id) {
        this.user_paper_id = user_paper_id;
    }

    /**
     * An int set and read as is; this class puts no range on it.
     */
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

    /**
     * An int, not a boolean, like second_is_right.
     */
    private int is_right;

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public void setSecond_is_right(int second_is_right) {
        this.second_is_right = second_is_right;
    }

    public void setAnswer_source(String answer_source) {
        this.answer_source = answer_source;
    }

    public void setDiffculty_level(int diffculty_level) {
        this.diffculty_level = diffculty_level;
    }

    public void setExampoint_id(int exampoint_id) {
        this.exampoint_id = exampoint_id;
    }

    public void setFirst_exampoint_id(int first_exampoint_id) {
        this.first_exampoint_id = first_exampoint_id;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }
}
