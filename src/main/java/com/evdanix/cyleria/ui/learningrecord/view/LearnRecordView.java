/*
 * Callbacks through which the fragment, passed to its presenter as this view, receives record
 * lists, playback and answer-page data, results of paper and upload checks, refresh completion and
 * the state view to show.
 */
package com.evdanix.cyleria.ui.learningrecord.view;

import com.evdanix.cyleria.entity.TikuRecordBeanV3;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.videotransfer.entity.UploadBean;

import java.util.List;

public interface LearnRecordView {
    void showRecords(List<Object> records);
    void onPaperChecked(boolean available,TikuRecordBeanV3 data);
    void playRecord(CourseExtraInfoBean extraInfoBean,VideoRecordingBean data);
    void openAnswerPage(TikuRecordBeanV3 data, CourseExtraInfoBean infoBean);
    void onUploadFinished(boolean available,UploadBean data);
    void finishRefresh();
    void setStateView(int stateView);

}
