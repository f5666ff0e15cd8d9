/*
 * Builds an MNLivingVodBean for one lesson and hands it, with the application context, to
 * MNLivingVodHelper.jumpLivingSDK. Each of the three entry points first calls baseBean, which
 * fills the ids, the live-room times, the signed-in user and the class fields found in the class
 * list. Each entry point then sets the chapter name, course name and title from its own source.
 * The overload taking LearnParamBean also overwrites the class name, number, schedule and type, so
 * the learn parameters win over the class list when they are given.
 */
package com.evdanix.cyleria.hepler;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodHelper;
import com.evdanix.cyleria.entity.CalendarCourseBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.helper.AppContext;

import app.facade.UserInfoHelper;

/**
 * Opens a lesson of a small (interview) class in the small-class live room (MNLivingVodHelper): the
 * class and lesson, the live room and times of the lesson's extra information, the signed-in
 * student, and whether the student is a VIP of the class's exam (action 1024) or not (2048).
 */
public class LivingVodHelperProxy {

    public static void toMNChapterLiving(int classId, int courseId, CourseExtraInfoBean info) {
        // With a null info, chapter, course and title stay unset, because baseBean never fills
        // them.
        MNLivingVodBean bean = baseBean(classId, courseId, info);
        if (info != null) {
            bean.chapterName = info.getScheduleChapterName();
            bean.courseName = info.getScheduleLectureName();
            bean.title = info.getScheduleLectureName();
        }
        MNLivingVodHelper.jumpLivingSDK(AppContext.getApplication(), bean);
    }

    /**
     * course must be non-null, because its ids are read before anything else.
     */
    public static void toMNChapterLiving(CourseBean course, CourseExtraInfoBean info, LearnParamBean learnParam) {
        MNLivingVodBean bean = baseBean(course.getClassId(), course.getCourseId(), info);
        bean.chapterName = course.getChapterName();
        bean.courseName = course.getCourseName();
        bean.title = course.getCourseName();
        if (learnParam != null) {
            bean.className = learnParam.getClassName();
            bean.classNo = learnParam.getClassNo();
            bean.classScheduleId = learnParam.getClassScheduleId();
            bean.classTypeId = learnParam.getClassTypeId();
        }
        MNLivingVodHelper.jumpLivingSDK(AppContext.getApplication(), bean);
    }

    /**
     * course must be non-null; there are no learn parameters here, so the class fields come only
     * from the class list.
     */
    public static void toMNCalendarLiving(CourseExtraInfoBean info, CalendarCourseBean course, int position) {
        MNLivingVodBean bean = baseBean(course.getClassId(), course.getCourseId(), info);
        bean.chapterName = course.getChapterName();
        bean.courseName = course.getCourseName();
        bean.title = course.getCourseName();
        MNLivingVodHelper.jumpLivingSDK(AppContext.getApplication(), bean);
    }

    private static MNLivingVodBean baseBean(int classId, int courseId, CourseExtraInfoBean info) {
        MNLivingVodBean bean = new MNLivingVodBean();
        bean.isLogin = UserInfoHelper.isLogin2();
        bean.setAction(2);
        bean.classID = classId;
        bean.courseId = courseId;
        // id and courseId both hold the lesson's course id.
        bean.id = courseId;
        if (info != null) {
            bean.liveId = info.getLiveRoomId();
            bean.startTime = info.getStartTime();
            bean.endTime = info.getEndTime();
        }
        // The user and student ids are read from the signed-in session and cast to int for the
        // bean.
        bean.userID = (int) UserInfoHelper.getUserId2();
        bean.username = UserInfoHelper.getUserName2();
        bean.realname = UserInfoHelper.getStudentName2();
        bean.studentId = (int) UserInfoHelper.getStudentId2();
        // When the class id is not in the class list, the sku and class fields keep their
        // defaults.
        ClassListBean classBean = TormeVelFrameHelper.findClassById(classId);
        if (classBean != null) {
            bean.skuID = (int) classBean.getSkuId();
            bean.skuName = TormeVelFrameHelper.getInstance().getSkuNameById(classBean.getSkuId());
            bean.className = classBean.getClassTypeTitle();
            bean.classNo = classBean.getClassNo();
            bean.classScheduleId = classBean.getClassScheduleId();
            bean.classTypeId = classBean.getClassTypeId();
        }
        // A VIP of the class's exam enters as a class member, anyone else as a guest.
        bean.setAction(UserInfoHelper.isVip2() ? 1024 : 2048);
        return bean;
    }
}
