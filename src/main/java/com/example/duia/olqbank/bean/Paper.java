/*
 * Row of ti_paper, filled by field name. ChapterAdapter and TopicGridAdapter show its name, and
 * its id is what the answer and report screens receive as paperid.
 */
package com.example.duia.olqbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ti_paper")
public class Paper implements Serializable {
    private int type;

    private int need_getpaper;

    public int getNeed_getpaper() {
        return need_getpaper;
    }

    public void setNeed_getpaper(int need_getpaper) {
        this.need_getpaper = need_getpaper;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int subject_code;

    public int getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }

    private int sku_code;

    public int getSku_code() {
        return sku_code;
    }

    private String name;

    public String getName() {
        return name;
    }

    /**
     * Kept as the text stored in the column, not parsed into a date.
     */
    private String update_time;

    public String getUpdate_time() {
        return update_time;
    }
}
