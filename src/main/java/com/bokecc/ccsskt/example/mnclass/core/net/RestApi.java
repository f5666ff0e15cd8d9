/*
 * Lists relative endpoint paths for Retrofit; the leading slash on CLASS_COURSE_GRADE makes
 * Retrofit resolve it from the host root.
 */
package com.bokecc.ccsskt.example.mnclass.core.net;

public interface RestApi {

    /**
     *  聊天关键词
     */
    String GETCHATKEYWORD = "getChatKeyWord";

    /**
     * 获取学生分享信息
     */
    String GET_STUDENT_SHARE = "classes/getStudentShare";

    /**
     *获取系统时间
     */
    String GETSYSTMTIME = "lorleVia/getTimestamp";

    String CLASS_COURSE_GRADE = "/classes/classCourseGrade";
}
