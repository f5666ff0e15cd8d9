package com.evdanix.module_frame.mock;

/**
 * What the mock-exam module asks of the app.
 */
public interface MockCallBack {

    /** Enters the live room of a mock exam. */
    void toMockLiving(String classStartTime, String classEndTime, int classId, int id, int type, String ccRoomId,
                      String playPass, String genseeId, String name, int authorityUserId, String teacherName,
                      String liveRoomSignature, int talkType, int redpackNotice, int skuId);

    /** Plays the replay of a mock exam. */
    void toMockRecord(String classStartTime, String classEndTime, int classId, int id, int type, String ccRoomId,
                      String videoId, int ccLiveId, String playPass, String genseeId, String name, int authorityUserId,
                      String teacherName, String liveRoomSignature, int skuId);

    boolean isWXAppInstalled();

    /** Shares the mock contest (position: 0 special, 1 simulation, 2 special history) to WeChat. */
    void shareWeChat(int position, int openMockExamId);

    /** Shares the picture at path to WeChat. */
    void shareWeChat(String path);

    /** Shares the picture at path to WeChat Moments. */
    void shareMoment(String path);

    boolean hideShareDialog();

    /** Whether the mock list shows the link to the courses on sale. */
    boolean isShowSolleZo();

    void jumpToGoodsList();

    /** The poster position of the mock history page. */
    int getMockHistoryPosterViewPosition();

    /** The stored reading record of a mock exam's courseware, or null. */
    MockPdfRecordBean getPdfRecord(int classId, int classScheduleCourseId, int studentId);

    void uploadRecord(MockPdfUploadEntity entity, String recordKey, String recordSource);

    /** Removes a downloaded courseware and its record. */
    void delRecord(String filePath, int classId, int id, String title, String name);

    void trackLookOnlineMaterialAdd(int packId, int contentId, String contentName, int productId, String productName);
}
