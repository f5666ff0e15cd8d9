package com.evdanix.lorlevia.fm.config;

import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;

/** Web pages of the old generation; a page's id is appended to its address. */
public class UrlConfig {
    /** A teacher's profile page on the course server, followed by the teacher's id. */
    public static final String TEACHER_URL = HttpAsyncUtil.getUrl("teacherInfo?teacherId=");
}
