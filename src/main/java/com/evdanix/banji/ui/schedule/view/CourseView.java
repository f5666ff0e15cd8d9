package com.evdanix.banji.ui.schedule.view;

import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.entity.StudyProgressBean;
import com.evdanix.textdown.TextDownBean;

import java.util.List;
import java.util.Map;

import duia.lorlevia.core.model.VideoRecordingBean;

/** The class's schedule page (CourseFragment): its chapters and lessons, their courseware and watch records, the study progress. */
public interface CourseView {
    void setStudyProgress(StudyProgressBean studyProgressBean);

    void setListData(List<ChapterBean> chapters, Map<Long, TextDownBean> textDownMap);

    void setDBListData(List<ChapterBean> chapters, Map<Long, TextDownBean> textDownMap);

    void setCourseRecord(Map<Integer, VideoRecordingBean> beanMap);

    void setPlayStyle(boolean isDuiaVideo, boolean isDuiaLiving);
}
