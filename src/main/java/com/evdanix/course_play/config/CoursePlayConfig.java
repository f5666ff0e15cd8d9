package com.evdanix.course_play.config;

import android.content.Context;

/** The course-play module's app context, set by the application. */
public class CoursePlayConfig {
    public static Context context;
}
