/*
 * Constants shared across the live-class SDK: server base addresses for each environment, string
 * keys for bundles, intents and stored settings, and int codes for live types, play states,
 * orientations and floating-window types. Each environment has three bases, for mainApp, chatApp
 * and the root. Almost every field is final. XIAONENG_ONLINE_PARAM and FACETYPE are not final, so
 * any code can reassign them and every reader in the process sees the change.
 */
package com.evdanix.living_sdk.living;

public class LivingConstants {
    /**
     * Int codes for the two live types. The online/offline pairs below follow the same split: CAST
     * codes are in the 100s and CC codes in the 200s.
     */
    public static final int CASTLIVING = 111;
    public static final int CCLIVING = 222;

    /**
     * Base addresses for files, with a separate address for the test setup.
     */
    public static final String FILE_URL="http://tu.school.example/";
    public static final String FILE_URL_TEST="http://tu.so.school.example/";
    //--正式上线
    public static final String URL="http://api.school.example/mainApp/";
    /**
     * Production bases. Each ends with a slash, so relative paths can be appended directly.
     */
    public static final String CacheUrl="http://api.school.example/chatApp/";
    public static final String EUrl="http://api.school.example/";

    //--开发--
    public static final String URL_Local = "http://api.test.school.example/mainApp/";
    /**
     * Development bases, with the same mainApp, chatApp and root layout as production.
     */
    public static final String CacheUrl_Local = "http://api.test.school.example/chatApp/";
    public static final String EUrl_Local="http://api.test.school.example/";

    //--RD地址--
    public static final String URL_RD="http://api.rd.school.example/mainApp/";
    /**
     * RD bases, with the same three-part layout.
     */
    public static final String CacheUrl_RD="http://api.rd.school.example/chatApp/";
    public static final String EUrl_RD="http://api.rd.school.example/";
    //--测试地址
    public static final String URL_TEST="http://api.sectest.school.example/mainApp/";
    /**
     * Test bases. A new environment needs all three of URL, CacheUrl and EUrl to stay consistent
     * with the other groups.
     */
    public static final String CacheUrl_TEST="http://api.sectest.school.example/chatApp/";
    public static final String EUrl_TEST="http://api.sectest.school.example/";

    /**
     * The key string and its value are identical.
     */
    public static final String JPUSH_ID="JPUSH_ID";

    public static final String TEACHER_KJZCB_QQ="123456789";

    /**
     * State codes for the CAST type: 101 online, 102 offline.
     */
    public static final int CAST_ONLINE = 101;


    public static final int CAST_OFFLINE = 102;

    /**
     * State codes for the CC type: 201 online, 202 offline.
     */
    public static final int CC_ONLINE = 201;


    public static final int CC_OFFLINE = 202;
    /**
     * From here on, most strings are keys for bundles, intents or preferences. A value is what
     * gets stored, so changing one orphans data saved under the old key.
     */
    public static final String CC_PLAYPASS = "cc_play_pass";
    public static final String WHEREFROM = "wherefrom";
    public static final String WHEREFROM_OPENLUBO = "openlubo";//打开录播
    public static final String USERID = "livinguserId";
    /**
     * LIVEID, LOCAL_LIVEID and CURRENTLIVEID hold different key strings, so they address separate
     * entries.
     */
    public static final String LIVEID="LIVEID";
    /**
     * Keys are case-sensitive, so SKUID ("skuid") and SKU_ID ("skuId") name different entries and
     * are not interchangeable.
     */
    public static final String SKUID="skuid";
    public static final String FUNCTIONSTRING="funcstring";
    public static final String CONFIG_SHARE="config_share";
    public static final String CONFIG_SHARE_ACTIVITY="config_share_activity";
    public static final String CONFIG_OTHERCLASS="config_otherclass";

    public static final String LIVING_FREE = "living_free";
    public static final String LIVING_CLASS= "living_class";
    public static final String LIVING_OTHERCLASS= "living_otherclass";

    /**
     * Keys for the start and end time of a live session.
     */
    public static final String LIVING_STARTTIME= "living_starttime";
    public static final String LIVING_ENDTIME= "living_endtime";
    /**
     * The name mentions VOD, but the key value is "living_ui_configs".
     */
    public static final String LIVING_VOD_UI_CONFIGS= "living_ui_configs";

    public static final String RECOMMEND_LESSON_POSITION="recommend_lesson_position";

    public static final String SKU_NAME="skuName";//班级
    public static final String SKU_ID="skuId";//班级

    public static final String CLASS_ID = "CLASS_ID";
    public static final String CLASS_TYPE = "CLASS_TYPE";
    public static final String COURSE_ID = "COURSE_ID";
    public static final String STUDENT_ID = "STUDENT_ID";
    public static final String TEACHER_ID = "TEACHER_ID";
    public static final String LESSONID = "lessonId";
    public static final String LESSON_LESSONESCAPE = "lesson_lessonescape";
    /**
     * The value's casing differs from the constant name; lookups must use the constant, not the
     * name.
     */
    public static final String CURRENTLIVEID = "CurrentLiveId";
    public static final String ROOMJOIN_USERID = "JOIN_ROOM_USER_ID";

    public static final String TITLE = "TITLE";
    public static final String CLASS_NAME= "ClassName";
    public static final String CIRCLE = "CIRCLE";
    public static final String TEACHER_IMG = "TEACHER_IMG";
    /**
     * QQ_NUM ("QQ_NUM") and QQ_NUMBER ("qq_number") are distinct keys.
     */
    public static final String QQ_NUM = "QQ_NUM";
    public static final String QQ_NUMBER = "qq_number";
    public static final String ISBANG = "ISBANG";
    public static final String ISVIP = "ISVIP";
    public static final String REALVIP = "REALVIP";
    public static final String ISLOGINED="islogin";

    public static final String JOIN = "DUIA_JOIN";
    public static final String PEN= "PEN";

    public static final String PARAMS="params";
    public static final String ACTION="action";
    public static final String All = "All";
    public static final String DUIASHARE="duiaShare";
    public static final String PACKAGE_DIFF="diff_pacage";
    public static final String PACKAGE_OTHER="other_package";
    public static final String REMOVENONE= "removeNONE";
    public static final String REMOVEMACK= "removeMack";
    public static final String REMOVEPPT= "removePPT";
    public static final String BEFINISH="befinish";
    public static final String LIVE_PLAY_COMPLETE="LIVE_PLAY_COMPLETE";

    public static final String ZMGX="zmgx";

    /**
     * The stored key is "recordRoomId", not the constant's name.
     */
    public static final String VODPOSTCHAT_ID="recordRoomId";

    public static final String CHANGEOTHER= "CHANGEOTHER";
    /**
     * A plain int code, not a key.
     */
    public static final int CHATNOTY= 2;

    public static final String CONFIG_XN = "config_xn";

    public static final String LOCAL_LIVEID="LOCAL_LIVEID";
    /**
     * Two marker values that distinguish the old and new chat versions.
     */
    public static final String CHAT_VERSION_OLD="v_old";
    public static final String CHAT_VERSION_NEW="v_new";

    public static final String LVINGTYPE = "living_type";

    public static final String TIP_SHOW="tip_to_change_ppt";
    //录播类型
    public static final String RECORD_TYPE="record_type";
    //录播状态
    public static final String RECORE_OFFLINE="record_offline";//下播录播
    public static final String RECORD_ONLINE="record_online";//上播录播
    public static final String RECORD_LESSION="record_lession";
    public static final String RECORD_LESSION_KEY="record_lession_key";
    public static final String RECORD_OPENFREE="record_openfree"; //继续播放录播
    public static final String RECORD_RECOMMENT="record_recomment"; //点击推荐课程

    public static final String RECEIVER_OPERATOR="receiver_operator";
    /**
     * Int values 0 and 1, grouped with the RECEIVER_OPERATOR key.
     */
    public static final int LOGIN_RECEIVER=0;
    public static final int XIAONENG_RECEIVER=1;

    /**
     * Record play progress codes run 1, 2, 3 in order: none, playing, already played.
     */
    public static final int RECORDPLAY_NONE=1;
    public static final int RECORDPLAY_ING=2;
    public static final int RECORDPLAY_ALREADY=3;

    public static final String VODPALY_URL="record_playurl";

    /**
     * Class types are strings "1", "2" and "3", so they must be compared with equals(), not by
     * reference.
     */
    public static final String PUBLIC_CLASS_TYPE="1";
    public static final String FORMAL_CLASS_TYPE="2"; //正式课
    public static final String PUBLIC_CLASS_TYPE_NEW="3";

    /**
     * Not final; code elsewhere may reassign this default value.
     */
    public static String XIAONENG_ONLINE_PARAM= "XIAONENG";
    public static final String XIAONENG_ID="XIAONENG_ID";
    public static final String XIAONENG_GROUP="XIAONENG_GROUP";
    public static final String XIAONENG_ID_JS="YOUR_XIAONENG_ID_JS";
    public static final String XIAONENG_ID_KJZ="YOUR_XIAONENG_ID_KJZ";
    public static final String XIAONENG_ID_KJZC="YOUR_XIAONENG_ID_KJZC";

    /**
     * Orientation codes 1, 3, 4 and 5. Code 2 is not defined in this set.
     */
    public static final int ORIENTATION= 1;  //公开课和正式课ppt横屏（可点击）
    public static final int ORIENTATION_HB_L= 3; //横屏-红包防止布局错位
    public static final int ORIENTATION_HB_P= 4; //竖屏-红包等一般歧视页面
    public static final int ORIENTATION_ACROSS= 5; //正式课横屏（可点击）

    public static final String CONTROL_ZIXUN_VISIBLE= "CONTROL_ZIXUN_VISIBLE";

    //show RecomentActivity
    public static final String RECOMMENTLIST="recommendList";

    public static final String USERINFO="USERINFO";
    public static final String URL_ADDRESS = "URL_ADDRESS";
    public static final String UMENG_FEEDBACK = "umeng_feedback";

    public static final String bgimgUrl = "bgurl";
    public static final String screenHeight = "margintop";

    /**
     * A mutable static double with a starting value of 1.0.
     */
    public static double FACETYPE = 1.0;

    //--------------------悬浮窗
    public static final int COUNTVIEW_TYPE=11;
    /**
     * Floating-window type codes run from 11 to 16, then 18 and 19. 17 is not used, and 20 and 21
     * below continue the sequence.
     */
    public static final int PROGRESSVIEW_TYPE=12;
    public static final int SENDTEACHERMSG_TYPE=13;
    public static final int TOAST_TYPE=14;
    public static final int RESTORE_TYPE=15;
    public static final int FINISH_TYPE=16;
    public static final int RESTORE_FIT_VIEW_TYPE=18; //只适应尺寸
    public static final int RESTORE_FIT_CHAT_VIEW_TYPE=19; //适应聊天，关闭

    /**
     * Codes 20 and 21 extend the floating-window sequence for the coupon and info-form views.
     */
    public static final int COUPON_TYPE=20;//优惠券
    public static final int  COLLECT_INFORMATION_TYPE= 21;//填写资料
}
