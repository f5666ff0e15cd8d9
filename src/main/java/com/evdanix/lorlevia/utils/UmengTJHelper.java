/*
 * Records user actions as Umeng analytics events: each public method either builds a small string
 * attribute map or passes one fixed label string, then hands it to MobclickAgent.onEvent with a
 * fixed event id and the application context from AppContext. Two private helpers fill in values
 * the caller leaves empty before the event is sent. getSkuName replaces an empty argument with the
 * name of SkuHelper's current or default SKU. getUserType replaces an empty argument with a VIP or
 * free label worked out from login state and SKU membership. The class has no fields, so calls are
 * independent, may come in any order, and read SKU and user state as it stands at call time.
 */
package com.evdanix.lorlevia.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

/**
 * Holder of static reporting methods only; callers never create an instance.
 */
public class UmengTJHelper {
    /**
     * Returns skuName unchanged when it has text. For null or "" it falls back to the current or
     * default SKU's name from SkuHelper, and to "" when that lookup gives null.
     */
    @NonNull
    private static String getSkuName(@Nullable String skuName) {
        // TextUtils.isEmpty treats null and "" alike. A string of spaces counts as text and is
        // passed through as it is.
        if (TextUtils.isEmpty(skuName)) {
            // Only this branch touches SkuHelper, so callers that pass a name never depend on a
            // current SKU being set.
            if (SkuHelper.getInstance().getCurrentOrDefSku() != null) {
                skuName = SkuHelper.getInstance().getCurrentOrDefSku().getName();
            } else {
                // Using an empty string instead of null keeps the attribute present in the event
                // map with an empty value.
                skuName = "";
            }
        }
        return skuName;
    }

    /**
     * A non-empty argument is returned unchanged, whatever it holds, and only an empty one is
     * computed from the session. Example: argument null, user logged in, a current SKU present and
     * isSkuVip2 true for the stored SKU id gives "VIP". If any of those three checks fails, the
     * result is the free-user label.
     */
    @NonNull
    private static String getUserType(@Nullable String userType) {
        if (TextUtils.isEmpty(userType)) {
            // The VIP test runs only when both a login and a current or default SKU are present. A
            // logged-out user is always reported with the free label, even when a SKU is selected.
            if (UserInfoHelper.isLogin2() && SkuHelper.getInstance().getCurrentOrDefSku() != null) {
                // Membership is tested against the SKU id read from StudyDataHelper, not against
                // the SKU object checked on the line above.
                userType = UserInfoHelper.isSkuVip2(StudyDataHelper.getSkuId2(AppContext.getApplication())) ? "VIP" : "免费";
            } else {
                userType = "免费";
            }
        }
        return userType;
    }

    /**
     * 课间直播点击量
     *
     * @param skuName 科目参数
     */
    public static void tjClassLivingUmg(@NonNull String type, String skuName) {
        // Each call builds a fresh map, so no attribute from an earlier event carries over. type
        // and skuName are stored exactly as given, with no getSkuName fallback.
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_enter_course_living_position", type);
        map.put("v4_0_enter_course_living_type", skuName);
        // One event id with two attributes lets the same click be split both by entry position and
        // by subject.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_enter_course_living", map);
    }

    /**
     * 公开课直播点击量
     *
     * @param skuName 科目参数
     */
    public static void tjOpenClassLivingUmg(@NonNull String type, String skuName) {
        // Same shape as the in-class live method but with its own event id and keys, so open-class
        // entries and in-class entries are counted separately.
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_enter_openclass_living_position", type);
        map.put("v4_0_enter_openclass_living_type", skuName);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_enter_openclass_living", map);
    }

    /**
     * 回放观看时长
     *
     * @param skuName 科目参数
     */
    public static void tjRecordLookUmg(@Nullable String skuId, String time, String skuName) {
        Map<String, String> map = new HashMap<>();
        // The argument named skuId goes through getSkuName: an empty value becomes the current
        // SKU's name, and a non-empty one is sent verbatim. skuName goes into the type attribute
        // with no fallback.
        map.put("v4_0_record_watch_time_sku", getSkuName(skuId));
        map.put("v4_0_record_watch_time_type", skuName);  ////传公开课类型/回播类型
        // time is sent as text without formatting or unit conversion, so the caller decides its
        // unit.
        map.put("v4_0_lrecord_watch_time", time);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_record_watch_time", map);
    }

    /**
     * 直播观看时长
     *
     * @param skuName 科目参数
     */
    public static void tjLivingLookUmg(@Nullable String skuId, String time, String skuName) {
        Map<String, String> map = new HashMap<>();
        // Uses the same fallback as the playback method: an empty skuId becomes the current SKU's
        // name.
        map.put("v4_0_living_watch_time_sku", getSkuName(skuId));
        map.put("v4_0_living_watch_time_type", skuName);  ////传公开课类型/回播类型
        map.put("v4_0_living_watch_time", time);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_living_watch_time", map);
    }

    /**
     * 注册-全部类型
     */
    public static void tjRegisterSuccessUmg(@Nullable String type) {
        Map<String, String> map = new HashMap<>();
        // The constant value puts every success into one shared bucket, while the type attribute
        // breaks the same event down by registration method.
        map.put("v4_0_register_success_all", "注册成功全部类型");
        // type may be null, and HashMap accepts null values, so the key is still added.
        map.put("v4_0_register_success_type", type);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_register_success", map);
    }

    /**
     * 注册-失败
     */
    public static void tjRegisterErrorUmg(@Nullable String type) {
        Map<String, String> map = new HashMap<>();
        // Failures use a separate event id from successes, so the two counts never mix.
        map.put("v4_0_register_fail", "注册失败全部类型");
        map.put("v4_0_register_fail_type", type);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_register_fail", map);
    }

    /**
     * 登录-全部类型
     */
    public static void tjLoginSuccessUmg(@Nullable String type) {
        Map<String, String> map = new HashMap<>();
        // Login events follow the registration pattern: a constant total bucket plus a type
        // attribute taken as given.
        map.put("v4_0_login_success", "登录成功全部类型");
        map.put("v4_0_login_success_type", type);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_login_success", map);
    }

    /**
     * 登录-失败
     */
    public static void tjLoginErrorUmg(@Nullable String type) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_login_fail_all", "登录失败全部类型");
        map.put("v4_0_login_fail_type", type);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_login_fail", map);
    }

    /**
     * 教材(不分用户)
     */
    public static void tjClassTextbookUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        // An empty skuName falls back to the current SKU's name, so the event is attributed to
        // whichever subject is active when the call is made.
        map.put("v4_0_class_home_textbook_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_textbook", map);
    }

    /**
     * 课表(不分用户)
     */
    public static void tjClassCalendarUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_class_home_calendar_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_calendar", map);
    }

    /**
     * Follows the same pattern as the other class-home events: one sku attribute resolved through
     * getSkuName, under an event id of its own.
     */
    public static void tjClassJwzxUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_class_home_jwzx_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_jwzx", map);
    }

    /**
     * 旁听(不分用户)
     */
    public static void tjClassPangtingUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        // Each class-home entry has a distinct key and event id, so the entries are counted apart
        // even though they share the fallback.
        map.put("v4_0_class_home_pangting_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_pangting", map);
    }

    /**
     * 作业(不分用户)
     */
    public static void tjClassWorkUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_class_home_work_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_work", map);
    }

    /**
     * 视频(不分用户)
     */
    public static void tjClassVideoUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_class_home_video_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_video", map);
    }

    /**
     * 题库(不分用户)
     */
    public static void tjClassTikuUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_class_home_tiku_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_tiku", map);
    }

    /**
     * 群聊(不分用户)
     */
    public static void tjClassChatUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_class_home_group_chat_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_group_chat", map);
    }

    /**
     * 公告(不分用户)
     */
    public static void tjClassCommUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_class_home_comm_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_home_comm", map);
    }

    /**
     * 首页--刷题(付费/免费用户，不分用户)
     */
    public static void tjHomeShuatiUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        // Home-page entries use the same getSkuName fallback as the class-home entries, each under
        // a separate event id.
        map.put("v4_0_home_shuati_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_home_shuati", map);
    }

    /**
     * 首页--题库(付费/免费用户，不分用户)
     */
    public static void tjHomeTikuUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_home_tiku_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_home_tiku", map);
    }

    /**
     * 首页--答疑(付费/免费用户，不分用户)
     */
    public static void tjHomeDayiUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_home_dayi_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_home_dayi", map);
    }

    /**
     * 首页--综合(付费/免费用户，不分用户)
     */
    public static void tjHomeSollezoUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_home_sollezo_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_home_sollezo", map);
    }

    /**
     * 首页--专项(付费/免费用户，不分用户)
     */
    public static void tjHomeSortUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_home_sort_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_home_sort", map);
    }

    /**
     * 选购SKU点击
     */
    public static void tjIxneTroUmg(@NonNull SingleSkuEntity singleSkuEntity) {
        Map<String, String> map = new HashMap<>();
        // Looks up the college-level SKU that contains this single SKU's id. The college attribute
        // is added only when a match is found, so events for SKUs without a parent carry only the
        // single name.
        CollegeSkuEntity tempCollege = SkuHelper.findCollegeSku(singleSkuEntity.getSkuId());
        if (tempCollege != null) {
            map.put("v4_0_choose_sku_college", tempCollege.getName());
        }
        // singleSkuEntity is dereferenced directly. Its name is read with no getSkuName fallback.
        map.put("v4_0_choose_sku_single", singleSkuEntity.getName());
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_choose_sku", map);
    }

    /**
     * 支付失败
     */
    public static void tjPayFailUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        // Payment failure and payment success both use the getSkuName fallback but report under
        // separate event ids.
        map.put("v4_0_pay_fail_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_pay_fail", map);
    }

    /**
     * 支付成功
     */
    public static void tjPaySuccessUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_pay_success_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_pay_success", map);
    }

    /**
     * 支付渠道选择点击量
     */
    public static void tjPayChannelUmg(String type) {
        Map<String, String> map = new HashMap<>();
        // The channel type is sent as given, with no fallback or check.
        map.put("v4_0_pay_channel_type", type);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_pay_channel", map);
    }

    /**
     * 课间先导页点击量
     */
    public static void tjVideoEnterUmg(@NonNull String type, @Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_enter_video_position", type);
        // skuName is passed to getUserType, not to getSkuName. A non-empty value is therefore
        // reported unchanged as the user type, and only an empty one triggers the login and VIP
        // check.
        String userType = getUserType(skuName);
        map.put("v4_0_enter_video_user", userType);
        // The combined value crosses position with user type. For example, type "banner" with a
        // resolved user type "VIP" yields "banner@VIP".
        map.put("v4_0_enter_video_position_user", type + "@" + userType);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_enter_video", map);
    }

    /**
     * 课间视频观看次数（全部用户）
     */
    public static void tjVideoNumUmg(@Nullable String skuId, @Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        // The constant value acts as a total bucket, while the other two attributes split the same
        // count by subject and by user type.
        map.put("v4_0_video_watch_num_all", "全部用户");
        // skuId goes through getSkuName, so a non-empty id is sent as is and an empty one becomes
        // the current SKU's name.
        map.put("v4_0_video_watch_num_sku", getSkuName(skuId));  ///现在是科目名称
        map.put("v4_0_video_watch_num_user", getUserType(skuName));  //传已购用户
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_video_watch_num", map);
    }

    /**
     * 题库刷题次数
     */
    public static void tjDoExerciseUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        // skuName is passed through unchanged; this method applies no fallback.
        map.put("v4_0_do_exercise_type", skuName);  //现在是科目名称
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_do_exercise", map);
    }

    /**
     * 课件阅读时间（不分用户）
     */
    public static void tjCourseWareTimeUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        // The time method and the count method below report under the same event id and differ
        // only in attribute key, so time and count arrive as attributes of one event rather than
        // two.
        map.put("v4_0_courseware_read_time", skuName);  //现在是科目名称
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_courseware_read", map);
    }

    /**
     * 课件阅读数（不分用户）
     */
    public static void tjCourseWareNumUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        // Shares its event id with the time method above, with the value stored under the count
        // key.
        map.put("v4_0_courseware_read_num", skuName);  //现在是课件ID
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_courseware_read", map);
    }

    /**
     * 教材阅读时间（不分用户）
     */
    public static void tjTextBookTimeUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        // Textbook reading follows the same pairing as courseware: one event id, separate keys for
        // time and count.
        map.put("v4_0_textbook_read_time", skuName);  //现在是科目名称
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_textbook_read", map);
    }

    /**
     * 教材阅读数（不分用户）
     */
    public static void tjTextBookNumUmg(String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_textbook_read_num", skuName);  //现在是课件ID
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_textbook_read", map);
    }

    /**
     * PATCH
     */
    public static void tjPatchUmg(String tag) {
        Map<String, String> map = new HashMap<>();
        // The tag is sent as given, with no fallback.
        map.put("v4_0_patch_tag", tag);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_patch", map);
    }


    /**
     * UMG---首页（区分全部和免费用户和已购用户）
     */
    public static void tjHomeUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        // The page-view methods (home, recruit, class, me) share one pattern: a constant total
        // bucket plus a user type resolved through getUserType.
        map.put("v4_0_home_all", "全部用户");
        map.put("v4_0_home_user", getUserType(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_home", map);
    }

    /**
     * UMG--选购页面
     */
    public static void tjRecruitUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_recruit_all", "全部用户");
        map.put("v4_0_recruit_user", getUserType(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_recruit", map);
    }

    /**
     * UMG---空中课堂（区分全部和免费用户和已购用户）
     */
    public static void tjClassUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_class_all", "全部用户");
        // An empty skuName yields a VIP or free label from the session. A non-empty one is
        // reported unchanged as the user type.
        map.put("v4_0_class_user", getUserType(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class", map);
    }

    /**
     * UMG---我的页面（区分全部和免费用户和已购用户）
     */
    public static void tjMeUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_me_all", "全部用户");
        map.put("v4_0_me_user", getUserType(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me", map);
    }

    /**
     * UMG---扫描二维码成功
     */
    public static void tjMeScanSuccessUmg() {
        Map<String, String> map = new HashMap<>();
        // The scan success and scan failure methods write the same key with different fixed values
        // under one event id, so outcomes are split by value.
        map.put("map v4_0_me_scanqrcode_type", "扫码成功");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_scanqrcode", map);
    }

    /**
     * UMG---扫描二维码失败
     */
    public static void tjMeScanFailUmg() {
        Map<String, String> map = new HashMap<>();
        map.put("map v4_0_me_scanqrcode_type", "扫码超时");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_scanqrcode", map);
    }

    /**
     * UMG---推动推送点击量
     */
    public static void tjMeJpushUmg() {
        // Uses the onEvent overload that takes one label string instead of a map. The label is
        // constant, so each call adds one count to this event.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_jpush", "我的页面-重要通知");
    }

    /**
     * UMG---我的页面-我的资料
     */
    public static void tjMeInfoUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_info", "我的页面-我的资料");
    }

    /**
     * UMG---我的页面-我的订单
     */
    public static void tjMeOrderUmg() {
        // The "me" page entries each have their own event id and fixed label and read no state.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_order", "我的页面-我的订单");
    }

    /**
     * UMG---我的页面-消息
     */
    public static void tjMeMessageUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_message", "我的页面-消息");
    }

    /**
     * UMG---我的页面-班级
     */
    public static void tjMeClassUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_class", "我的页面-班级");
    }

    /**
     * UMG---我的页面-提问
     */
    public static void tjMeAskUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_ask", "我的页面-提问");
    }

    /**
     * UMG---我的页面-回复
     */
    public static void tjMeReplyUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_reply", "我的页面-回复");
    }

    /**
     * UMG---我的页面-离线
     */
    public static void tjMeOfflineUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_offline", "我的页面-离线");
    }


    /**
     * UMG---我的页面-历史
     */
    public static void tjMeHistoryUmg() {
        // Reported under the video-history event id, with a label that names video history.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_video_history", "我的页面-视频历史");
    }

    /**
     * UMG---我的页面-收藏
     */
    public static void tjMeCollectUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_collect", "我的页面-收藏");
    }

    /**
     * UMG---我的页面-设置
     */
    public static void tjMeSettingUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_setting", "我的页面-设置");
    }

    /**
     * UMG---我的页面-意见反馈
     */
    public static void tjMeFeedbackUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_me_feedback", "我的页面-意见反馈");
    }

    /**
     * UMG---学习记录-正课直播
     */
    public static void tjStudyClassLivingUmg() {
        // Study-record events use the single-label overload, one fixed label per event id.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_living_count", "学习记录正课直播");
    }

    /**
     * UMG---班级页面-学习记录
     */
    public static void tjClassStudyRecordUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_class_studyrecord_count", "班级页面的学习记录");
    }

    /**
     * UMG---学习记录-回放
     */
    public static void tjStudyPlayBackUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_study_playback_count", "学习记录回放");
    }

    /**
     * UMG---微信公众号
     */
    public static void tjWeiXinPublicUmg() {
        // Sends one count per call with a constant label and no attributes.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_video_wxgzh_count", "微信公众号个数");
    }

    /**
     * UMG---班级工单提交量
     */
    public static void tjOpenClassSubUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        // Submission and deletion each resolve the SKU through getSkuName and report under
        // separate event ids.
        map.put("v4_0_openclass_sub_num_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_openclass_sub_num", map);
    }

    /**
     * UMG---班级工单删除量
     */
    public static void tjOpenClassDelUmg(@Nullable String skuName) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_openclass_del_num_sku", getSkuName(skuName));
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_openclass_del_num", map);
    }

    /**
     * UMG---用户使用指南日点击量
     */
    public static void tjIntroductionsSuccessUmg() {
        Map<String, String> map = new HashMap<>();
        // The only attribute is a constant, so the event carries no per-call data.
        map.put("v4_0_use_introductions_click", "使用指南的日点击量");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_use_introductions", map);
    }

    /**
     * UMG---申请转班点击量
     */
    public static void tjClassChangeClickUmg() {
        Map<String, String> map = new HashMap<>();
        // The click method and the success method below share one event id with different keys, so
        // the click and its completion arrive as attributes of the same event.
        map.put("v4_0_change_class_click", "点击");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_change_class", map);
    }

    /**
     * UMG---申请转班成功
     */
    public static void tjClassChangeSuccessClickUmg() {
        Map<String, String> map = new HashMap<>();
        // Shares the event id with the click method above; only the key differs.
        map.put("v4_0_change_class_success", "申请成功");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_change_class", map);
    }

    /**
     * UMG---申请休学点击量
     */
    public static void tjClassDropOutClickUmg() {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_stop_class_click", "点击");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_stop_class", map);
    }

    /**
     * UMG---申请休学成功
     */
    public static void tjClassDropOutSuccessClickUmg() {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_stop_class_success", "申请成功");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_stop_class", map);
    }

    /**
     * UMG---申请重建班级
     */
    public static void tjClassRebuildClickUmg() {
        Map<String, String> map = new HashMap<>();
        // Rebuild click and rebuild success follow the same one-event, two-key pairing as class
        // change.
        map.put("v4_0_rebuild_click", "点击");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_rebuild", map);
    }

    /**
     * UMG---申请重建班级成功
     */
    public static void tjClassRebuildSuccessClickUmg() {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_rebuild_success", "申请成功");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_rebuild", map);
    }

    /**
     * UMG---重建班级成功弹窗-关闭
     */
    public static void tjClassRebuildCloseClickUmg() {
        Map<String, String> map = new HashMap<>();
        // The close and pay choices of the success dialog share one event id and are told apart by
        // key.
        map.put("v4_0_rebuild_success_dialog_close", "关闭");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_rebuild_success_dialog", map);
    }

    /**
     * UMG---重建班级成功弹窗-支付
     */
    public static void tjClassRebuildPayClickUmg() {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_rebuild_success_dialog_pay", "支付");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_rebuild_success_dialog", map);
    }

    /**
     * UMG---享拿拆分-详情--您选择的是协学规划   点击量
     */
    public static void tjZXUmg(@NonNull String type, @Nullable String skuName) {
        // Nothing is sent when CommonUtils2.isNotBlank rejects type, so no blank position is ever
        // reported. The send method below has no such check.
        if (CommonUtils2.isNotBlank(type)) {
            Map<String, String> map = new HashMap<>();
            map.put("v4_0_xn_zx_position", type);
            // The value held here is a SKU name, filled from the current SKU when skuName is
            // empty.
            String userType = getSkuName(skuName);
            map.put("v4_0_xn_zx_sku", userType);
            // For example, type "detail" with a current SKU named "Math" and an empty skuName
            // gives "detail@Math".
            map.put("v4_0_xn_zx_position_sku", type + "@" + userType);
            MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_xn_zx", map);
        }
    }

    /**
     * UMG---享拿拆分-详情--发送点击量
     */
    public static void tjZXSendUmg(@NonNull String type, @Nullable String skuName) {
        // Unlike the method above, this one always sends, even when type is blank.
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_xn_send_position", type);
        String userType = getSkuName(skuName);
        map.put("v4_0_xn_send_sku", userType);
        map.put("v4_0_xn_send_position_sku", type + "@" + userType);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_xn_send", map);
    }

    /**
     * UMG---打卡次数
     */
    public static void tjDakaCountUmg() {

        // Single-label overload: each call adds one count to the event, with no attributes.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_daka_count", "打卡次数");
    }

    /**
     * UMG---每日打卡分享人数
     */
    public static void tjDakaSharePersonUmg() {
        // The person event and the count event below both send one count per call. This method
        // does no per-user deduplication of its own.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_dakashare_person", "打卡分享人数");
    }


    /**
     * UMG---每日打卡分享次数
     */
    public static void tjDakaShareCountUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_dakashare_count", "打卡分享次数");
    }

    /**
     * UMG---TAB--抖音录屏
     */
    public static void tjTiktokUmg(@Nullable String userType, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("v457_smallvideo_tab_all", "全部用户");
        // userType goes through getUserType, so an empty value becomes a VIP or free label. id is
        // stored as given and may be null.
        map.put("v457_smallvideo_tab_user", getUserType(userType));
        map.put("v457_smallvideo_tab_userId", id);
        MobclickAgent.onEvent(AppContext.getApplication(), "v457_smallvideo_tab", map);
    }

    /**
     * UMG--课间活动进入次数
     */
    public static void tjActivityCountUmg() {
        // The count method and the person method below differ only in event id and label. Neither
        // tracks who called it.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_activity_count", "每日进入课间活动的次数");
    }

    /**
     * UMG--课间活动进入人数
     */
    public static void tjActivityPersonUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_activity_person", "每日进入课间活动的独立人数");
    }

    /**
     * UMG--送资料埋点
     */
    public static void tjSendAddressCountUmg() {
        // Sends a fixed label under its own event id and reads no SKU or user state.
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_send_address_count", "每日点击寄送进度的次数");
    }

    /**
     * UMG--送资料埋点
     */
    public static void tjSendAddressPersonUmg() {
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_send_address_person", "每日点击寄送进度的独立人数");
    }

    /**
     * 快速招募名片分享
     */
    public static void tjFastRecruitSendResumeShareUmg(@Nullable String userId) {
        Map<String, String> map = new HashMap<>();
        // userId may be null and is stored as given, with no fallback.
        map.put("v4_5_7_fast_recruit_send_resume_share_userid", userId);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_5_7_fast_recruit_send_resume_share", map);
    }

    /**
     * 保险操作埋点-用户同意
     */
    public static void tjInsuranceClickUmg() {
        Map<String, String> map = new HashMap<>();
        // Click and signing success share one event id with different keys.
        map.put("v4_0_insurance_deal_click", "点击");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_insurance_deal", map);
    }

    /**
     * 保险操作成功埋点-用户签署成功
     */
    public static void tjInsuranceSuccessUmg() {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_insurance_deal_success", "签署成功");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_insurance_deal", map);
    }

    /**
     * 保过协议点击
     */
    public static void tjPassClickUmg() {
        Map<String, String> map = new HashMap<>();
        // Same pairing as the insurance methods: the click and the success method below report
        // under one event id, told apart by key.
        map.put("v4_0_sure_pass_deal_click", "点击");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_sure_pass_deal", map);
    }

    /**
     * 保过协议签署成功
     */
    public static void tjPassSuccessUmg() {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_sure_pass_deal_success", "签署成功");
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_sure_pass_deal", map);
    }

    /**
     * 广告点击埋点
     */
    public static void tjADUmg(@NonNull String adName, @Nullable String adSku) {
        Map<String, String> map = new HashMap<>();
        map.put("v4_0_ad_position", adName);
        // adSku is resolved through getSkuName. For example, adName "home_banner" with adSku null
        // and a current SKU named "Math" gives a combined value of "home_banner@Math". With no
        // current SKU it becomes "home_banner@".
        String skuName = getSkuName(adSku);
        map.put("v4_0_ad_sku", skuName);
        map.put("v4_0_ad_position_sku", adName + "@" + skuName);
        MobclickAgent.onEvent(AppContext.getApplication(), "v4_0_ad", map);
    }
}
