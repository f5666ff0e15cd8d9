/*
 * Contract the VIP class home page implements so its presenter can hand over each part as it loads
 * (the class entity, service status, top picture, study progress, forum info, chat state, notices,
 * mock exams). It also lets the presenter move the page into service steps such as transfer,
 * drop-out or paid rebuild.
 */
package com.evdanix.banji.ui.classhomepage.view;

import com.evdanix.banji.entity.StudyProgressBean;
import com.evdanix.community.entity.ClassbbsInfoBean;
import com.evdanix.cyleria.entity.NoticeBean;
import com.evdanix.mock.entity.ClassMockExamsBean;

import duia.lorlevia.core.model.StudentServiceBean;
import duia.lorlevia.core.model.StudentServiceStatusBean;
import duia.lorlevia.core.model.VipClassEntity;

/** The VIP class page as its presenter drives it: the class and its parts as they load, and the service steps. */
public interface ClassHomeView {
    void setMyClassBeanData(VipClassEntity vipClassEntity);

    /**
     * The status and the service bean arrive together in one call, so the page updates its service
     * area from both at once.
     */
    void setClassServiceStatus(StudentServiceStatusBean bean, StudentServiceBean serviceBean);

    void setTopPic(String aliYun);

    void toTransfer();

    void toDropOut();

    void toRenovate();

    void toPayRebuild(int type);

    void setStudyProgress(StudyProgressBean studyProgressBean);

    void setClassbbsInfo(ClassbbsInfoBean bean);

    void setChatState(boolean face);

    void showNewNoticeDialog(NoticeBean bean);

    void setMockExam(ClassMockExamsBean classMockExamsBean, boolean isMore);

    void initCourseServiceModule();

    void isNeedSynchronizationResume();

    void showResumeDialog();
}
