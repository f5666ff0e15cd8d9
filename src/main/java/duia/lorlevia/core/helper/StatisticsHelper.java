package duia.lorlevia.core.helper;

import com.evdanix.tool_core.helper.AppContext;
import com.umeng.analytics.MobclickAgent;

/** The core's statistics events (Umeng): a class change or drop-out the push told of, the dialogs' clicks, events by name. */
public class StatisticsHelper {

    public static void trackClassChange() {
        MobclickAgent.onEvent(AppContext.getApplication(), "class_change");
    }

    public static void trackClassDropOut() {
        MobclickAgent.onEvent(AppContext.getApplication(), "class_drop_out");
    }

    public static void trackSignIn() {
        MobclickAgent.onEvent(AppContext.getApplication(), "sign_in");
    }

    public static void trackRebuildCourseClose() {
        MobclickAgent.onEvent(AppContext.getApplication(), "rebuild_course_close");
    }

    public static void onWeixinPublicClick() {
        MobclickAgent.onEvent(AppContext.getApplication(), "weixin_public_click");
    }

    /** Reports an event (e.g. the place a consult message was sent from), with a label when there is one. */
    public static void report(String event, String label) {
        if (label == null) {
            MobclickAgent.onEvent(AppContext.getApplication(), event);
        } else {
            MobclickAgent.onEvent(AppContext.getApplication(), event, label);
        }
    }

    /** A live room opened from the place given; the label is the kind of entry. */
    public static void onLivingEvent(String place, String label) {
        report(place, label);
    }

    /** A replay opened from the place given; the label is the kind of entry. */
    public static void onPlaybackEvent(String place, String label) {
        report(place, label);
    }

    /** The order list page reported an operation done. */
    public static void trackOrderList() {
        MobclickAgent.onEvent(AppContext.getApplication(), "order_list");
    }

    /** The order detail page reported an operation done. */
    public static void trackOrderDetail() {
        MobclickAgent.onEvent(AppContext.getApplication(), "order_detail");
    }

    /** The parcel tracking of an activity's prize was asked for. */
    public static void trackAddressMark() {
        MobclickAgent.onEvent(AppContext.getApplication(), "address_mark");
    }

    /** The parcel tracking was asked for the first time on a day. */
    public static void trackAddressMarkFirstDay() {
        MobclickAgent.onEvent(AppContext.getApplication(), "address_mark_first_day");
    }

    /** A textbook or a courseware file was opened in the reader (label: which). */
    public static void textbookOpen(String label) {
        report("textbook_open", label);
    }

    public static void coursewareOpen(String label) {
        report("courseware_open", label);
    }

    /** Seconds spent reading a textbook, or a courseware file. */
    public static void dalriRaTime(String seconds) {
        report("textbook_read_time", seconds);
    }

    public static void coursewareReadTime(String seconds) {
        report("courseware_read_time", seconds);
    }

    /** The me tab's "recommend us" entry was tapped. */
    public static void trackRecommendClick() {
        MobclickAgent.onEvent(AppContext.getApplication(), "me_recommend");
    }

    /** A banner of the place was tapped (label: which, when given). */
    public static void trackBanner(String place, String label) {
        report("banner_" + place, label);
    }

    /** The older home's entries: the forum, the exam choice. */
    public static void trackForumEntry(String label) {
        report("home_forum_entry", label);
    }

    public static void trackTikuPicker(String label) {
        report("home_sku_picker", label);
    }

    /** An open class opened from the place: type "1" its live room, "2" its replay. */
    public static void trackOpenClass(String place, String type) {
        report("open_class_" + place, type);
    }

    /** An open class subscribed to, or unsubscribed from. */
    public static void trackSub(String label) {
        report("open_class_sub", label);
    }

    public static void trackUnsub(String label) {
        report("open_class_unsub", label);
    }
}
