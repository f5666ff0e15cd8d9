package com.example.duia.olqbank.config;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;
import com.example.duia.olqbank.bean.Users;

/**
 * The old online question bank's settings: the context its stores open with, the course (sku and
 * subject) it shows and the signed-in user of its user table. The screens read the one course under
 * several names (getInstance, getSku, getSkuInfo, getCourse, getCourseInfo, getCurrentSku); the host
 * sets it with {@link #setCourse}. A user that is not set is not VIP.
 */
public final class CourseConfig {
    private static final CourseConfig INSTANCE = new CourseConfig();
    private static Context context;
    private static Users user;
    private static int userId = -1;
    private static String appKey = "";

    private int skuCode = -1;
    private String skuName = "";
    private int subjectCode = -1;
    private String subjectName = "";
    private int difficultyCode;

    private CourseConfig() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context != null ? context : AppContext.getApplication();
    }

    public static void setCourse(int skuCode, String skuName, int subjectCode, String subjectName) {
        INSTANCE.skuCode = skuCode;
        INSTANCE.skuName = skuName;
        INSTANCE.subjectCode = subjectCode;
        INSTANCE.subjectName = subjectName;
    }

    public static CourseConfig getInstance() {
        return INSTANCE;
    }

    public static CourseConfig getSku() {
        return INSTANCE;
    }

    public static CourseConfig getSkuInfo() {
        return INSTANCE;
    }

    public static CourseConfig getCourse() {
        return INSTANCE;
    }

    public static CourseConfig getCourseInfo() {
        return INSTANCE;
    }

    public static CourseConfig getCurrentSku() {
        return INSTANCE;
    }

    public static int getCurrentSkuId() {
        return INSTANCE.skuCode;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static Users getUser() {
        return user;
    }

    public static Users getUserInfo() {
        return user;
    }

    public static void setUser(Users u) {
        user = u;
    }

    public static int getUserId() {
        return userId;
    }

    public static void setUserId(int id) {
        userId = id;
    }

    public int getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(int code) {
        subjectCode = code;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String name) {
        subjectName = name;
    }

    public int getDifficultyCode() {
        return difficultyCode;
    }

    /** "1" for a VIP user, else "0". */
    public String getVip() {
        return user != null && "1".equals(user.getVip()) ? "1" : "0";
    }
}
