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
    private boolean signed;

    public CalendarDayBean() {
    }

    /** A cell of the month grid; day 0 is a cell outside the month. */
    public CalendarDayBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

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

    public void setCourses(List<CalendarCourseBean> courses) {
        this.courses = courses;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
