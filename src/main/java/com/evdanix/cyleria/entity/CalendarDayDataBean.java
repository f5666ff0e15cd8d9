package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class CalendarDayDataBean implements Serializable {

    private List<CalendarCourseBean> courses;

    public List<CalendarCourseBean> getCourses() {
        return courses;
    }

}
