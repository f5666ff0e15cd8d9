package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CalendarDayCourseBean implements Serializable {

    private int day;
    private List<CalendarCourseBean> dayCourse;

    public int getDay() {
        return day;
    }

    public List<CalendarCourseBean> getDayCourse() {
        return dayCourse;
    }

}
