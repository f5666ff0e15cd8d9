package duia.lorlevia.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older core's stored states (one preferences file): the user's resume progress and the
 * resume tip and import offers already shown, the chosen download storage, the tips and prompts
 * shown once, the class pages' last lesson, paper and record, the instalment date of a class,
 * and the times of the last clicks that are limited to one a day.
 */
public class ResumeHelper {
    private static final String PREFS = "core_resume_helper";
    private static final String RESUME_PROGRESS = "resume_progress";
    private static final String STORAGE = "storage_location";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(AppContextHelper.getContext());
    }

    // --- the server's versions of the city and map lists last downloaded
    public static String getCityVersion(Context context, String def) {
        return prefs(context).getString("city_version", def);
    }

    public static String getMapVersion(Context context, String def) {
        return prefs(context).getString("map_version", def);
    }

    // --- the user's resume: its progress ("0" or empty: not filled in yet)
    public static void saveResumeProgress(Context context, String progress) {
        prefs(context).edit().putString(RESUME_PROGRESS, progress).apply();
    }

    public static String getResumeProgress(Context context, String def) {
        return prefs(context).getString(RESUME_PROGRESS, def);
    }

    public static String getFinishProgress(Context context, String def) {
        return getResumeProgress(context, def);
    }

    public static String getResumeState(Context context, String def) {
        return getResumeProgress(context, def);
    }

    public static String getPerfectFlag(Context context, String def) {
        return getResumeProgress(context, def);
    }

    /** The name the resume PDF was last saved under (ResumeDownPresenter.changeName stores it). */
    public static String getResumeName(Context context, String def) {
        return com.evdanix.tool_core.helper.SharedPrefsHelper.getResumeName(context, def);
    }

    /** The resume tip page, shown once per user: TipResumeActivity marks it when it opens. */
    public static void loadResume(Context context, int userId) {
        prefs(context).edit().putBoolean("resume_tip_" + userId, true).apply();
    }

    public static boolean checkResumeState(Context context, int userId) {
        return !prefs(context).getBoolean("resume_tip_" + userId, false);
    }

    public static boolean isShowResumeTip(Context context, int userId) {
        return checkResumeState(context, userId);
    }

    public static boolean shouldShowResumeTip(Context context, int userId) {
        return checkResumeState(context, userId);
    }

    public static boolean hasResume(Context context, int userId) {
        return checkResumeState(context, userId);
    }

    /** The offer to import the class's resume, answered once per user. */
    public static void saveCurrentResume(Context context, int userId) {
        prefs(context).edit().putBoolean("resume_import_" + userId, true).apply();
    }

    public static boolean isFirstShow(Context context, int userId) {
        return !prefs(context).getBoolean("resume_import_" + userId, false);
    }

    public static void markFirstShown(Context context, int userId) {
        saveCurrentResume(context, userId);
    }

    public static boolean isResumeSynced(Context context, int classId) {
        return prefs(context).getBoolean("resume_synced_" + classId, false);
    }

    public static boolean hasResumed(Context context, long actionId) {
        return prefs(context).getBoolean("action_joined_" + actionId, false);
    }

    // --- where downloads go: "PHONE_STORAGE" (the default) or "SDCARD_STORAGE"
    public static void recordStorageChoice(String storage) {
        prefs().edit().putString(STORAGE, storage).apply();
    }

    public static String getStorageLocation() {
        return prefs().getString(STORAGE, "PHONE_STORAGE");
    }

    public static String getStorageType() {
        return getStorageLocation();
    }

    public static void setDownNotifyShown() {
        prefs().edit().putBoolean("down_notify_shown", true).apply();
    }

    public static boolean isDownNotifyShown() {
        return prefs().getBoolean("down_notify_shown", false);
    }

    // --- tips and prompts shown once
    public static void setTipShown(Context context, int tip) {
        prefs(context).edit().putBoolean("tip_shown_" + tip, true).apply();
    }

    public static boolean shouldShowTip(Context context, int tip) {
        return !prefs(context).getBoolean("tip_shown_" + tip, false);
    }

    public static boolean isShowTip(Context context, int tip) {
        return shouldShowTip(context, tip);
    }

    public static void markPromptShown(Context context, int tagId) {
        prefs(context).edit().putBoolean("prompt_shown_" + tagId, true).apply();
    }

    public static boolean shouldShowPrompt(Context context, int tagId) {
        return !prefs(context).getBoolean("prompt_shown_" + tagId, false);
    }

    // --- a class's last lesson, paper and watch record; its instalment date until the notice is closed
    public static void saveLastLesson(long classId, long lessonId) {
        prefs().edit().putLong("last_lesson_" + classId, lessonId).apply();
    }

    public static void saveLesson(long classId, long lessonId) {
        saveLastLesson(classId, lessonId);
    }

    public static void saveLastPaper(long classId, long chapterId) {
        prefs().edit().putLong("last_paper_" + classId, chapterId).apply();
    }

    public static void saveRecord(long classId, long courseId) {
        prefs().edit().putLong("last_record_" + classId, courseId).apply();
    }

    public static String getPeriodizationDate(long classId) {
        return prefs().getString("periodization_" + classId, "");
    }

    public static void onPeriodizationClosed(long classId) {
        prefs().edit().remove("periodization_" + classId).apply();
    }

    public static String getPunchCardInfo() {
        return prefs().getString("punch_card_info", "");
    }

    /** The last month of sign-ins loaded (JSON), shown when the punch-card calendar opens offline. */
    public static void savePunchCardInfo(String info) {
        prefs().edit().putString("punch_card_info", info).apply();
    }

    // --- the consult (Xiaoneng) setting ids of the self-study, transfer and other entries
    public static String getXnZiai() {
        return prefs().getString("xn_ziai", "");
    }

    public static String getXnZhuanyi() {
        return prefs().getString("xn_zhuanyi", "");
    }

    public static String getXnQita() {
        return prefs().getString("xn_qita", "");
    }

    // --- times of the last limited clicks and page visits (milliseconds)
    public static long getLastTime() {
        return prefs().getLong("last_time", 0L);
    }

    public static void setLastTime(long time) {
        prefs().edit().putLong("last_time", time).apply();
    }

    public static long getActionsClickDate() {
        return prefs().getLong("actions_click_date", 0L);
    }

    public static void setActionsClickDate(long time) {
        prefs().edit().putLong("actions_click_date", time).apply();
    }

    public static long getActionsClickTime() {
        return prefs().getLong("actions_click_time", 0L);
    }

    public static void setActionsClickTime(long time) {
        prefs().edit().putLong("actions_click_time", time).apply();
    }

    public static long getLastActionTime() {
        return prefs().getLong("last_action_time", 0L);
    }

    public static void setLastActionTime(long time) {
        prefs().edit().putLong("last_action_time", time).apply();
    }

    /** The ended class was added to the user's resume (isResumeSynced). */
    public static void setResumeSynced(Context context, int classId) {
        prefs(context).edit().putBoolean("resume_synced_" + classId, true).apply();
    }
}
