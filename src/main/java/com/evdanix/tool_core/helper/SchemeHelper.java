/*
 * Opens screens of the app by building an Intent whose URI is the application's package name as
 * scheme and a host string chosen from a SCHEME_ constant. buildSchemeUri maps each constant to
 * its host. createSchemeIntent only returns the intent. The start methods first check that some
 * activity resolves it and log instead of starting when none does. Every intent built here carries
 * the optional Bundle under the extra key "scheme" and has FLAG_ACTIVITY_NEW_TASK set.
 */
package com.evdanix.tool_core.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mars.xlog.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SchemeHelper {

    @Retention(RetentionPolicy.SOURCE)
    @interface Host {
    }

    private static final String LOG_TAG = "SchemeHelper";

    /**
     * These numbers are matched only in buildSchemeUri and never reach the URI; a new constant
     * needs a case there, or its URI gets an empty host.
     */
    public static final int SCHEME_ADD_OFFLINE_CACHE = 0xf086;//离线缓存管理页面
    public static final int SCHEME_ALL_QUESTION = 0xf084;//全部题目页面
    public static final int SCHEME_BAO_XIAN = 0xf070;//保险主页面
    public static final int SCHEME_BEGIN_CHECK = 0xf083;//开始答题页面
    public static final int SCHEME_OPEN_COURSE_DETAIL = 0xf071;//课程详情页面

    public static final int SCHEME_COMMUNITY_HOME = 0xf085;//首页圈子列表页面
    public static final int SCHEME_FREE_COURSE_HOME = 0xf073;//免费课首页
    /**
     * Maps to the same "login" host as SCHEME_LOGIN_61591, so both resolve to the same activity.
     */
    public static final int SCHEME_LOGIN_61561 = 0xf079;//登录页
    public static final int SCHEME_SYS_COURSE_HOME = 0xf072;//系统课首页

    public static final int SCHEME_MOCK_ORDER = 0xf087;//模考大赛方案页面
    public static final int SCHEME_OPEN_PDF = 0xf081;//开通的pdf页面

    //AI管理页面
    public static final int SCHEME_AI_ADMIN = 0xf078;

    //招聘页面
    public static final int SCHEME_RECRUIT_ATC = 0xf067;

    /**
     * 往期课程列表
     */
    public static final int SCHEME_PAST_COURSE_LIST = 0xf068;

    /**
     * 往期课程首页
     */
    public static final int SCHEME_PAST_COURSE_HOME = 0xf069;

    //公告列表页
    public static final int SCHEME_RECENT_NOTICE = 0xf077;

    /**
     * 帖子详情
     */
    public static final int SCHEME_PASTE_DETAIL = 0xf076;

    /**
     * 我的回复
     */
    public static final int SCHEME_MY_REPLY = 0xf075;

    /**
     * 离线包首页
     */
    public static final int SCHEME_OFFLINE_HOME = 0xf074;

    /**
     * 模考大赛-考试页
     */
    public static final int SCHEME_MOCK_EXAM = 0xf088;
    /**
     * 职位推荐页
     */
    public static final int SCHEME_JOB_RECOMMEND = 0xf089;

    /**
     * 招聘网页
     */
    public static final int SCHEME_RECRUIT_WEB = 0xf092;

    /**
     * 招聘记录页面
     */
    public static final int SCHEME_RECRUIT_HISTORY = 0xf093;

    /**
     * 简历提示页
     */
    public static final int SCHEME_TIP_RESUME = 0xf094;

    /**
     * 简历页
     */
    public static final int SCHEME_RESUME = 0xf095;


    /**
     * 视频播放列表
     */
    public static final int SCHEME_VIDEOLIST = 0xf096;

    /**
     * 登录页
     */
    public static final int SCHEME_LOGIN_61591 = 0xf097;
    /**
     * 选择sku页面
     */
    public static final int SCHEME_IXNETRO = 0xf098;
    /**
     * 首页
     */
    public static final int SCHEME_MAIN = 0xf099;
    /**
     * 微信提醒页面
     */
    public static final int SCHEME_WECHATREMIND = 0xf091;

    /**
     * Builds the string as package name, "://", then the host; for example SCHEME_MOCK_EXAM gives
     * "<package name>://mock_exam", and an unmatched type leaves endSchemeStr empty and gives
     * "<package name>://" with no host.
     */
    @NonNull
    private static String buildSchemeUri(int type) {
        StringBuffer buffer = new StringBuffer();
        // The scheme follows the running Application's package name, so the URI changes whenever
        // the package name does.
        buffer.append(AppContext.getApplication().getPackageName());
        buffer.append("://");
        String endSchemeStr = "";
        switch (type) {
            case SCHEME_ALL_QUESTION:
                //全部做题页面
                endSchemeStr = "all_question";
                break;
            case SCHEME_BAO_XIAN:
                //保险主页面
                endSchemeStr = "bao_xian";
                break;
            case SCHEME_BEGIN_CHECK:
                //开始答题页面
                endSchemeStr = "begin_check";
                break;
            case SCHEME_OPEN_COURSE_DETAIL:
                //课程详情页面
                endSchemeStr = "open_course_detail";
                break;
            case SCHEME_COMMUNITY_HOME:
                //首页圈子列表页
                endSchemeStr = "community_home";
                break;
            case SCHEME_FREE_COURSE_HOME:
                //免费课首页
                endSchemeStr = "free_course_home";
                break;
            case SCHEME_LOGIN_61561:
                //登录页面
                endSchemeStr = "login";
                break;
            case SCHEME_SYS_COURSE_HOME:
                //系统课首页
                endSchemeStr = "sys_course_home";
                break;
            case SCHEME_MOCK_ORDER:
                //模考大赛方案页面
                endSchemeStr = "mock_order";
                break;
            case SCHEME_MOCK_EXAM:
                //模考大赛考试页
                endSchemeStr = "mock_exam";
                break;
            case SCHEME_ADD_OFFLINE_CACHE:
                //缓存管理
                endSchemeStr = "add_offline_cache";
                break;
            case SCHEME_PAST_COURSE_LIST:
                //往期课程列表
                endSchemeStr = "past_course_list";
                break;
            case SCHEME_OPEN_PDF:
                //开通pdf页面
                endSchemeStr = "open_pdf";
                break;
            case SCHEME_PAST_COURSE_HOME:
                //往期课程首页
                endSchemeStr = "past_course_home";
                break;
            case SCHEME_JOB_RECOMMEND:
                //职位推荐页
                endSchemeStr = "job_recommend";
                break;
            case SCHEME_MY_REPLY:
                //我的回复
                endSchemeStr = "my_reply";
                break;
            case SCHEME_PASTE_DETAIL:
                //帖子详情
                endSchemeStr = "paste_detail";
                break;
            case SCHEME_RECENT_NOTICE:
                //公告列表
                endSchemeStr = "recent_notice";
                break;
            case SCHEME_AI_ADMIN:
                //AI管理页面
                endSchemeStr = "ai_admin";
                break;
            case SCHEME_RECRUIT_ATC:
                //招聘页面
                endSchemeStr = "recruit_atc";
                break;
            case SCHEME_OFFLINE_HOME:
                //离线包首页
                endSchemeStr = "offline_home";
                break;
            case SCHEME_RECRUIT_WEB:
                //招聘网页
                endSchemeStr = "recruit_web";
                break;
            case SCHEME_RECRUIT_HISTORY:
                //招聘记录页面
                endSchemeStr = "recruit_history";
                break;
            case SCHEME_TIP_RESUME:
                endSchemeStr = "tip_resume";
                break;
            case SCHEME_RESUME:
                endSchemeStr = "resume";
                break;
            case SCHEME_VIDEOLIST:
                endSchemeStr = "videolist";
                break;
            case SCHEME_LOGIN_61591:
                endSchemeStr = "login";
                break;
            case SCHEME_IXNETRO:
                endSchemeStr = "ixnetro";
                break;
            case SCHEME_MAIN:
                endSchemeStr = "main";
                break;
            case SCHEME_WECHATREMIND:
                endSchemeStr = "wechatremind";
                break;
        }
        buffer.append(endSchemeStr);
        Log.i("LG", "scheme：" + buffer.toString());
        return buffer.toString();
    }

    /**
     * 构建解析scheme的intent对象
     */
    public static Intent createSchemeIntent(int type, Bundle bundle) {
        // Unlike the start methods, nothing checks that an activity resolves this intent; starting
        // it when none does throws ActivityNotFoundException.
        Intent routerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildSchemeUri(type)));
        if (bundle != null) {
            // The whole bundle is one extra, so a receiver reads it with getBundleExtra("scheme")
            // rather than as individual extras.
            routerIntent.putExtra("scheme", bundle);
        }
        // setFlags replaces any existing flags; NEW_TASK is required because the start methods
        // launch from the Application context, not from an activity.
        routerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return routerIntent;
    }

    /**
     * 根据Schem跳转界面
     *
     * @param type 可根据SchemeHelper 中的所有SCHEME开头的常量进行跳转
     */
    public static void startScheme(int type, Bundle bundle) {
        Intent routerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildSchemeUri(type)));
        if (bundle != null) {
            routerIntent.putExtra("scheme", bundle);
        }
        routerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no activity matches the action and URI; this check
        // turns that case into a log line instead of an ActivityNotFoundException.
        if (routerIntent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {
            AppContext.getApplication().startActivity(routerIntent);
        } else {
            Log.e(LOG_TAG, "scheme启动activity失败没找到对应的activity--" + routerIntent.getData());
        }
    }

    /**
     * 指定action 根据Schem跳转界面
     */
    public static void startSchemeWithAction(@NonNull String action, int type, Bundle bundle) {
        // Same steps as startScheme except for the action, so the target's intent filter must
        // declare this action for resolution to succeed.
        Intent routerIntent = new Intent(action, Uri.parse(buildSchemeUri(type)));
        if (bundle != null) {
            routerIntent.putExtra("scheme", bundle);
        }
        routerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (routerIntent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {
            AppContext.getApplication().startActivity(routerIntent);
        } else {
            Log.e(LOG_TAG, "scheme启动activity失败没找到对应的activity--" + routerIntent.getData());
        }
    }

    /**
     * 指定action 和 scheme
     */
    public static void startUriWithAction(@NonNull String action, @NonNull Uri uri, Bundle bundle) {
        // Uses the URI as given and skips buildSchemeUri, so the scheme and host are whatever the
        // caller passes.
        Intent routerIntent = new Intent(action, uri);
        if (bundle != null) {
            routerIntent.putExtra("scheme", bundle);
        }
        routerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (routerIntent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {
            AppContext.getApplication().startActivity(routerIntent);
        } else {
            Log.e(LOG_TAG, "scheme启动activity失败没找到对应的activity--" + routerIntent.getData());
        }
    }

}
