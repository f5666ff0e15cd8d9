package com.evdanix.module_frame.offline;

import android.os.Bundle;

import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.TeacherDialogueBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.google.gson.Gson;

import java.io.File;

/**
 * The host app's answers to the offline cache screens (OfflineCallBack), registered when OfflineFrameHelper is first
 * made. A cached lesson plays as the class module's learning record plays one: a CC replay (20) from its file's
 * folder, a recorded lesson (10) from its record.xml; a teacher dialogue (40) as the dialogue list plays its download,
 * audio through the class module's cached-audio list. What the row lacks (chat group, lesson extras, the dialogue) is
 * read from its download task. The textbook tab is shown: the class module offers every class's textbooks.
 */
public class HostOfflineCallBack implements OfflineCallBack {

    private static String recordXml(String path) {
        return path.contains("record.xml") ? path : path + File.separator + "record.xml";
    }

    @Override
    public void toRecord(ClassDownedBean bean) {
        DownTaskEntity task = DuiaDownData.getDownEntity(bean.getFileName());
        boolean cc = bean.getDownType() == 20;
        int classId = Integer.parseInt(bean.getClassID());
        TormeVelFrameHelper.playCourseRecord(bean.getClassArg1() == 2, classId, classId, (int) bean.getCourseId(),
                bean.getClassName(), bean.getChapterName(), bean.getCourseName(), null, null,
                task != null ? task.getColumn2() : null, true, cc ? 1 : 2, true,
                cc ? bean.getFilePath() : recordXml(bean.getFilePath()),
                task != null ? new Gson().fromJson(task.getCustomJson(), CourseExtraInfoBean.class) : null,
                (int) bean.getSkuId(), null);
    }

    @Override
    public void toMockRecord(ClassDownedBean bean) {
        DownTaskEntity task = DuiaDownData.getDownEntity(bean.getFileName());
        TeacherDialogueBean item = task != null ? new Gson().fromJson(task.getCustomJson(), TeacherDialogueBean.class) : null;
        if (item == null) {
            return;
        }
        TormeVelFrameHelper.playMockRecord(item.getClassStartTime(), item.getClassEndTime(), item.getClassId(), item.getId(),
                item.getType(), item.getCcRoomId(), item.getVideoId(), item.getCcLiveId(), item.getPlayPass(),
                item.getGenseeId(), item.getName(), item.getAuthorityUserId(), item.getTeacherName(),
                item.getLiveRoomSignature(), true, item.getSkuId(), true,
                item.getType() == 1 ? bean.getFilePath() : recordXml(bean.getFilePath()));
    }

    @Override
    public void toAudioPlay(ClassDownedBean bean) {
        TormeVelFrameHelper.playAudioCache(bean);
    }

    @Override
    public OfflineVideoRecord findVideoRecordById(int classId, long courseId, int studentId) {
        VideoRecordingBean record = TormeVelFrameHelper.getVideoRecordById(classId, courseId, studentId);
        return record != null ? new OfflineVideoRecord(record.getProgress(), record.getMaxProgress()) : null;
    }

    @Override
    public void toLogin(Bundle bundle) {
        SchemeHelper.startScheme(SchemeHelper.SCHEME_LOGIN_61591, bundle);
    }

    @Override
    public boolean isShowBook() {
        return true;
    }
}
