package com.evdanix.module_frame.offline;

import android.os.Bundle;

/**
 * What the offline cache screens ask of the host: playing a cached record, mock record or audio,
 * the watch record of a cached video, the login screen and whether textbooks are shown.
 */
public interface OfflineCallBack {

    void toRecord(ClassDownedBean bean);

    void toMockRecord(ClassDownedBean bean);

    void toAudioPlay(ClassDownedBean bean);

    OfflineVideoRecord findVideoRecordById(int classId, long courseId, int studentId);

    void toLogin(Bundle bundle);

    boolean isShowBook();
}
