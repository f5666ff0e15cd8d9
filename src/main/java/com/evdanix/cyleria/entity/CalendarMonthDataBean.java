package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CalendarMonthDataBean implements Serializable {

    private List<CalendarDayCourseBean> courses;
    private List<Integer> sign;

    public List<CalendarDayCourseBean> getCourses() {
        return courses;
    }

    public List<Integer> getSign() {
        return sign;
    }

}
