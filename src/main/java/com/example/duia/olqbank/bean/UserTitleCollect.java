/*
 * Holds one record of a title a user has collected, for the xUtils table "user_title_collect". The
 * record holds the sku, subject, paper and title ids, three exampoint ids, text fields for the
 * join and update times, the sync marker and the deletion flag. Objects are built with the empty
 * constructor or with the 18-argument constructor, which sets every field except id.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** A collected title of the user (is_del 1: collected, 0: cancelled; sync "-1": not yet sent to the server). */
@Table(name = "user_title_collect")
public class UserTitleCollect implements Serializable {
    private int id;
    private int sku_id;
    private String subject_name;
    private int subject_code;
    private int paper_id;
    private int user_id;
    private int title_id;
    private int type_code;
    private int paper_type;
    /**
     * The join and update times are plain Strings, so this class does not check or parse any date
     * format.
     */
    private String join_time;
    /**
     * sync is a String rather than a number, so a status check on it must compare strings, for
     * example with "-1".
     */
    private String sync;
    private String paper_name;
    private int is_del;
    private String update_time;
    private int exampoint1_id;
    private int exampoint2_id;
    private int exampoint3_id;
    private String title_des;
    private String collect_source;

    public UserTitleCollect() {
    }

    /**
     * Leaves id at 0, so a record built here has no key until setId is called or the mapper
     * assigns one.
     */
    public UserTitleCollect(int sku_id, String subject_name, int subject_code, int paper_id, int user_id, int title_id, int type_code, int paper_type, String join_time, String sync, String paper_name, int is_del, String update_time, int exampoint1_id, int exampoint2_id, int exampoint3_id, String title_des, String collect_source) {
        this.sku_id = sku_id;
        this.subject_name = subject_name;
        this.subject_code = subject_code;
        this.paper_id = paper_id;
        this.user_id = user_id;
        this.title_id = title_id;
        this.type_code = type_code;
        this.paper_type = paper_type;
        this.join_time = join_time;
        this.sync = sync;
        this.paper_name = paper_name;
        this.is_del = is_del;
        this.update_time = update_time;
        this.exampoint1_id = exampoint1_id;
        this.exampoint2_id = exampoint2_id;
        this.exampoint3_id = exampoint3_id;
        this.title_des = title_des;
        this.collect_source = collect_source;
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

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    /**
     * Writes the flag with no range check, so values other than 0 and 1 are stored unchanged.
     */
    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * The three exampoint ids are separate int fields and default to 0 when they are not passed to
     * the constructor.
     */
    public int getExampoint1_id() {
        return exampoint1_id;
    }

    public void setExampoint1_id(int exampoint1_id) {
        this.exampoint1_id = exampoint1_id;
    }

    public int getExampoint2_id() {
        return exampoint2_id;
    }

    public void setExampoint2_id(int exampoint2_id) {
        this.exampoint2_id = exampoint2_id;
    }

}
