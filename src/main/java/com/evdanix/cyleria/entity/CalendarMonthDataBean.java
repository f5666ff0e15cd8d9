package com.evdanix.cyleria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A month of the study calendar (classes/month/course): the days with lessons, and the user's
 * sign-ins of the month.
 */
public class CalendarMonthDataBean implements Serializable {

    private List<CalendarDayCourseBean> courses;
    private SignBean sign;

    public List<CalendarDayCourseBean> getCourses() {
        return courses;
    }

    public SignBean getSign() {
        return sign;
    }

    /** The times (milliseconds) at which the user signed in during the month. */
    public static class SignBean implements Serializable {
        private List<Long> signInList;

        public List<Long> getSignInList() {
            return signInList;
        }
    }
}
