package com.evdanix.tool_core.entity;

import java.io.Serializable;

/**
 * The punch-card (sign-in) calendar of a user, as the calendar request answers it.
 */
public class PunchCardCalendar implements Serializable {

    public static class ResInfoBean implements Serializable {
    }
}
