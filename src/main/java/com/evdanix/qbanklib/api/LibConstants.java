/*
 * Holds app-wide defaults and feature switches as public static fields. Every field except
 * isShowQuestion is non-final, so any code can reassign one at runtime, and all later readers see
 * the new value.
 */
package com.evdanix.qbanklib.api;

/*
 * 题库常量类
 */
public class LibConstants {

    /**
     * A static final literal is a compile-time constant, so it is inlined into callers and cannot
     * be switched at runtime.
     */
    public static final boolean isShowQuestion=false;

    public static int DEFAULT_SKU = 0;
    public static int DEFAULT_SUBJECT = 0;
    public static String DEFAULT_SKU_NAME = "";
    public static String DEFAULT_SUB_NAME = "";
    public static String SHARE_IMG_URL = "http://img.example/app/icon/app_icon.png";
    public static boolean SHOWZIXUNBUTTON = false;
    public static boolean NEED_SHARE = false;
    public static boolean REPORT_STYLE_IS_CLASS = true;
    public static boolean ONLY_VIP_CAN_SEE_REAL = true;//设置只有VIP用户才启用查看真题的功能
    public static boolean IS_SHOW_HOME_DAY_AND_SCORE_VIEW = true;//设置首页是否显示今天答题模块和成绩模块
    public static boolean IS_SHOW_QUESTION_BUTTON = false;
    public static boolean HOME_ITEM_SLIDE_ENABLE = true;//设置首页视频和讲义ListView 是否可以滑动
    public static boolean SHOW_RALE_QUESTION_BOTTOM = false;//真题下面的答对率是否显示
}
