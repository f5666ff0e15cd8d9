package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CalendarDayBean implements Serializable {

    private List<CalendarCourseBean> courses;
    private int day;
    private int month;
    private int year;
    private boolean hasCourse;

    public List<CalendarCourseBean> getCourses() {
        return courses;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isHasCourse() {
        return hasCourse;
    }

    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
    }

}
