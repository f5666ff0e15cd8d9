/*
 * Endpoint paths that RestApi annotations reference. Retrofit resolves each one against the base
 * url of whichever RestUtils service carries the call, so the same constant can reach different
 * hosts depending on the getter ServerApi uses.
 */
package com.evdanix.living_sdk.living.api;

/**
 * Every member is a compile-time String constant, which is what allows RestApi to use them as
 * annotation values.
 */
public class RequestUrlCons {

    /*直播api相关 start*/
    public static final String LIVEONLINESTART_POST_URL = "liveOnlineStart";
    public static final String LIVEONLINEEND_POST_URL = "liveOnlineEnd";
    public static final String PUSH_LIVECOMMENT_NEW_POST_URL = "pushLiveCommentNew";
    public static final String LIVEONLINESTART_NEW_POST_URL = "liveOnlineStartNew";
    public static final String GETFINDVIPSKUS_POST_URL = "findVipSkusByUserId";
    public static final String GETLIVENICKNAMEOLD_POST_URL = "getLiveNickNameOld";
    public static final String CHANGELIVENICKNAME = "changeLiveNickname";
    public static final String GET_SYSTEMTIME = "getTimestamp";
    //举手返回
    public static final String GETUSERCOUNTFORHANDUP = "getUserCountForHandUp";
    public static final String GETEMOTIONANDGIFTINFO = "getEmotionAndGiftInfo";
    public static final String GETGIFTANDEMOTIONVERSION = "getGiftAndEmotionVersion";
    public static final String GETLIVINGTEACHERINFOMATION = "getLivingTeacherInfomation";
    //控制悬浮
    public static final String CONTROLBUTTONBULTER = "contactButlerButtonClick";
    //获取是底部显示弹框
    public static final String STUCKBUTTONSHOW = "stuckButtonShow";
    public static final String GETALLGSCHATINFO = "getAllGSChatInfo";
    //获取直播关键字
    public static final String GETCHATKEYWORD = "getChatKeyWord";
    //观看教师课程地址
    public static final String WATCHETEACHERCOURSE = "watchTeacherCourse";
    //保留视频
    public static final String SAVETAKE = "saveTake";
    public static final String GET_SHARECONTENT = "appShare/findCommonShareList";
    /*直播api相关 end*/

    /**
     * 课件
     */
    public static final String GET_STUDENT_SHARE = "classes/getStudentShare";
    public static final String SAVE_STUDENT_SHARE = "classes/saveStudentShare";

    /**
     * A leading slash makes Retrofit resolve the path from the host root, discarding any path in
     * the base url. The constants without a slash are appended to the base url's path instead.
     */
    public static final String VERIFY_MSY = "/verify/yunDunCheckMsg";

    //课件老师评价
    public static final String CLASS_COURSE_GRADE = "/classes/classCourseGrade";

}
