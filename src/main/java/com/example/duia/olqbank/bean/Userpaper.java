/*
 * One user attempt at a paper, mapped by xUtils to the Userpaper table and Serializable. Its times
 * (begin_time, end_time, use_time) are longs, while UserPaperAnswerItem keeps its begin and end
 * times as Strings. Some fields can only be written here (sku_id, subject_code, userpaper_source),
 * and getScore has only a getter.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "Userpaper")
public class Userpaper implements Serializable {
    private int sku_id;
    /**
     * status has both a getter and a setter, unlike the other leading fields.
     */
    private int status;
    private int subject_code;
    private String userpaper_source;
    /**
     * The score field is named getScore, so its getter is getGetScore.
     */
    private double getScore;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private long begin_time;

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    private long end_time;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    private int sync;

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    /**
     * use_time is stored separately from begin_time and end_time; nothing here derives it from
     * their difference.
     */
    private long use_time;

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }

    private int paper_id;

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public double getGetScore() {
        return getScore;
    }

    private double score_rate;

    public double getScore_rate() {
        return score_rate;
    }

    public int getStatus() {
        return status;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }

    public void setUserpaper_source(String userpaper_source) {
        this.userpaper_source = userpaper_source;
    }

    public void setScore_rate(double score_rate) {
        this.score_rate = score_rate;
    }
}
