/*
 * Sends analytics events through MobclickAgent.onEvent, using the application context from
 * AppContext on every call. Count-style methods send one event id with a fixed label string. The
 * other methods build a HashMap whose attribute keys are prefixed with the event id. Three private
 * helpers fill in defaults: skuOrDefault uses the current study name when the sku is empty,
 * userSkuLabel chooses "VIP" or free from the login state and the VIP state for the current sku
 * id, and userTypeLabel gives a three-way login/VIP label. reportUserInfo is the only method that
 * can skip reporting, which it does for the debug channel.
 */
package com.evdanix.tool_core.helper;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

public class AnalyticsEvents {

    /**
     * 进入公开课直播 v4_0_enter_openclass_living
     */
    public static void enterOpenClassLiving(@NonNull String title, String desc) {
        // desc has no annotation, so a null desc is stored in the map as a null value, which
        // HashMap allows.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_enter_openclass_living_position", title);
        mParams.put("v4_0_enter_openclass_living_type", desc);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_enter_openclass_living", mParams);
    }

    /**
     * 点击保通关 v4_0_sure_pass_deal
     * 1+点击
     */
    public static void clickSurePassDeal() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_sure_pass_deal_click", "点击");
        // clickSurePassDeal and signSurePassDeal report under the same event id, and the attribute
        // key that is present tells the two apart.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_sure_pass_deal", mParams);
    }

    /**
     * 签署保通关合同 v4_0_sure_pass_deal
     * 1+签署成功
     */
    public static void signSurePassDeal() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_sure_pass_deal_success", "签署成功");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_sure_pass_deal", mParams);
    }

    /**
     * 每日点击寄送进度的次数
     */
    public static void countSendAddress() {
        // This onEvent overload sends one label instead of an attribute map. No de-duplication
        // happens here, so the count and person variants send the same kind of event and differ
        // only in the event id.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_send_address_count", "每日点击寄送进度的次数");
    }

    /**
     * 每日点击寄送进度的独立人数
     */
    public static void personSendAddress() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_send_address_person", "每日点击寄送进度的独立人数");
    }

    /**
     * 进入视频 v4_0_enter_video
     * 1+入口
     * 2+用户类型（为空时按VIP/免费取值）
     * 3+组合字段
     */
    public static void enterVideo(@NonNull String position, @Nullable String user) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_enter_video_position", position);
        // The label is computed once and reused so both attributes agree. For example, position
        // "home" and user null for a logged-in VIP of the current sku give user "VIP" and the
        // combined value "home@VIP".
        String u = userSkuLabel(user);
        mParams.put("v4_0_enter_video_user", u);
        mParams.put("v4_0_enter_video_position_user", position + "@" + u);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_enter_video", mParams);
    }

    /**
     * 微信公众号个数 v4_0_video_wxgzh_count
     */
    public static void countWxgzhAccounts() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_video_wxgzh_count", "微信公众号个数");
    }

    /**
     * 上报用户信息 v5_15_android5.0_user，debug渠道不上报
     * 1+ 用户类型：未登录/登录免费/VIP
     * 2+ 系统版本+用户类型
     * 3+ App版本
     */
    public static void reportUserInfo() {
        // An empty channel is rewritten to "debug", so an empty channel and a literal "debug"
        // channel both return before anything is reported.
        String 渠道号 = AppInfoHelper.getChannel2().equals("") ? "debug" : AppInfoHelper.getChannel2();
        if (渠道号.equals("debug")) {
            return;
        }
        // Each lookup is wrapped so that a thrown exception leaves the placeholder text in the
        // attribute and does not abort the report.
        String 系统版本号 = "没有设置获取设备权限";
        try {
            系统版本号 = Build.VERSION.RELEASE;
        } catch (Exception ignore) {
        }
        String 软件版本号 = "没有拿到版本号";
        try {
            软件版本号 = CommonUtils2.getAppVersionName(AppContext.getApplication());
        } catch (Exception ignore) {
        }
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v5_15_android5.0_user_type", userTypeLabel());
        // The OS version and the type label are joined with no separator, so "10" and "VIP" become
        // "10VIP".
        mParams.put("v5_15_android5.0_user_version", 系统版本号 + userTypeLabel());
        mParams.put("v5_15_android5.0_user_appversion", 软件版本号);
        MobclickAgent.onEvent(AppContext.getApplication(), "v5_15_android5.0_user", mParams);
    }

    // sku为空时取当前学习名称
    @NonNull
    private static String skuOrDefault(@Nullable String sku) {
        // TextUtils.isEmpty treats null and "" the same, so both fall back to the current study
        // name.
        return TextUtils.isEmpty(sku) ? StudyDataHelper.getStudyName(AppContext.getApplication()) : sku;
    }

    /**
     * Login is checked first, and isVip2 is consulted only for logged-in users. A VIP flag
     * therefore never shows while logged out.
     */
    @NonNull
    private static String userTypeLabel() {
        return UserInfoHelper.isLogin2() ? (UserInfoHelper.isVip2() ? "VIP" : "登录免费") : "未登录";
    }

    // 为空时：已登录且是当前sku的VIP为"VIP"，否则为"免费"
    @NonNull
    private static String userSkuLabel(@Nullable String sku) {
        // A non-empty argument is returned unchanged. An empty one becomes "VIP" only when the
        // user is logged in and is VIP for the sku id of the current study, and otherwise becomes
        // the free label.
        if (TextUtils.isEmpty(sku)) {
            sku = UserInfoHelper.isLogin2()
                    && UserInfoHelper.isSkuVip2(StudyDataHelper.getSkuId2(AppContext.getApplication()))
                    ? "VIP" : "免费";
        }
        return sku;
    }

    /**
     * 广告点击数 v4_0_ad
     *
     * @param position 广告点击的位置
     * @param sku      为空时取当前学习名称
     */
    public static void reportAd(@NonNull String position, @Nullable String sku) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_ad_position", position);
        // For example, reportAd("banner", null) while the current study name is S reports sku S
        // and position_sku "banner@S".
        String u = skuOrDefault(sku);
        mParams.put("v4_0_ad_sku", u);
        mParams.put("v4_0_ad_position_sku", position + "@" + u);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_ad", mParams);
    }

    /**
     * 每日进入课间活动的次数
     */
    public static void countActivity() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_activity_count", "每日进入课间活动的次数");
    }

    /**
     * 每日进入课间活动的独立人数
     */
    public static void personActivity() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_activity_person", "每日进入课间活动的独立人数");
    }

    /**
     * 点击切换班级 v4_0_change_class
     * 1+点击
     */
    public static void clickChangeClass() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_change_class_click", "点击");
        // This uses the same one-attribute pattern as the other click events: the key is the event
        // id plus "_click", and the value is a fixed click label.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_change_class", mParams);
    }

    /**
     * 主页面 v4_0_class_home_comm
     * 1+sku（为空时取当前学习名称）
     */
    public static void classHomeComm(@Nullable String sku) {
        Map<String, String> mParams = new HashMap<>();
        // Every classHome method sends a single "_sku" attribute, and an empty sku is resolved
        // through skuOrDefault.
        mParams.put("v4_0_class_home_comm_sku", skuOrDefault(sku));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_comm", mParams);
    }

    /**
     * 点击停课 v4_0_stop_class
     * 1+点击
     */
    public static void clickStopClass() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_stop_class_click", "点击");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_stop_class", mParams);
    }

    /**
     * 主页面 v4_0_class_home_jwzx
     * 1+sku（为空时取当前学习名称）
     */
    public static void classHomeJwzx(@Nullable String sku) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_class_home_jwzx_sku", skuOrDefault(sku));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_jwzx", mParams);
    }

    /**
     * 进入课程直播 v4_0_enter_course_living
     */
    public static void enterCourseLiving(@NonNull String title, String desc) {
        // This mirrors enterOpenClassLiving under a separate event id. desc may be null in the
        // same way.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_enter_course_living_position", title);
        mParams.put("v4_0_enter_course_living_type", desc);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_enter_course_living", mParams);
    }

    /**
     * 主页面-旁听 v4_0_class_home_pangting
     * 1+sku（为空时取当前学习名称）
     */
    public static void classHomePangting(@Nullable String sku) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_class_home_pangting_sku", skuOrDefault(sku));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_pangting", mParams);
    }

    /**
     * 点击重修 v4_0_rebuild
     * 1+点击
     */
    public static void clickRebuild() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_rebuild_click", "点击");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_rebuild", mParams);
    }

    /**
     * 关闭重修成功弹窗 v4_0_rebuild_success_dialog
     * 1+关闭
     */
    public static void closeRebuildSuccessDialog() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_rebuild_success_dialog_close", "关闭");
        // The close action is recorded as a fixed label under the dialog's own event id.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_rebuild_success_dialog", mParams);
    }

    /**
     * 班级页面的学习记录 v4_0_class_studyrecord_count
     */
    public static void countStudyRecord() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_studyrecord_count", "班级页面的学习记录");
    }

    /**
     * 主页面-教材 v4_0_class_home_textbook
     * 1+sku（为空时取当前学习名称）
     */
    public static void classHomeTextbook(@Nullable String sku) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_class_home_textbook_sku", skuOrDefault(sku));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_textbook", mParams);
    }

    /**
     * 主页面-题库 v4_0_class_home_tiku
     * 1+sku（为空时取当前学习名称）
     */
    public static void classHomeTiku(@Nullable String sku) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_class_home_tiku_sku", skuOrDefault(sku));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_tiku", mParams);
    }

    /**
     * 主页面-视频 v4_0_class_home_video
     * 1+sku（为空时取当前学习名称）
     */
    public static void classHomeVideo(@Nullable String sku) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_class_home_video_sku", skuOrDefault(sku));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_video", mParams);
    }

    /**
     * 打卡次数 v4_0_daka_count
     */
    public static void countDaka() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_daka_count", "打卡次数");
    }

    /**
     * 打卡分享次数 v4_0_dakashare_count
     */
    public static void countDakaShare() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_dakashare_count", "打卡分享次数");
    }

    /**
     * 打卡分享人数 v4_0_dakashare_person
     */
    public static void personDakaShare() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_dakashare_person", "打卡分享人数");
    }

    /**
     * 做题情况 v4_0_do_exercise
     */
    public static void doExercise(String title) {
        Map<String, String> mParams = new HashMap<>();
        // title has no annotation and is stored as given, including null.
        mParams.put("v4_0_do_exercise_type", title);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_do_exercise", mParams);
    }

    /**
     * 点击保险合同 v4_0_insurance_deal
     * 1+点击
     */
    public static void clickInsuranceDeal() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_insurance_deal_click", "点击");
        // clickInsuranceDeal and signInsuranceDeal share the event id v4_0_insurance_deal and
        // differ only in which attribute key they send.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_insurance_deal", mParams);
    }

    /**
     * 签署保险合同 v4_0_insurance_deal
     * 1+签署成功
     */
    public static void signInsuranceDeal() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("v4_0_insurance_deal_success", "签署成功");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_insurance_deal", mParams);
    }

    /**
     * 使用指南的日点击量 v4_0_use_introductions
     */
    public static void clickUseIntroductions() {
        Map<String, String> mParams = new HashMap<>();
        // Unlike the other click events, the attribute value here is the descriptive label and not
        // the plain click label.
        mParams.put("v4_0_use_introductions_click", "使用指南的日点击量");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_use_introductions", mParams);
    }

}
