/*
 * Stores and reads app settings, per-course progress markers, login details and one-shot UI flags
 * as key-value preferences through PreferenceUtils. Each accessor builds its key from a section
 * prefix and a literal, and often an id such as skuId, classId, studentId or userId, so every id
 * gets its own entry. Most entries live in the file named by SHARE_NAME, but some methods pass
 * APP_PREFIX or BANJI_PREFIX as the file name instead. A getter therefore finds a value only when
 * it uses the same file and exactly the same key string as its setter; otherwise it returns its
 * default. A few methods compare stored timestamps with today's start or the server time, and the
 * agreement check parses a stored JSON string with Gson.
 */
package com.evdanix.tool_core.helper;

import android.content.Context;

import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.facade.UserInfoHelper;

/**
 * 共享变量管理
 */

public class SharedPrefsHelper {

    /**
     * Name of the preferences file that most entries use. Renaming it would leave every value
     * saved under the old name unreachable, so all reads would fall back to their defaults.
     */
    private static final String SHARE_NAME = "duia_share_common";
    /**
     * Key prefix for class entries. setPastClassesNet and getPastClassesNet also pass it as a file
     * name, so changing it moves those two values as well.
     */
    private static final String BANJI_PREFIX = "banji_";
    /**
     * Key prefix for app-wide entries, and also the file name for the daka, check-permission, tk
     * subject, video sync, v555, red-dot, class tab tip, new zx dialog and past today values.
     */
    private static final String APP_PREFIX = "app_";
    /**
     * Key prefix for login and account entries, all of which are stored in the SHARE_NAME file.
     */
    private static final String LOGIN_PREFIX = "login_";
    /**
     * Key prefix for recruit entries; isRecruit and setRecruit use this prefix alone as the whole
     * key.
     */
    private static final String RECRUIT_PREFIX = "recruit_";
    /**
     * Key prefix for the integral gift and vipcomm entries in SHARE_NAME, and for the two daka
     * keys in the APP_PREFIX file.
     */
    private static final String INTEGRAL_PREFIX = "integral_";
    /**
     * Key prefix for the learn guide, search tag and classes top ids entries; the list tip keys
     * further down write "cyleria_" after BANJI_PREFIX instead of using this constant.
     */
    private static final String CYLERIA_PREFIX = "cyleria_";
    /**
     * Public, so code outside this class can build keys with the same prefix as the tp video
     * search tag.
     */
    public static final String TP_VIDEO_PREFIX = "tp_video_";

    /**
     * joinString writes this marker and splitString passes it to String.split as a regular
     * expression. None of its characters is special in Java regex, so it matches literally. Adding
     * a metacharacter would change how lists split. Lists already stored with the old marker would
     * no longer split.
     */
    private static final String LIST_SEPARATOR = "#@LG@#";//list 分隔符

    public static boolean flag;

    // ================================================ 班级 ================================

    public static void setLastWorkId(int skuId, int lastWorkId) {
        // Key per sku, for example skuId 12 gives "banji_LastWorkId_12". getLastWorkId falls back
        // to 0.
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "LastWorkId_" + skuId, lastWorkId);
    }

    /**
     * Written on its own here and also by setLastWatchIdAndCourse. getLastWatchCourseId reads it
     * with a default of -1.
     */
    public static void setLastWatchCourseId(int skuId, int lastWatchCourseId) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "LastWatchId_course_" + skuId, lastWatchCourseId);
    }

    /**
     * Writes two keys. The first, "banji_LastWatchId_" plus skuId, uses the same pattern that
     * getLastWatchId reads, so the two meet only when the same number is passed to both.
     */
    public static void setLastWatchIdAndCourse(int skuId, int lastWatchId, int lastWatchCourseId) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "LastWatchId_" + skuId, lastWatchId);
        setLastWatchCourseId(skuId, lastWatchCourseId);
    }

    /**
     * Returns 0 when nothing was saved, so an unsaved value cannot be told apart from a stored 0.
     */
    public static int getLastWorkId(int skuId) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "LastWorkId_" + skuId, 0);
    }

    /**
     * Defaults to -1 rather than 0, so a caller can tell that no course id was ever saved for this
     * sku.
     */
    public static int getLastWatchCourseId(int skuId) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "LastWatchId_course_" + skuId, -1);
    }

    /**
     * Not per sku: a single key covers all classes.
     */
    public static void setLipeiDialog(boolean lipeiDialog) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "lipeiDialog", lipeiDialog);
    }

    /**
     * Reads true until setLipeiDialog(false) has been called.
     */
    public static boolean isLipeiDialog() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "lipeiDialog", true);
    }

    /**
     * Only ever writes true for the sku; this class has no call that sets the flag back to false.
     */
    public static void setDalmeLinDialog(int skuId) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "Living_mark_dialog_" + skuId, true);
    }

    /**
     * Reads false until setDalmeLinDialog has run for this skuId.
     */
    public static boolean isDalmeLinDialog(int skuId) {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "Living_mark_dialog_" + skuId, false);
    }

    /**
     * Lives in the SHARE_NAME file under APP_PREFIX, although it sits among the class entries. The
     * Context is passed straight through to PreferenceUtils.
     */
    public static void setClassTip(Context context, boolean isClassTip) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, APP_PREFIX + "class_tip", isClassTip);
    }

    /**
     * The caller chooses the value that is returned when the flag has never been saved.
     */
    public static boolean isClassTip(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, APP_PREFIX + "class_tip", defValue);
    }

    /**
     * Key pattern "banji_class_<skuId>_ChangeStatus"; for skuId 5 that is
     * "banji_class_5_ChangeStatus". Reads return 0 when unset.
     */
    public static void setClassChangeStatus(int skuId, int status) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "class_" + skuId + "_ChangeStatus", status);
    }

    public static int getClassChangeStatus(int skuId) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "class_" + skuId + "_ChangeStatus", 0);
    }

    /**
     * Same pattern as the change status, with the suffix "_DropOutStatus". Reads default to 0.
     */
    public static void setClassDropOutStatus(int skuId, int status) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "class_" + skuId + "_DropOutStatus", status);
    }

    public static int getClassDropOutStatus(int skuId) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "class_" + skuId + "_DropOutStatus", 0);
    }

    /**
     * Keyed by skuId. The classId variant below adds "_ByClassId", so sku 5 and class 5 map to
     * different entries: "banji_class_5_RebuildStatus" versus
     * "banji_class_5_RebuildStatus_ByClassId".
     */
    public static void setClassRebuildStatus(int skuId, int status) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "class_" + skuId + "_RebuildStatus", status);
    }

    public static int getClassRebuildStatus(int skuId) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "class_" + skuId + "_RebuildStatus", 0);
    }

    /**
     * Kept separate from the sku-keyed rebuild status by the "_ByClassId" suffix. The two are
     * never synchronized with each other.
     */
    public static void setClassRebuildStatusByClassId(int classId, int status) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "class_" + classId + "_RebuildStatus_ByClassId", status);
    }

    public static int getClassRebuildStatusByClassId(int classId) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "class_" + classId + "_RebuildStatus_ByClassId", 0);
    }

    /**
     * No separator before skuId, so sku 3 is stored as "banji_class_synch_resume3". Only true is
     * ever written.
     */
    public static void setClassSyncResume(Context context, int skuId) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, BANJI_PREFIX + "class_synch_resume" + skuId, true);
    }

    public static boolean isClassSyncResume(Context context, int skuId) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, BANJI_PREFIX + "class_synch_resume" + skuId, false);
    }

    /**
     * Writes false, while isResumeFirst defaults to true. The check therefore returns true until
     * this is called once for the sku, and false after that.
     */
    public static void setResumeFirst(Context context, int skuId) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, BANJI_PREFIX + "resume_first_" + skuId, false);
    }

    public static boolean isResumeFirst(Context context, int skuId) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, BANJI_PREFIX + "resume_first_" + skuId, true);
    }

    /**
     * Same one-shot pattern: isFirstToCreateResume reads true until this call stores false for the
     * sku.
     */
    public static void setIsFirstToCreateResume(Context context, int skuId) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, BANJI_PREFIX + "is_first_to_create_resume" + skuId, false);
    }

    public static boolean isFirstToCreateResume(Context context, int skuId) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, BANJI_PREFIX + "is_first_to_create_resume" + skuId, true);
    }

    /**
     * One key shared by all skus; the default is supplied by the caller.
     */
    public static void setResumeName(Context context, String resumeName) {
        PreferenceUtils.saveStringInFileSync(context, SHARE_NAME, BANJI_PREFIX + "resume_name", resumeName);
    }

    public static String getResumeName(Context context, String defaultValue) {
        return PreferenceUtils.getStringInFile(context, SHARE_NAME, BANJI_PREFIX + "resume_name", defaultValue);
    }

    /**
     * Stores whatever string the caller passes, under one key that is not per sku.
     */
    public static void setResumeProgress(Context context, String jsonfrequency) {
        PreferenceUtils.saveStringInFileSync(context, SHARE_NAME, BANJI_PREFIX + "resume_progress", jsonfrequency);
    }

    public static String getResumeProgress(Context context, String defaultValue) {
        return PreferenceUtils.getStringInFile(context, SHARE_NAME, BANJI_PREFIX + "resume_progress", defaultValue);
    }

    /**
     * skuId is a String here and is appended with no separator, so "7" gives "banji_resume7".
     */
    public static boolean isResume(String skuId) {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "resume" + skuId, false);
    }

    public static void setResume(String skuId, boolean isResume) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "resume" + skuId, isResume);
    }

    /**
     * Returns -1 when no time has been saved for this skuId string.
     */
    public static long getResumeTime(String skuId) {
        return PreferenceUtils.getLongInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "resume_time" + skuId, -1);
    }

    public static void setResumeTime(String skuId, long resumeTime) {
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "resume_time" + skuId, resumeTime);
    }

    /**
     * Uses BANJI_PREFIX as the file name with a bare key, not the SHARE_NAME file, so only
     * getPastClassesNet reads it.
     */
    public static void setPastClassesNet(long netTime) {
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), BANJI_PREFIX, "past_classes_net", netTime);
    }

    /**
     * Returns 0 until setPastClassesNet has run.
     */
    public static long getPastClassesNet() {
        return PreferenceUtils.getLongInFile(AppContext.getApplication(), BANJI_PREFIX, "past_classes_net", 0L);
    }

    /**
     * Stored in the APP_PREFIX file under a bare key. Reads return 0 when unset.
     */
    public static void setPastTodayNet(long netTime) {
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), APP_PREFIX, "past_today_net", netTime);
    }

    public static long getPastTodayNet() {
        return PreferenceUtils.getLongInFile(AppContext.getApplication(), APP_PREFIX, "past_today_net", 0L);
    }

    /**
     * The sku sits between the prefix and the literal, for example skuId 7 gives
     * "banji_7click_activity_time". Reads default to 0.
     */
    public static void setClickActivityTime(long clickActivityTime, int skuId) {
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + skuId + "click_activity_time", clickActivityTime);
    }

    public static long getClickActivityTime(int skuId) {
        return PreferenceUtils.getLongInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + skuId + "click_activity_time", 0L);
    }

    /**
     * Same layout as the click activity time, for example "banji_7click_send_address_time". Reads
     * default to 0.
     */
    public static void setClickSendAddressTime(long clickSendAddressTime, int skuId) {
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + skuId + "click_send_address_time", clickSendAddressTime);
    }

    public static long getClickSendAddressTime(int skuId) {
        return PreferenceUtils.getLongInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + skuId + "click_send_address_time", 0L);
    }

    /**
     * Only writes true for the student; isSynchronizationDone reads false until then.
     */
    public static void setSynchronization(int studentId) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "synchronization_" + studentId, true);
    }

    public static boolean isSynchronizationDone(int studentId) {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "synchronization_" + studentId, false);
    }

    /**
     * Saves today's start together with the flag, in the APP_PREFIX file. isDakaStateToday honours
     * the flag only when that stored day equals today's start, so the flag lapses at the next day
     * without being cleared.
     */
    public static void setDakaState(Context context, boolean status) {
        long dayMillis = DateUtils.getTodayStartMillis();
        PreferenceUtils.saveLongInFileSync(context, APP_PREFIX, INTEGRAL_PREFIX + "daka_state_time", dayMillis);
        PreferenceUtils.saveBooleanInFileSync(context, APP_PREFIX, INTEGRAL_PREFIX + "daka_state", status);
    }

    /**
     * Stores 0 as the day, so isDakaStateToday returns false whatever status is written, because 0
     * does not match today's start.
     */
    public static void resetDakaState(Context context, boolean status) {
        long dayMillis = DateUtils.getTodayStartMillis();
        PreferenceUtils.saveLongInFileSync(context, APP_PREFIX, INTEGRAL_PREFIX + "daka_state_time", 0L);
        PreferenceUtils.saveBooleanInFileSync(context, APP_PREFIX, INTEGRAL_PREFIX + "daka_state", status);
    }

    /**
     * Example: the flag was set yesterday, so lastDayMillis holds yesterday's start and differs
     * from today's start, and the result is false even if the stored flag is true. When nothing
     * was ever saved the stored day is 0, which gives false as well.
     */
    public static boolean isDakaStateToday(Context context) {
        long lastDayMillis = PreferenceUtils.getLongInFile(context, APP_PREFIX, INTEGRAL_PREFIX + "daka_state_time", 0L);
        long todayMillis = DateUtils.getTodayStartMillis();
        if (lastDayMillis != todayMillis) {
            return false;
        } else {
            return PreferenceUtils.getBooleanInFile(context, APP_PREFIX, INTEGRAL_PREFIX + "daka_state", false);
        }
    }

    /**
     * Key "banji_activity_<classId>_<type>", so class 9 with type 2 gives "banji_activity_9_2".
     * The underscore keeps class 1 with type 12 ("1_12") apart from class 11 with type 2 ("11_2").
     */
    public static void setActivityShown(Context context, int type, int classId) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, BANJI_PREFIX + "activity_" + classId + "_" + type, true);
    }

    public static boolean isActivityShown(Context context, int type, int classId) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, BANJI_PREFIX + "activity_" + classId + "_" + type, false);
    }

    /**
     * Reads true until the user turns it off.
     */
    public static void setDayWarnIsOpen(boolean isOpen) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "DayWarnIsOpen", isOpen);
    }

    public static boolean isDayWarnIsOpen() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "DayWarnIsOpen", true);
    }

    /**
     * Stored as text. getDayWarn returns "17:00" until a value is saved, and the caller parses it.
     */
    public static void setDayWarn(String dayWarn) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "day_warn", dayWarn);
    }

    public static String getDayWarn() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "day_warn", "17:00");
    }

    /**
     * Stored in the APP_PREFIX file under the key "app_tk_subject_sync", not in SHARE_NAME.
     */
    public static void setTkSubjectSync(Context context, boolean isTkSubjectSync) {
        PreferenceUtils.saveBooleanInFileSync(context, APP_PREFIX, APP_PREFIX + "tk_subject_sync", isTkSubjectSync);
    }

    public static boolean isTkSubjectSync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, APP_PREFIX, APP_PREFIX + "tk_subject_sync", defValue);
    }

    /**
     * Returns an empty string when no punch card value has been saved.
     */
    public static String getPunchCard() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "punch_card", "");
    }

    public static void setPunchCard(String punchCard) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "punch_card", punchCard);
    }

    /**
     * Reads the BANJI_PREFIX key for the class. This key is separate from the RECRUIT_PREFIX key
     * keyed by studentId that setOfflineClassInfo writes.
     */
    public static String getOfflineClassInfo(int classId) {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "offline_class_info_" + classId, "");
    }

    /**
     * Login-section integer; getDownTime returns -1 until a value is saved.
     */
    public static void setDownTime(int downTime) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "downTime", downTime);
    }

    public static int getDownTime() {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "downTime", -1);
    }

    /**
     * Only ever writes true. isDownBook reads false until then.
     */
    public static void setDownBook() {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "down_book", true);
    }

    public static boolean isDownBook() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "down_book", false);
    }

    /**
     * Records the current server time from ServerTimeHelper rather than the device clock, so the
     * day checks below follow server days.
     */
    public static void setFastRecruit(String key) {
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "fast_recruit_" + key,
                ServerTimeHelper.getServerTime());
    }

    /**
     * Compares the day starts of the server time now and of the stored time. Example: saved at
     * 09:00 and checked at 23:00 the same day gives true; checked after midnight gives false. When
     * nothing was saved the stored time is 0, which falls on a different day, so the result is
     * false.
     */
    public static boolean isFastRecruitToday(String key) {
        long time = PreferenceUtils.getLongInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "fast_recruit_" + key, 0L);
        return DateUtils.getDayStartMillis(ServerTimeHelper.getServerTime()) == DateUtils.getDayStartMillis(time);
    }

    /**
     * Uses a separate "fast_recruit_month_" key, so the daily and monthly markers for the same key
     * do not overwrite each other.
     */
    public static void setFastRecruitMonth(String key) {
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "fast_recruit_month_" + key,
                ServerTimeHelper.getServerTime());
    }

    /**
     * Returns true once the current day start is at least 30 days after the stored day start.
     * Example: saved on day D, the result is false up to D+29 and true from D+30, whatever the
     * time of day. When nothing was saved the stored time is 0, so the result is true.
     */
    public static boolean isFastRecruitMonth(String key) {
        long time = PreferenceUtils.getLongInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "fast_recruit_month_" + key, 0L);
        // 30 天的毫秒数
        return DateUtils.getDayStartMillis(ServerTimeHelper.getServerTime()) >= DateUtils.getDayStartMillis(time) + 30L * 24 * 60 * 60 * 1000;
    }

    /**
     * Returns the raw string last saved by setMockTipIds, or an empty string. Its format is up to
     * the callers.
     */
    public static String getMockTipIds() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "mock_tip_ids", "");
    }

    public static void setMockTipIds(String mockReadyIds) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "mock_tip_ids", mockReadyIds);
    }

    /**
     * The Context and the default are both supplied by the caller; the value is stored as an
     * opaque string.
     */
    public static String getAppMapJson(Context context, String defaultValue) {
        return PreferenceUtils.getStringInFile(context, SHARE_NAME, APP_PREFIX + "app_map_json", defaultValue);
    }

    public static void setAppMapJson(Context context, String appMapJson) {
        PreferenceUtils.saveStringInFileSync(context, SHARE_NAME, APP_PREFIX + "app_map_json", appMapJson);
    }

    /**
     * Reads the same "banji_LastWatchId_" key that setLastWatchIdAndCourse writes, so the number
     * passed must equal the skuId used there. Returns -1 when unset.
     */
    public static int getLastWatchId(int appType) {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "LastWatchId_" + appType, -1);
    }

    // ================================== 用户模块 ===========================

    public static void setAppJson(Context context, String appJson) {
        // An opaque string under "app_app_json" in SHARE_NAME. getAppJson returns the caller's
        // default when unset.
        PreferenceUtils.saveStringInFileSync(context, SHARE_NAME, APP_PREFIX + "app_json", appJson);
    }

    public static String getAppJson(Context context, String defaultValue) {
        return PreferenceUtils.getStringInFile(context, SHARE_NAME, APP_PREFIX + "app_json", defaultValue);
    }

    /**
     * Login-section string. getExemptToken returns an empty string until one is saved.
     */
    public static void setExemptToken(String exemptToken) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "ExemptToken", exemptToken);
    }

    public static String getExemptToken() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "ExemptToken", "");
    }

    public static void setStorageLocation(String storageLocation) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "StorageLocation", storageLocation);
    }

    /**
     * Returns "PHONE_STORAGE" when no location has been saved.
     */
    public static String getStorageLocation() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "StorageLocation", "PHONE_STORAGE");
    }

    /**
     * Reads true until setNoticeAble(false) is called.
     */
    public static boolean isNoticeAble() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "notice_able_508", true);
    }

    public static void setNoticeAble(boolean ifNoticeAble) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "notice_able_508", ifNoticeAble);
    }

    /**
     * Stored in the APP_PREFIX file under a bare key, and returns 0 until the setter runs.
     */
    public static long getCheckPermissionTime(Context context) {
        return PreferenceUtils.getLongInFile(context, APP_PREFIX, "check_permission_time", 0);
    }

    public static void setCheckPermissionTime(Context context) {
        // Saves today's start rather than the exact time, so a caller comparing it with
        // DateUtils.getTodayStartMillis can tell whether the check already ran today.
        long dayMillis = DateUtils.getTodayStartMillis();
        PreferenceUtils.saveLongInFileSync(context, APP_PREFIX, "check_permission_time", dayMillis);
    }

    /**
     * Reads return the caller's defId when no job id has been saved.
     */
    public static void setJobId(Context context, int jobId) {
        PreferenceUtils.saveIntInFileSync(context, SHARE_NAME, APP_PREFIX + "job_id", jobId);
    }

    public static int getJobId(Context context, int defId) {
        return PreferenceUtils.getIntInFile(context, SHARE_NAME, APP_PREFIX + "job_id", defId);
    }

    public static void setFirstSendCode(boolean firstSendCode) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "firstSendCode", firstSendCode);
    }

    /**
     * Reads false until setFirstSendCode(true) is called.
     */
    public static boolean isFirstSendCode() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "firstSendCode", false);
    }

    public static void setLoginPhone(String loginPhone) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "LoginPhone", loginPhone);
    }

    /**
     * Defaults to null rather than an empty string, so callers must handle null.
     */
    public static String getLoginPhone() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "LoginPhone", null);
    }

    /**
     * Stored under BANJI_PREFIX although it sits in the user section. Reads default to an empty
     * string.
     */
    public static void setPayOrderId(String payOrderId) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "pay_orderId", payOrderId);
    }

    public static String getPayOrderId() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "pay_orderId", "");
    }

    public static void setLoginId(int loginId) {
        PreferenceUtils.saveIntInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "id", loginId);
    }

    /**
     * Returns -1 when no login id has been saved.
     */
    public static int getLoginId() {
        return PreferenceUtils.getIntInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "id", -1);
    }

    public static void setTongjiParams(String tongjiParams) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "TongjiParams", tongjiParams);
    }

    /**
     * Returns an empty string until tongji params are saved.
     */
    public static String getTongjiParams() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "TongjiParams", "");
    }

    public static void setUserSync(Context context, boolean isUserSync) {
        // Each sync flag below has its own key in SHARE_NAME, except video_sync, and each read
        // returns the caller's default until the flag is written.
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, APP_PREFIX + "user_sync", isUserSync);
    }

    public static boolean isUserSync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, APP_PREFIX + "user_sync", defValue);
    }

    public static void setVodSync(Context context, boolean isVodSync) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, APP_PREFIX + "vod_sync", isVodSync);
    }

    public static boolean isVodSync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, APP_PREFIX + "vod_sync", defValue);
    }

    public static void setVideoSync(Context context, boolean isVideoSync) {
        // Unlike the neighbouring sync flags, this one is stored in the APP_PREFIX file, so it is
        // a separate entry from anything in SHARE_NAME.
        PreferenceUtils.saveBooleanInFileSync(context, APP_PREFIX, APP_PREFIX + "video_sync", isVideoSync);
    }

    public static boolean isVideoSync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, APP_PREFIX, APP_PREFIX + "video_sync", defValue);
    }

    public static void setKebiaoSync(Context context, boolean isKebiaoSync) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, APP_PREFIX + "Kebiao_sync", isKebiaoSync);
    }

    public static boolean isKebiaoSync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, APP_PREFIX + "Kebiao_sync", defValue);
    }

    public static void setOfflineSync(Context context, boolean isOfflineSync) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, APP_PREFIX + "offline_sync", isOfflineSync);
    }

    public static boolean isOfflineSync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, APP_PREFIX + "offline_sync", defValue);
    }

    public static void setVideoHistorySync(Context context, boolean isVideoHistorySync) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, APP_PREFIX + "videohistory_sync", isVideoHistorySync);
    }

    public static boolean isVideoHistorySync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, APP_PREFIX + "videohistory_sync", defValue);
    }

    public static void setAppVersionCode(Context context, int appVersionCode) {
        PreferenceUtils.saveIntInFileSync(context, SHARE_NAME, APP_PREFIX + "app_version_code", appVersionCode);
    }

    /**
     * Returns 0 until a version code has been saved.
     */
    public static int getAppVersionCode(Context context) {
        return PreferenceUtils.getIntInFile(context, SHARE_NAME, APP_PREFIX + "app_version_code", 0);
    }

    public static void set435UserSync(Context context, boolean isUserSync) {
        // The key "435user_sync" is distinct from "user_sync", so the two user sync flags are
        // independent.
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, APP_PREFIX + "435user_sync", isUserSync);
    }

    public static boolean is435UserSync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, APP_PREFIX + "435user_sync", defValue);
    }

    public static void setV555AppSkuSync(Context context, boolean isV555AppSkuSync) {
        // Stored in the APP_PREFIX file with no prefix on the key.
        PreferenceUtils.saveBooleanInFileSync(context, APP_PREFIX, "v555_app_sku_sync", isV555AppSkuSync);
    }

    public static boolean isV555AppSkuSync(Context context, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, APP_PREFIX, "v555_app_sku_sync", defValue);
    }

    public static void setAppFlag(Context context, String key, boolean isSync) {
        // Builds the key as "app_" plus the caller's string in SHARE_NAME. Passing "vod_sync"
        // therefore addresses the same entry as setVodSync, so free-form keys can overlap the
        // fixed ones.
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, APP_PREFIX + key, isSync);
    }

    /**
     * Reads the entry that setAppFlag writes for the same key, or returns defValue.
     */
    public static boolean isAppFlag(Context context, String key, boolean defValue) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, APP_PREFIX + key, defValue);
    }

    public static void setIntegralJpush(boolean isIntegralJpush) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "integral_jpush", isIntegralJpush);
    }

    /**
     * Reads true until it is turned off; the recruit flag below also defaults to true.
     */
    public static boolean isIntegralJpush() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "integral_jpush", true);
    }

    public static void setRecruitJpush(boolean isRecruitJpush) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "recruit_jpush", isRecruitJpush);
    }

    public static boolean isRecruitJpush() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "recruit_jpush", true);
    }

    public static void setClassReportRankJpush(boolean isClassReportRankJpush) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "classReportRank_jpush", isClassReportRankJpush);
    }

    /**
     * Unlike the other two jpush flags, this one defaults to false.
     */
    public static boolean isClassReportRankJpush() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "classReportRank_jpush", false);
    }

    public static void setMeOrderRedShow(Context context, boolean state) {
        // Stored in the APP_PREFIX file under a bare key; reads default to false.
        PreferenceUtils.saveBooleanInFileSync(context, APP_PREFIX, "me_order_red_show", state);
    }

    public static boolean isMeOrderRedShow(Context context) {
        return PreferenceUtils.getBooleanInFile(context, APP_PREFIX, "me_order_red_show", false);
    }

    public static void setMeHhrRedShow(Context context, boolean state) {
        // Same file and layout as the order red dot. Reads default to false.
        PreferenceUtils.saveBooleanInFileSync(context, APP_PREFIX, "me_hhr_red_show", state);
    }

    public static boolean isMeHhrRedShow(Context context) {
        return PreferenceUtils.getBooleanInFile(context, APP_PREFIX, "me_hhr_red_show", false);
    }

    public static void setMeGuide(boolean isShow) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "Me_guide_525", isShow);
    }

    /**
     * Reads false until setMeGuide(true) is called.
     */
    public static boolean isMeGuide() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "Me_guide_525", false);
    }

    public static void setMeTabShow(boolean isShow) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "Me_tab_show", isShow);
    }

    /**
     * Reads false until setMeTabShow(true) is called.
     */
    public static boolean isMeTabShow() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "Me_tab_show", false);
    }

    public static void setPrivateGuide489(boolean isAgree) {
        // The flag is written first. The effective date is updated only on agreement, using the
        // device clock, so declining leaves any earlier effective date in place.
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "private_guide_489", isAgree);
        // 设置用户隐私协议的最后生效时间
        if (isAgree) {
            setEffectiveDate(System.currentTimeMillis());
        }
    }

    public static void setEffectiveDate(long date) {
        // isEffectiveDateAfter and isEffectiveUser read this value back.
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "effectiveDate", date);
    }

    /**
     * 已记录的协议生效时间是否不早于传入时间
     */
    public static boolean isEffectiveDateAfter(long dateAfter) {
        // Defaults to 0 when the user never agreed.
        long effectiveDate = PreferenceUtils.getLongInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "effectiveDate", 0);
        // The effectiveDate > 0 test makes an unset date return false even when dateAfter is 0 or
        // negative.
        return effectiveDate > 0 && effectiveDate >= dateAfter;
    }

    public static boolean isPrivateGuide489() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "private_guide_489", false);
    }

    public static void setPrivateGuideUpdate(String jsonStr) {
        // Stores the JSON text that isEffectiveUser parses into an UpdateAgreeEntity.
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "private_guide_update", jsonStr);
    }

    public static String getPrivateGuideUpdate() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "private_guide_update", "");
    }

    public static void setPromptShown(Context context, int classId) {
        PreferenceUtils.saveBooleanInFileSync(context, SHARE_NAME, BANJI_PREFIX + "prompt_" + classId, false);
    }

    /**
     * Reads true until setPromptShown stores false for this class, and false after that.
     */
    public static boolean isPromptShown(Context context, int classId) {
        return PreferenceUtils.getBooleanInFile(context, SHARE_NAME, BANJI_PREFIX + "prompt_" + classId, true);
    }

    /**
     * Returns true only when three things hold: the stored update JSON has a positive effective
     * date, the user's recorded agreement is earlier than it, and the device time has reached it.
     * Example: the update is effective at 1000 and the user agreed at 900, so at time 1200 the
     * result is true. After setPrivateGuide489(true) at 1300 the stored 1300 is at least 1000, and
     * the result is false.
     */
    public static boolean isEffectiveUser() {
        try {
            String privateGuideUpdate = getPrivateGuideUpdate();
            Gson gson = new Gson();
            // With the empty-string default, Gson returns null and the method returns false.
            // Malformed JSON throws, the exception is caught below, and the result is also false.
            UpdateAgreeEntity updateAgreeEntity = gson.fromJson(privateGuideUpdate, new TypeToken<UpdateAgreeEntity>() {
            }.getType());
            //未传入或解析异常时仍按老逻辑处理
            if (updateAgreeEntity == null || updateAgreeEntity.getEffectiveDate() <= 0) {
                return false;
            }
            //已记录的生效时间不早于协议生效时间时不再处理
            if (isEffectiveDateAfter(updateAgreeEntity.getEffectiveDate())) {
                return false;
            }
            //当前时间已到协议生效时间
            if (System.currentTimeMillis() >= updateAgreeEntity.getEffectiveDate()) {
                return true;
            }
        } catch (Exception e) {
            //异常则不处理，因为结果已是false，认为用户还未操作
        }
        return false;
    }

    public static void setPeriodization(int skuId) {
        // Saves the device time for the sku. getPeriodization returns 0 when unset.
        PreferenceUtils.saveLongInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "Periodization_" + skuId, System.currentTimeMillis());
    }

    public static long getPeriodization(int skuId) {
        return PreferenceUtils.getLongInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "Periodization_" + skuId, 0);
    }

    public static void setUserInfoSid(String sid) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "UserInfoSid", sid);
    }

    public static String getUserInfoSid() {
        // Returns an empty string until a sid has been saved.
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "UserInfoSid", "");
    }

    public static void setRecruitCloseTime(Context context, long recruitCloseTime) {
        // Reads return 0 until a close time has been saved.
        PreferenceUtils.saveLongInFileSync(context, SHARE_NAME, APP_PREFIX + "recruit_close_time", recruitCloseTime);
    }

    public static long getRecruitCloseTime(Context context) {
        return PreferenceUtils.getLongInFile(context, SHARE_NAME, APP_PREFIX + "recruit_close_time", 0);
    }

    public static void setClassTabTip(Context context, String classTabTip) {
        // Only stores the value while UserInfoHelper.getUserId2 is positive, under a per-user key
        // in the APP_PREFIX file. Otherwise the value is dropped.
        if (UserInfoHelper.getUserId2() > 0) {
            PreferenceUtils.saveStringInFileSync(context, APP_PREFIX, "class_tab_tip_" + UserInfoHelper.getUserId2(), classTabTip);
        }
    }

    public static String getClassTabTip(Context context) {
        // With no positive user id the getter returns an empty string without reading, matching
        // the setter that writes nothing in that case.
        if (UserInfoHelper.getUserId2() > 0) {
            return PreferenceUtils.getStringInFile(context, APP_PREFIX,
                    "class_tab_tip_" + UserInfoHelper.getUserId2(), "");
        }
        return "";
    }

    // ================================================== recommond ============================================================

    public static void setRecommendOpen(boolean isOpen) {
        // The key keeps the spelling "recommond_Open". Reads default to true.
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "recommond_Open", isOpen);
    }

    public static boolean isRecommendOpen() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "recommond_Open", true);
    }

    public static void setOpen234GCache(boolean open) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "IsOpen234GCache", open);
    }

    public static boolean isOpen234GCache() {
        // Reads false until it is enabled. The auto-cache and course-begin flags below default to
        // true.
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "IsOpen234GCache", false);
    }

    public static void setOpenAppAutoCache(boolean open) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "IsOpenAppAutoCache", open);
    }

    public static boolean isOpenAppAutoCache() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "IsOpenAppAutoCache", true);
    }

    public static void setOpenCourseBegin(boolean open) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "isOpenCourseBegin", open);
    }

    public static boolean isOpenCourseBegin() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "isOpenCourseBegin", true);
    }

    public static void setPwAccount(String account) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "PWAccount", account);
    }

    public static String getPwAccount() {
        // Returns null when no account has been saved; the phone account getter below does the
        // same.
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "PWAccount", null);
    }

    public static void setPhoneAccount(String account) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "PhoneAccount", account);
    }

    public static String getPhoneAccount() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "PhoneAccount", null);
    }

    public static void setTormeVelListSecondTip(long userId, boolean isShow) {
        // Keyed by userId after "banji_cyleria_list_second_tip_". Reads default to false.
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "cyleria_list_second_tip_" + userId, isShow);
    }

    public static boolean isTormeVelListSecondTip(long userId) {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "cyleria_list_second_tip_" + userId, false);
    }

    public static void setTormeVelListTip(long userId, boolean isShow) {
        // Separate per-user key from the second tip, so each tip is tracked on its own.
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "cyleria_list_tip_" + userId, isShow);
    }

    public static boolean isTormeVelListTip(long userId) {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, BANJI_PREFIX + "cyleria_list_tip_" + userId, false);
    }


    public static void setNewZxDialog(long black, String tip) {
        // Keyed by the long value in the APP_PREFIX file. getNewZxDialog returns null when nothing
        // is stored.
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), APP_PREFIX, "new_zx_dialog_" + black, tip);
    }

    public static String getNewZxDialog(long black) {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), APP_PREFIX, "new_zx_dialog_" + black, null);
    }


    public static void setRecruit(boolean isRecruit) {
        // The key is RECRUIT_PREFIX alone, "recruit_".
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, RECRUIT_PREFIX, isRecruit);
    }

    public static boolean isRecruit() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, RECRUIT_PREFIX, false);
    }

    public static void setOfflineClassInfo(String offlineClassInfo, int studentId) {
        // Written under RECRUIT_PREFIX keyed by studentId, which is a different entry from the one
        // getOfflineClassInfo reads.
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, RECRUIT_PREFIX + "offline_class_info_" + studentId, offlineClassInfo);
    }

    public static void setRecruitSearchTag(String searchTag) {
        // The recruit, cyleria and tp video search tags each have their own key, and each reads an
        // empty string when unset.
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, RECRUIT_PREFIX + "search_tag", searchTag);
    }

    public static String getRecruitSearchTag() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, RECRUIT_PREFIX + "search_tag", "");
    }

    public static void setTormeVelLearnGuide(boolean isShow) {
        // Reads false until the learn guide is marked.
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, CYLERIA_PREFIX + "learn_guide_tag", isShow);
    }

    public static boolean isTormeVelLearnGuideTag() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, CYLERIA_PREFIX + "learn_guide_tag", false);
    }

    public static void setTormeVelSearchTag(String searchTag) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, CYLERIA_PREFIX + "search_tag", searchTag);
    }

    public static String getTormeVelSearchTag() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, CYLERIA_PREFIX + "search_tag", "");
    }

    public static void setTpVideoSearchTag(String searchTag) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, TP_VIDEO_PREFIX + "search_tag", searchTag);
    }

    public static String getTpVideoSearchTag() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, TP_VIDEO_PREFIX + "search_tag", "");
    }

    public static void setHomeGuide(boolean isShow) {
        // Reads false until the home guide is marked.
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "Home_guide_489", isShow);
    }

    public static boolean isHomeGuideShown() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "Home_guide_489", false);
    }

    public static void setLottieResCopy(boolean isCopy) {
        // Reads false until the copy is marked done.
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "lottie_res_copy", isCopy);
    }

    public static boolean isLottieResCopy() {
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "lottie_res_copy", false);
    }

    public static void setWeixin(String weixin) {
        // Returns an empty string when nothing has been saved.
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "weixin", weixin);
    }

    public static String getWeixin() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, LOGIN_PREFIX + "weixin", "");
    }

    public static void setClassesTopIds(List<Integer> list) {
        // Stores an empty string when CommonUtils2.isNotEmpty rejects the list, and
        // getClassesTopIds turns that back into an empty list. For example, [3, 7] is saved as
        // "3#@LG@#7#@LG@#".
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, CYLERIA_PREFIX + "classes_top_ids", CommonUtils2.isNotEmpty(list) ? joinString(list) : "");
    }

    public static List<Integer> getClassesTopIds() {
        // Order is preserved: ids come back in the order they were joined.
        String top = PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, CYLERIA_PREFIX + "classes_top_ids", "");
        if (CommonUtils2.isNotBlank(top)) {
            String[] strings = splitString(top);
            List<Integer> list = new ArrayList<>();
            for (String aString : strings) {
                // Integer.parseInt throws NumberFormatException for any piece that is not an
                // integer, and this method does not catch it.
                list.add(Integer.parseInt(aString));
            }
            return list;
        } else {
            // A new mutable list is returned each time, so callers may add to it.
            return new ArrayList<>();
        }
    }

    /**
     * Appends the separator after every element, including the last; splitString depends on
     * String.split discarding that trailing empty piece. An element that is null throws a
     * NullPointerException at intValue.
     */
    private static String joinString(List<Integer> list) {
        StringBuffer sb = new StringBuffer();
        for (Integer aList : list) {
            sb.append(aList.intValue());
            sb.append(LIST_SEPARATOR);
        }
        return sb.toString();
    }

    private static String[] splitString(String str) {
        // String.split drops trailing empty strings, so "3#@LG@#7#@LG@#" yields ["3", "7"] with no
        // empty last element.
        return str.split(LIST_SEPARATOR);
    }

    public static boolean isShowIntegralGift() {
        // Reads false until the integral gift flag is set.
        return PreferenceUtils.getBooleanInFile(AppContext.getApplication(), SHARE_NAME, INTEGRAL_PREFIX + "ShowIntegralGift", false);
    }

    public static void setShowIntegralGift(boolean isOpen) {
        PreferenceUtils.saveBooleanInFileSync(AppContext.getApplication(), SHARE_NAME, INTEGRAL_PREFIX + "ShowIntegralGift", isOpen);
    }

    public static void setVipComm(int skuId, String s) {
        // The sku sits between the prefix and the literal, for example skuId 4 gives
        // "integral_4vipcomm". Reads return an empty string when unset.
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, INTEGRAL_PREFIX + skuId + "vipcomm", s);
    }

    public static String getVipComm(int skuId) {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, INTEGRAL_PREFIX + skuId + "vipcomm", "");
    }

    public static void setXntongjiSence(String sence) {
        // The three xntongji values are separate string keys, each read back as an empty string
        // when unset.
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "xntongji_sence", sence);

    }

    public static String getXntongjiSence() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "xntongji_sence", "");
    }

    public static void setXntongjiPos(String pos) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "xntongji_pos", pos);

    }

    public static String getXntongjiPos() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "xntongji_pos", "");
    }

    public static void setXntongjiTime(String time) {
        PreferenceUtils.saveStringInFileSync(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "xntongji_time", time);
    }

    public static String getXntongjiTime() {
        return PreferenceUtils.getStringInFile(AppContext.getApplication(), SHARE_NAME, APP_PREFIX + "xntongji_time", "");
    }
}
