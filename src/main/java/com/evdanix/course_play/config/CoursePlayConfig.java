package com.evdanix.course_play.config;

import android.content.Context;

import java.util.Map;

/** The course-play module's app context and the user's vip skus, set by the application. */
public class CoursePlayConfig {
    public static Context context;
    /** sku id to count of vip videos. */
    public static Map<Integer, Integer> vipSkuIds;
    /** sku id to class vip status. */
    public static Map<Integer, Integer> vipMap;
}
