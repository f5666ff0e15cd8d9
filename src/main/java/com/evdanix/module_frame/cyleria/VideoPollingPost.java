package com.evdanix.module_frame.cyleria;

import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.facade.UserInfoHelper;

/**
 * The watch-progress heartbeat of a class video: each time the player reports its position, the
 * lesson's record (class, lesson, student, progress, furthest progress, length) is stored through
 * the class module's record import, which uploads it.
 */
public class VideoPollingPost {
    private int maxProgress;

    /**
     * @param position the player's position in milliseconds
     * @param bean     the lesson the player was started with
     */
    public void requestVideo(long position, VideoTJByCourseExtrainfoBean bean) {
        if (bean == null || !UserInfoHelper.isLogin2()) {
            return;
        }
        int progress = (int) (position / 1000);
        maxProgress = Math.max(Math.max(maxProgress, bean.getMaxProgress()), progress);
        VideoRecordingBean record = new VideoRecordingBean();
        record.setClassId(bean.getClassId());
        record.setClassScheduleCourseId(bean.getCourseId());
        record.setStudentId((int) UserInfoHelper.getStudentId2());
        record.setCourseName(bean.getCourseName());
        record.setChapterName(bean.getChapterName());
        record.setProgress(progress);
        record.setMaxProgress(maxProgress);
        record.setVideoLength((int) (bean.getVideoTimeByMillisecond() / 1000));
        record.setType(bean.getType());
        record.setIsSitInOnLesson(bean.getIsSitInOnLesson() == 1 ? 1 : 0);
        record.setUpdateTime(System.currentTimeMillis());
        record.setNeedUpload(true);
        List<VideoRecordingBean> list = new ArrayList<>();
        list.add(record);
        TormeVelFrameHelper.updateRecord(list);
    }

    /**
     * The exam point ids of a lesson's examPoints JSON; an empty list when there are none or the
     * JSON can't be read.
     */
    public static List<Long> getExamPointId_Old(String examPoints) {
        List<Long> ids = new ArrayList<>();
        if (!CommonUtils2.isNotBlank(examPoints)) {
            return ids;
        }
        try {
            List<ExamPointsEntity> entities = new Gson().fromJson(examPoints, new TypeToken<List<ExamPointsEntity>>() {
            }.getType());
            if (entities != null) {
                for (ExamPointsEntity entity : entities) {
                    ids.add(entity.getEpId());
                }
            }
        } catch (Exception ignore) {
        }
        return ids;
    }
}
