/*
 * A table-mapped homework course row that arrives in the homework reply's course lists. It ties a
 * class to a paper id and keeps the course name, the update time and the class day with its
 * weekday.
 */
package com.evdanix.online_qbank.bean;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "online_curse")
public class OnlineCurse implements Serializable {
    /**
     * No getter or setter here reads or sets chapter_id or class_order.
     */
    private int chapter_id;
    private int class_order;

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String update_time;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    private int paper_id;

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    private String course_name;

    public String getCourse_name() {
        return course_name;
    }

    /** The class's day (ms) and its weekday ("一" to "日"). */
    private long class_date;
    private String week;

    public long getClass_date() {
        return class_date;
    }

    public String getWeek() {
        return week;
    }
}
