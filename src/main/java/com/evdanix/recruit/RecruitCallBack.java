/*
 * Lists what the recruitment module asks of the host app. The two list methods take a list and
 * return a list, and ableShowDialogForHome answers yes or no.
 */
package com.evdanix.recruit;

import android.os.Bundle;

import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;

import java.util.List;

/**
 * 招聘模块交给宿主应用的事：登录、视频、首页弹窗、广告处理、已结业的班级
 */
public interface RecruitCallBack {

    void toLogin(Bundle bundle);

    void toVideoList(String param);

    void toVideoDetail(String courseId, String lectureId);

    boolean ableShowDialogForHome();

    List<RecruitAdEntity> handleAD(List<RecruitAdEntity> data);

    List<ResumeTrainExperienceBean> getDuiaFinishClass(List<ResumeTrainExperienceBean> resumeTrainExperience);
}
