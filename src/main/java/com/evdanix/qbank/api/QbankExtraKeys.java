/*
 * Names the string keys under which qbank values are passed and read, plus two int values.
 * Interface fields are implicitly public static final, so the code that writes a value and the
 * code that reads it both refer to the same literal text. Most keys start with "QBANK_", but a few
 * do not.
 */
package com.evdanix.qbank.api;

public interface QbankExtraKeys {

    String pointIdKey = "QBANK_POINT_ID";
    String syncDataKey = "QBANK_SYNC_DATA";
    String listPointKey = "QBANK_LIST_POINT";
    String paperKey = "QBANK_PAPER";
    /**
     * Unlike most keys here, "videoId" has no "QBANK_" prefix, so any other code that puts a
     * "videoId" into the same container shares this entry.
     */
    String videoIdKey = "videoId";
    String workClassKey = "QBANK_WORK_CLASS";
    String topicIdKey = "QBANK_TOPIC_ID";
    String is3in1Key = "QBANK_IS_3IN1";
    String recitePageTypeKey = "QBANK_RECITE_PAGE_TYPE";
    String aiPointIdKey = "QBANK_AI_POINT_ID";
    String titleIndexKey = "QBANK_TITLE_INDEX";
    String videoPointListKey = "QBANK_VIDEO_POINT_LIST";
    String isCloseViewKey = "QBANK_IS_CLOSE_VIEW";
    String mockTypeKey = "qbank_mock_type";
    /**
     * These are the only int members here, and they hold values rather than keys.
     */
    int modeOneValue = 1;
    int modeTwoValue = 2;
    String tiankongDialogInputKey = "QBANK_TIANKONG_DIALOG_ALREADY_INPUT_ANSWER";
    String paperModeKey = "QBANK_PAPER_MODE";
    String paperStateKey = "QBANK_PAPER_STATE";
    String paperSourceKey = "QBANK_PAPER_SOURCE";
    String qbankIdKey = "QBANK_ID";
    String paperNameKey = "QBANK_PAPER_NAME";

    String reportOrRankKey = "QBANK_REPORTORRANK";
    String examinationedKey = "QBANK_EXAMINATIONED";
    String examIdKey = "QBANK_EXAM_ID";
    String classIdKey = "QBANK_CLASS_ID";
    String userPaperNumberKey = "QBANK_USERPAPERNUMBER";
    String paperTypeKey = "QBANK_PAPERTYPE";
    String chapterTypeKey = "QBANK_CHAPTER_TYPE";
    String jumpTitleIdKey = "QBANK_JUMP_TITLE_ID";
    String jumpPositionKey = "QBANK_JUMP_POSITION";
    String paperTitleNumKey = "QBANK_PAPER_TITLE_NUM";
    String classInfoKey = "QBANK_CLASS_INFO";
    String txjxInfoKey = "QBANK_TXJX_INFO";
    String aiPointIdsKey = "QBANK_AI_POINT_IDS";
    String examGameEndTimeKey = "QBANK_EXAM_GAME_ENDTIME";
    String classifyIdKey = "QBANK_CLASSIFY_ID";
    String wrongAnalysisKey = "QBANK_WRONG_ANALYSIS";
    String isBrowseKey = "QBANK_IS_BROWSE";

}
