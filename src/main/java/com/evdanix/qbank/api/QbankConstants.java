/*
 * Holds the string and int constants the qbank module shares: a settings name, the message type
 * numbers that QbankEventDispatcher switches on, keys for stored and passed values, service base
 * URLs in release, rd and test forms, and three environment names. Every field is public static
 * final with a literal value, so each is a compile-time constant that is inlined wherever it is
 * read.
 */
package com.evdanix.qbank.api;

public class QbankConstants {

    public static final String qbankSettingName = "qbank-setting";
    public static final String skinType = "skin_type";


    /**
     * These numbers are case labels in QbankEventDispatcher.dispatchRequest, so they must stay
     * distinct: two labels with the same value stop that switch from compiling. The run goes from
     * 1 to 18 but skips 15, which the dispatcher takes from
     * QbankCodes.RequestCodes.pdfHomeworkRequest. Each number equals the similarly named entry in
     * QbankCodes.RequestCodes.
     */
    public static final int examInfosMessageType = 1;
    public static final int testChapterMessageType = 2;
    public static final int papersListMessageType = 3;
    public static final int goChapterMessageType = 4;
    public static final int goLv2ChapterMessageType = 5;
    public static final int historyMessageType = 6;
    public static final int specialsMessageType = 7;
    public static final int textDownTaskMessageType = 8;
    public static final int textDownTaskStateMessageType = 9;
    public static final int skinTypeMessageType = 10;
    public static final int zjModeMessageType = 11;
    public static final int zjModeSelectedMessageType = 12;
    public static final int fontSizeMessageType = 13;
    public static final int fontSizeSettingMessageType = 14;
    public static final int qrCodePaperMessageType = 16;
    public static final int openPdfMessageType = 17;
    public static final int reciteMessageType = 18;

    public static final String skuCodeKey = "skuCode";
    public static final String skuNameKey = "skuName";
    public static final String subjectCodeKey = "subjectCode";
    public static final String subjectNameKey = "subjectName";
    public static final String serverCodeKey = "serverCode";

    /**
     * Both mock URLs end in "?", so query parameters are appended straight after them with no
     * separator.
     */
    public final static String mockTestUrl = "https://mp.api.test.exam-service.example/open/getMock?";
    public final static String mockBaseUrl = "https://mp.api.exam-service.example/open/getMock?";
    /**
     * The three tu hosts end without a slash, so any path joined onto them must begin with one.
     * The base URLs below end in "/" and take a path without a leading slash.
     */
    public final static String tuTestBaseUrl = "http://tu.test.exam-service.example";
    public final static String tuRdBaseUrl = "http://tu.rd.exam-service.example";
    public final static String tuBaseUrl = "http://tu.exam-service.example";
    /**
     * From here on, each host comes as a release form over https and as rd and test forms over
     * http.
     */
    public final static String ntikuBaseUrl = "https://ntiku.api.exam-service.example/";
    public final static String rdNtikuBaseUrl = "http://ntiku.rd.exam-service.example/";
    public final static String testNtikuBaseUrl = "http://ntiku.test.exam-service.example/";
    public final static String ketangBaseUrl = "https://ketang.api.exam-service.example/";
    public final static String rdKetangBaseUrl = "http://ketang.api.rd.exam-service.example/";
    public final static String testKetangBaseUrl = "http://ketang.api.test.exam-service.example/";
    public final static String testApiBaseUrl = "http://api.test.exam-service.example/";
    public final static String apiBaseUrl = "https://api.exam-service.example/";
    public final static String rdApiBaseUrl = "http://api.rd.exam-service.example/";
    public final static String ntkBaseUrl = "https://ntk.api.exam-service.example/";
    public final static String rdNtkBaseUrl = "http://ntk.rd.exam-service.example/";
    public final static String testNtkBaseUrl = "http://ntk.test.exam-service.example/";
    public final static String logTag = "QBankLog";

    /**
     * Key strings are matched by their exact text. Changing the text of a key makes lookups miss
     * any value written earlier under the old text, and the same applies to every key constant in
     * this class.
     */
    public static final String guide1Key = "QBANK_GUIDE_1";
    public static final String guide2Key = "QBANK_GUIDE_2";
    public static final String guide3Key = "QBANK_GUIDE_3";
    public static final String guide4Key = "QBANK_GUIDE_4";
    public static final String guide5Key = "QBANK_GUIDE_5";
    public static final String videoNeedGuideKey = "QBANK_VIDEO_IS_NEED_GUIDE";
    public static final String videoNeedGuide1Key = "QBANK_VIDEO_IS_NEED_GUIDE1";
    public static final String asrLanguageKey = "asrLanguageByUser";
    public static final String fontSizeKey = "fontSizeVariable";
    /**
     * fontSizeKey and fontSizeSetting are two different keys, so a value written under one is not
     * seen when reading the other.
     */
    public static final String fontSizeSetting = "QBANK_FONT_SIZE";
    public static final String noRemoveKey = "QBANK_NO_REMOVE";
    public static final String homeMoreGuideKey = "QBANK_IS_SHOW_HOME_MORE_GUIDE";
    public static final String wrongMoreGuideKey = "QBANK_IS_SHOW_WRONG_MORE_GUIDE";
    public static final String wrongRightRemoveGuideKey = "QBANK_IS_SHOW_WRONG_RIGHT_REMOVE_GUIDE";
    public static final String firstTimeKey = "SP_QBANK_IS_THE_FIRST_TIME";
    public static final String haveIntegralShopKey = "sp_qbank_have_integral_shop";
    public static final String firstClickExportBtnKey = "qbank_first_click_export_btn";
    public static final String firstShowExportPdfDialogKey = "qbank_first_show_export_pdf_dialog";
    public static final String zjMode = "zj_mode";
    public static final String zjModeSelected = "zj_mode_selected";
    public static final int defaultRequestCode = 100;

    /**
     * Begins with a dot, so it is a suffix to be joined onto another string rather than a complete
     * name on its own.
     */
    public static final String actionPrefix = ".QBANK_ACTION";
    public static final String actionTypeKey = "QBANK_ACTION_TYPE";
    public static final String consultSceneKey = "qbank_consult_scene";
    public static final String consultPositionKey = "qbank_consult_position";
    public static final String consultTimeKey = "qbank_consult_time";
    public static final String shareImgKey = "qbank_share_img";
    public static final String shareSourceKey = "qbank_share_source";
    public static final String sharePdfKey = "qbank_share_pdf";
    public static final String sharePdfNameKey = "qbank_share_pdf_name";
    public static final String actionShareTitleKey = "qbank_action_share_title";
    public static final String actionShareContentKey = "qbank_action_share_content";
    public static final String actionShareWeiboContentKey = "qbank_action_share_weibo_content";
    public static final String actionShareLinkKey = "qbank_action_share_link";
    public static final String actionShareWeiboLinkKey = "qbank_action_share_weibo_link";
    public static final String actionShareUrlKey = "qbank_action_share_url";
    public static final String actionShareAppIdKey = "qbank_action_share_appid";
    public static final String actionSharePathKey = "qbank_action_share_path";
    public static final String actionAppletPathKey = "qbank_action_applet_path";
    public static final String loginSceneKey = "qbank_login_scene";
    public static final String loginPositionKey = "qbank_login_position";
    public static final String actionLiaoTopicIdKey = "qbank_action_liao_topic_id";
    public static final String homePageScrollStateKey = "qbank_action_home_page_scrollstate";

    /**
     * "rdtest" contains "test", so compare environment names with equals. A contains or endsWith
     * check against testEnvName would also accept rdTestEnvName.
     */
    public static final String testEnvName = "test";
    public static final String rdTestEnvName = "rdtest";
    public static final String releaseEnvName = "release";
}
