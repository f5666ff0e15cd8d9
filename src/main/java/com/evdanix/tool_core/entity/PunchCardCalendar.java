package com.evdanix.tool_core.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The punch-card (sign-in) calendar of a user, as the calendar request answers it.
 */
public class PunchCardCalendar implements Serializable {

    public static class ResInfoBean implements Serializable {
        /** Days signed in a row, days signed in all, and the times of the days signed this month. */
        private int signInDay;
        private int signInDayTotal;
        private List<Long> signInList = new ArrayList<>();

        public int getSignInDay() {
            return signInDay;
        }

        public int getSignInDayTotal() {
            return signInDayTotal;
        }

        public List<Long> getSignInList() {
            return signInList;
        }
    }
}
