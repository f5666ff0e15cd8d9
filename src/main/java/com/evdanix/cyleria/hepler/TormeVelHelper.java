/*
 * Converts server chapter and course data into local CourseBean trees and merges homework and
 * watch-progress results into them. It also builds the parameter maps sent with question-bank
 * requests, fills the shared AudioAllBean singleton with a playlist before handing it to
 * TormeVelFrameHelper, and starts video, replay, audio, cache and web screens. Playback paths read
 * the saved watch record from CourseRecordHelper so playback resumes at the stored second.
 * handleCourseRecordReceiver and syncCourseRecord send records back to the server. Several methods
 * query the greenDAO CourseBean table, so those lookups find nothing until course rows have been
 * stored there.
 */
package com.evdanix.cyleria.hepler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.cyleria.api.ReuseTormeVelApi;
import com.evdanix.cyleria.dao.CourseBeanDao;
import com.evdanix.cyleria.dialog.PayBuKuanDialog;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ChapterListEntity;
import com.evdanix.cyleria.entity.ChaptersBean;
import com.evdanix.cyleria.entity.ClassHomeWorkListBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.CourseListBean;
import com.evdanix.cyleria.entity.CourseProgressListBean;
import com.evdanix.cyleria.entity.HomeWorkListBean;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.cyleria.entity.NoteBean;
import com.evdanix.cyleria.entity.OtherClassBean;
import com.evdanix.cyleria.entity.RecordUploadEntity;
import com.evdanix.cyleria.entity.StudyProgressListBean;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.entity.WorkAndProgressEntity;
import com.evdanix.cyleria.ui.addofflinecache.view.AddOfflineCacheActivity;
import com.evdanix.cyleria.ui.addofflinecache.view.VideoAndPdfCacheActivity;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelTypeHelper;
import com.evdanix.cyleria.ui.home.ClassChangeWebActivity;
import com.evdanix.cyleria.ui.home.InsuranceVideoActivity;
import com.evdanix.cyleria.ui.mynews.view.MyNewsActivity;
import com.evdanix.cyleria.ui.queryresult.QueryResultWebActivity;
import com.evdanix.cyleria.ui_new.course.view.special.SpecialActivity;
import com.evdanix.cyleria.ui_new.course_home.CourseHomeActivity;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.library.duia_utils.AppUtils2;
import com.evdanix.mock.entity.AIMockStatisticRequestEntity;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.AudioAllBean;
import com.evdanix.module_frame.cyleria.AudioInfo;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.ExamPointsEntity;
import com.evdanix.module_frame.cyleria.VideoTJByCourseExtrainfoBean;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.CourseListCache;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import org.greenrobot.greendao.query.QueryBuilder;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;

/**
 * Has no fields and every method is static. The state these methods share lives in the
 * AudioAllBean singleton, TormeVelFrameHelper's class lists and the local database, so calls from
 * different screens read and overwrite the same data.
 */
public class TormeVelHelper {

    /**
     * 获取题库参数
     *
     * @param extraBean
     * @param type
     * @return
     */
    public static Map<String, Object> getQBankParamsMap(CourseExtraInfoBean extraBean, LearnParamBean learnParamBean, int type) {
        // Missing values are not sent as 0 or empty text: a blank schedule uuid becomes "-1", and
        // base schedule, chapter or lecture ids of 0 become -1. For example, baseScheduleChapterId
        // 0 is sent as standardChapterId -1, while 57 stays 57. The current schedule and chapter
        // ids below are sent unchanged, even when they are 0.
        Map<String, Object> customJson = new HashMap<>();
        customJson.put("scheduleSerialNum", CommonUtils2.isNotBlank(extraBean.getScheduleUuid()) ? extraBean.getScheduleUuid() : "-1");
        customJson.put("standardScheduleId", extraBean.getBaseScheduleId() != 0 ? extraBean.getBaseScheduleId() : -1);
        customJson.put("standardChapterId", extraBean.getBaseScheduleChapterId() != 0 ? extraBean.getBaseScheduleChapterId() : -1);
        customJson.put("standardLectureId", extraBean.getBaseScheduleLectureId() != 0 ? extraBean.getBaseScheduleLectureId() : -1);
        customJson.put("currentScheduleId", extraBean.getScheduleId());
        customJson.put("currentChapterId", extraBean.getScheduleChapterId());
        // currentLectureId takes the caller's int type argument rather than a lecture id read from
        // extraBean, so the caller decides what this key holds.
        customJson.put("currentLectureId", type);
        // An audit class id, when non-zero, takes priority over the student's own class. For
        // example, auditClassId 0 with classId 12 gives 12, and auditClassId 34 gives 34. isAttend
        // below follows the same test and becomes 2 when auditing, otherwise 1.
        customJson.put("attendClassId", learnParamBean.getAuditClassId() != 0 ? learnParamBean.getAuditClassId() : learnParamBean.getClassId());
        customJson.put("lectureSerialNum", extraBean.getScheduleLectureUuid());
        // Flags here are encoded as 1 or 2, not as booleans. isStandardClass is 1 when a base
        // lecture id exists and 2 when it is 0. courseOfAI is 1 only for ai == 1, and any other ai
        // value, including 0, gives 2.
        customJson.put("isStandardClass", extraBean.getBaseScheduleLectureId() == 0 ? 2 : 1);
        customJson.put("userId", learnParamBean.getUserId());
        customJson.put("studentId", learnParamBean.getStudentId());
        customJson.put("studentClassId", learnParamBean.getClassStudentId());
        customJson.put("defaultClassId", learnParamBean.getClassId());
        customJson.put("classSource", extraBean.getTransNum());
        customJson.put("isAttend", learnParamBean.getAuditClassId() != 0 ? 2 : 1);
        // pointOfAI carries a list of exam-point ids parsed from the examPoints JSON. When that
        // text is blank or unparsable, getExamPointId returns an empty list, so the key is always
        // present.
        customJson.put("pointOfAI", getExamPointId(extraBean.getExamPoints()));
        customJson.put("courseOfAI", extraBean.getAi() == 1 ? 1 : 2);
        customJson.put("orderId", CommonUtils2.isNotBlank(extraBean.getOrderId()) ? extraBean.getOrderId() : -1);
        // When the app channel is blank, the fixed literal is sent instead. The version name is
        // read from the application's package info on every call.
        customJson.put("channel", CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) ? AppInfoHelper.getChannel2() : "oppo");
        customJson.put("version", AppUtils2.getVersionName(AppContext.getApplication()));
        customJson.put("appType", 1);
        customJson.put("platform", 1);
        return customJson;
    }

    /**
     * @param chapterListEntity
     * @param classId
     * @return
     */
    @Nullable
    public static List<ChapterBean> handleChapterData(ChapterListEntity chapterListEntity, int classId) {
        // Returns null, not an empty list, when the entity is null or has no chapters, so callers
        // must null-check. Otherwise it returns one ChapterBean per ChaptersBean, in the server's
        // order. Each ChapterBean holds its courses as converted by handleCourseData.
        List<ChapterBean> chapterBeans;
        if (chapterListEntity == null || !CommonUtils2.isNotEmpty(chapterListEntity.getChapters())) {
            chapterBeans = null;
        } else {
            chapterBeans = new ArrayList<>();
            for (ChaptersBean chaptersBean : chapterListEntity.getChapters()) {
                ChapterBean chapterBean = new ChapterBean();
                chapterBean.setChapterId(chaptersBean.getChapterId());
                chapterBean.setChapterIsBuy(chaptersBean.isChapterIsBuy());
                chapterBean.setChapterName(chaptersBean.getChapterName());
                List<CourseBean> courseBeans = new ArrayList<>();
                // Each course is copied into a new CourseBean. The chapter's purchase flag is
                // passed down so every course also records whether its chapter was bought,
                // alongside its own courseIsBuy value.
                for (CourseListBean courseListBean : chaptersBean.getCourseList()) {
                    CourseBean courseBean = new CourseBean();
                    handleCourseData(courseBean, courseListBean, chaptersBean.isChapterIsBuy(), classId);
                    courseBeans.add(courseBean);
                }
                chapterBean.setCourseList(courseBeans);
                chapterBeans.add(chapterBean);
            }
        }
        return chapterBeans;
    }

    /**
     * Copies the server course fields into the local bean one by one. classId comes from the
     * argument, not from courseListBean, which ties the row to the class whose list was loaded.
     * courseUnlock is stored as text, so the number 1 becomes "1".
     */
    private static void handleCourseData(@NonNull CourseBean courseBean, @NonNull CourseListBean courseListBean, boolean chapterIsBuy, int classId) {
        courseBean.setClassId(classId);
        courseBean.setChapterId(courseListBean.getChapterId());
        courseBean.setChapterName(courseListBean.getChapterName());
        courseBean.setCourseId(courseListBean.getCourseId());
        courseBean.setCourseName(courseListBean.getCourseName());
        courseBean.setCourseDate(courseListBean.getCourseDate());
        courseBean.setCourseStartTime(courseListBean.getCourseStartTime());
        courseBean.setCourseEndTime(courseListBean.getCourseEndTime());
        courseBean.setClassroomType(courseListBean.getClassroomType());
        courseBean.setCourseStatus(courseListBean.getCourseStatus());
        courseBean.setType(courseListBean.getType());
        courseBean.setPlayType(courseListBean.getPlayType());
        courseBean.setExampointStatus(courseListBean.getExampointStatus());
        courseBean.setExamPoints(courseListBean.getExamPoints());
        courseBean.setExamPointsNum(courseListBean.getExamPointsNum());
        courseBean.setAiStatus(courseListBean.getAiStatus());
        courseBean.setCourseIsBuy(courseListBean.isCourseIsBuy());
        courseBean.setCourseUnlock(courseListBean.getCourseUnlock() + "");
        courseBean.setClassOrder(courseListBean.getClassOrder());
        courseBean.setHasReplayCourseVideo(courseListBean.isHasReplayCourseVideo());
        courseBean.setCourseUUID(courseListBean.getCourseUUID());
        courseBean.setHasPdf(courseListBean.isHasPdf());
        courseBean.setPdfUrl(courseListBean.getPdfUrl());
        courseBean.setHasBigClassData(courseListBean.isHasBigClassData());
        courseBean.setBigClassDataList(courseListBean.getBigClassDataList());
        courseBean.setCourseVideoId(courseListBean.getCourseVideoId());
        courseBean.setLectureId(courseListBean.getLectureId());
        courseBean.setVideoLength(courseListBean.getVideoLength());
        courseBean.setBaseClassScheduleCourseId(courseListBean.getBaseClassScheduleCourseId());
        courseBean.setLiveRoomId(courseListBean.getLiveRoomId());
        courseBean.setPlayerType(courseListBean.getPlayerType());
        courseBean.setChapterOrder(courseListBean.getChapterOrder());
        courseBean.setExtra(courseListBean.getExtra());
        courseBean.setChapterIsBuy(chapterIsBuy);
    }

    /**
     * 将作业和学习进度数据合并到章节的课程中
     *
     * @param chapterBeans
     * @param dataByWork
     * @return
     */
    public static List<ChapterBean> handleChapterData(List<ChapterBean> chapterBeans, WorkAndProgressEntity dataByWork) {
        // Merges homework and progress results into the given chapters in place and returns the
        // same list instance. Nothing changes when the list is empty. For each chapter, only the
        // first homework group and the first progress group with the same chapterId are used.
        // Every entry in those groups whose courseId matches a course is then applied to that
        // course.
        if (CommonUtils2.isNotEmpty(chapterBeans)) {
            for (ChapterBean chapterBean : chapterBeans) {
                // The search stops at the first group with this chapterId, so duplicate groups for
                // one chapter are ignored. When no group matches, the courses of this chapter keep
                // their homework fields.
                ClassHomeWorkListBean workListBean = null;
                for (ClassHomeWorkListBean item : dataByWork.getClassHomeWorkList()) {
                    if (item.getChapterId() == chapterBean.getChapterId()) {
                        workListBean = item;
                        break;
                    }
                }
                StudyProgressListBean progressListBean = null;
                for (StudyProgressListBean item : dataByWork.getStudyProgressList()) {
                    if (item.getChapterId() == chapterBean.getChapterId()) {
                        progressListBean = item;
                        break;
                    }
                }
                for (CourseBean courseBean : chapterBean.getCourseList()) {
                    if (workListBean != null) {
                        // There is no break here, so when several homework entries share a
                        // courseId, each is applied in turn and the last one's values remain. The
                        // progress loop below behaves the same way.
                        for (HomeWorkListBean homeWorkListBean : workListBean.getHomeWorkList()) {
                            if (homeWorkListBean.getCourseId() == courseBean.getCourseId()) {
                                handleWorkData(courseBean, homeWorkListBean);
                            }
                        }
                    }

                    if (progressListBean != null) {
                        for (CourseProgressListBean courseProgressListBean : progressListBean.getCourseProgressList()) {
                            if (courseProgressListBean.getCourseId() == courseBean.getCourseId()) {
                                handleProgressData(courseBean, courseProgressListBean);
                            }
                        }
                    }
                }
            }
        }
        return chapterBeans;
    }

    /**
     * The first parameter, named homeWorkListBean, is the CourseBean being written, and the
     * second, named workListBean, is the source entry. The test-paper status is stored as text, so
     * 2 becomes "2".
     */
    private static void handleWorkData(@NonNull CourseBean homeWorkListBean, @NonNull HomeWorkListBean workListBean) {
        homeWorkListBean.setHomeworkStatus(workListBean.getHomeworkStatus());
        homeWorkListBean.setHomeworkTime(workListBean.getHomeworkTime());
        homeWorkListBean.setTestPaperId(workListBean.getTestPaperId());
        homeWorkListBean.setDoTestPaperStatus(workListBean.getDoTestPaperStatus() + "");
        homeWorkListBean.setDoTestPaperId(workListBean.getDoTestPaperId());
        homeWorkListBean.setAccuracy(workListBean.getAccuracy());
        // recite arrives as text and is stored as an int. Text that is null or not a number, such
        // as "" or "abc", throws during parsing; the exception is dropped and the course's
        // previous recite value stays.
        try {
            homeWorkListBean.setRecite(Integer.parseInt(workListBean.getRecite()));
        } catch (Exception ignore) {
        }
    }

    /**
     * Copies the overall watch progress and the l, r, v and m percentage and time pairs one to
     * one. oldDataStatus and videoTime are stored as text, so 0 becomes "0".
     */
    private static void handleProgressData(@NonNull CourseBean courseBean, @NonNull CourseProgressListBean courseProgressListBean) {
        courseBean.setWatchProgress(courseProgressListBean.getWatchProgress());
        courseBean.setWatchPercentage(courseProgressListBean.getWatchPercentage());
        courseBean.setWatchTime(courseProgressListBean.getWatchTime());
        courseBean.setlWatchPercentage(courseProgressListBean.getlWatchPercentage());
        courseBean.setlWatchTime(courseProgressListBean.getlWatchTime());
        courseBean.setrWatchPercentage(courseProgressListBean.getrWatchPercentage());
        courseBean.setrWatchTime(courseProgressListBean.getrWatchTime());
        courseBean.setvWatchPercentage(courseProgressListBean.getvWatchPercentage());
        courseBean.setvWatchTime(courseProgressListBean.getvWatchTime());
        courseBean.setmWatchPercentage(courseProgressListBean.getmWatchPercentage());
        courseBean.setmWatchTime(courseProgressListBean.getmWatchTime());
        courseBean.setOldDataStatus(courseProgressListBean.getOldDataStatus() + "");
        courseBean.setVideoTime(courseProgressListBean.getVideoTime() + "");
    }


    /**
     * Copies homework and progress fields from beans2 onto matching courses in chapterBeans,
     * matched by chapterId and then courseId. It does nothing unless both lists are non-empty.
     * Names, dates and other course data in chapterBeans are kept, and courses that appear in only
     * one list are left untouched.
     */
    public static void handleChapterData(List<ChapterBean> chapterBeans, List<ChapterBean> beans2) {
        if (CommonUtils2.isNotEmpty(chapterBeans) && CommonUtils2.isNotEmpty(beans2)) {
            for (ChapterBean chapterBean1 : chapterBeans) {
                for (ChapterBean chapterBean2 : beans2) {
                    if (chapterBean1.getChapterId() == chapterBean2.getChapterId()) {
                        for (CourseBean courseBean1 : chapterBean1.getCourseList()) {
                            for (CourseBean courseBean2 : chapterBean2.getCourseList()) {
                                if (courseBean1.getCourseId() == courseBean2.getCourseId()) {
                                    courseBean1.setHomeworkStatus(courseBean2.getHomeworkStatus());
                                    courseBean1.setHomeworkTime(courseBean2.getHomeworkTime());
                                    courseBean1.setTestPaperId(courseBean2.getTestPaperId());
                                    courseBean1.setDoTestPaperStatus(courseBean2.getDoTestPaperStatus());
                                    courseBean1.setDoTestPaperId(courseBean2.getDoTestPaperId());
                                    courseBean1.setAccuracy(courseBean2.getAccuracy());
                                    courseBean1.setRecite(courseBean2.getRecite());
                                    courseBean1.setWatchProgress(courseBean2.getWatchProgress());

                                    courseBean1.setWatchPercentage(courseBean2.getWatchPercentage());
                                    courseBean1.setWatchTime(courseBean2.getWatchTime());
                                    courseBean1.setlWatchPercentage(courseBean2.getlWatchPercentage());
                                    courseBean1.setlWatchTime(courseBean2.getlWatchTime());
                                    courseBean1.setrWatchPercentage(courseBean2.getrWatchPercentage());
                                    courseBean1.setrWatchTime(courseBean2.getrWatchTime());
                                    courseBean1.setvWatchPercentage(courseBean2.getvWatchPercentage());
                                    courseBean1.setvWatchTime(courseBean2.getvWatchTime());
                                    courseBean1.setmWatchPercentage(courseBean2.getmWatchPercentage());
                                    courseBean1.setmWatchTime(courseBean2.getmWatchTime());
                                    courseBean1.setOldDataStatus(courseBean2.getOldDataStatus());
                                    courseBean1.setVideoTime(courseBean2.getVideoTime());
                                    // Only the first course in beans2 with the same courseId is
                                    // copied; any later duplicates in that chapter are skipped.
                                    break;
                                }
                            }
                        }
                        // Once a chapter with the same id has been merged, the rest of beans2 is
                        // skipped, so a duplicated chapter id there is applied only once.
                        break;
                    }
                }
            }
        }
    }


    /**
     * 播放缓存的音频
     */
    public static void playAudioCache(int classId, long mCourseId, String customJson_,
                                      long skuId, String className, long chapterId, String chapterName,
                                      int chapterOrder, String video_length, String fileName) {
        // Narrowed to int because AudioAllBean and AudioInfo store course ids as int. The cast
        // keeps only the low 32 bits of the long.
        int courseId = (int) mCourseId;
        // The playlist is rebuilt only when there is no current audio data or when it belongs to
        // another class or course. Otherwise the existing playlist and its position are kept, and
        // only the audio page is opened.
        AudioAllBean allBean = TormeVelFrameHelper.getInstance().getAudioData();
        // 需重新设置
        if (allBean == null || classId != allBean.getClassId() || courseId != allBean.getCourseId()) {

            // The player is initialised before new data is built and stored, so playback of the
            // previous course is not mixed with the new list.
            TormeVelFrameHelper.getInstance().initAudioPlayer();

            // Collects this class's download tasks with down type 30 and status 400. They are kept
            // in the order the download map's values are iterated, and that order becomes the
            // playlist order.
            List<DownTaskEntity> list = new ArrayList<>();
            if (DuiaDownData.getDownTasks() != null) {
                Collection<DownTaskEntity> values = DuiaDownData.getDownTasks().values();
                for (DownTaskEntity entity : values) {
                    // The task stores its class id as text, so the int is turned into a string
                    // before comparing. For example, class 12 matches the text "12".
                    if (entity.getDownType() == 30
                            && entity.getClassID().equals("" + classId) &&
                            entity.getStatus() == 400) {
                        list.add(entity);
                    }
                }
            }

            // The task found by file name supplies the cover image URL from column1. When no task
            // is found, the URL stays empty and every playlist entry gets the encoded empty URL.
            DownTaskEntity downEntityByCoursId = DuiaDownData.getDownEntity(fileName);
            String classImgUrl = "";
            if (downEntityByCoursId != null) {
                classImgUrl = downEntityByCoursId.getColumn1();
            }
            // Gson returns null for null or empty input, and the setters from here on fall back to
            // the method's own arguments when the parsed bean is null.
            CourseExtraInfoBean courseExtraInfoBean = new Gson().fromJson(customJson_, CourseExtraInfoBean.class);
            ClassListBean mClassBean = TormeVelFrameHelper.findClassById(classId);
            // When the class is not in TormeVelFrameHelper's lists, studentClassId stays 0, and cs
            // and class type are not set on the entries.
            int studentClassId = 0;
            if (mClassBean != null) {
                studentClassId = mClassBean.getClassStudentId();
            }

            List<AudioInfo> audioInfos = new ArrayList<>();
            if (CommonUtils2.isNotEmpty(list)) {
                // Watch records are read only for a logged-in user. Otherwise the list stays null
                // and every entry starts with no stored position.
                List<VideoRecordingBean> allRecodingByClassId = null;
                if (UserInfoHelper.isLogin2()) {
                    allRecodingByClassId = CourseRecordHelper.getInstance().getVideoRecordingList(classId, (int) UserInfoHelper.getStudentId2());
                }
                for (int i = 0; i < list.size(); i++) {
                    DownTaskEntity entity = list.get(i);
                    // Each task's customJson gives [noteId, videoStatus, aiStatus]. Index 0 is
                    // used as the note id and index 2 as the AI status, while index 1 is not used
                    // here.
                    int[] audio = getAudioArguments(entity.getCustomJson());
                    AudioInfo info = new AudioInfo();
                    info.setCourseVideoId(entity.getDownUrl());
                    info.setChapterId((int) entity.getChapterId());
                    info.setChapterName(entity.getChapterName());
                    info.setCourseName(entity.getCourseName());
                    // Integer.parseInt throws NumberFormatException when the task's class id text
                    // is not a number, which ends the whole call.
                    info.setClassId(Integer.parseInt(entity.getClassID()));
                    info.setCourseId((int) entity.getCourseId());
                    info.setNoteId(audio[0]);
                    info.setImgUrl(ImageUrlUtils.encodeUrl(classImgUrl));
                    // Every entry gets the video length, sku id and class name passed in for the
                    // current course, not values from its own task.
                    info.setVideoLength(video_length);
                    info.setAiStatus(audio[2]);
                    info.setSkuId((int) skuId);
                    info.setClassName(className);
                    // A task whose classArg1 is 2 counts as an audited class and takes its own
                    // class id as the audit id; other tasks get 0. A logged-out user always gets
                    // 1, whatever the task holds.
                    info.setAuditClassId(entity.getClassArg1() == 2 ? Integer.parseInt(entity.getClassID()) : 0);
                    if (!UserInfoHelper.isLogin2()) {
                        info.setAuditClassId(1);
                    }
                    if (mClassBean != null) {
                        info.setCs(mClassBean.getCs());
                        info.setClassTypeId(mClassBean.getClassTypeId());
                    }
                    // Records store seconds and the player takes milliseconds: progress 90 and
                    // length 600 become position 90000 and duration 600000. When several records
                    // share this course id, the last one in the list sets the values.
                    if (CommonUtils2.isNotEmpty(allRecodingByClassId)) {
                        for (VideoRecordingBean bean : allRecodingByClassId) {
                            if (bean != null) {
                                if (bean.getClassScheduleCourseId() == entity.getCourseId()) {
                                    int progress = bean.getProgress();
                                    info.setPosition(progress * 1000);
                                    info.setDuration(bean.getVideoLength() * 1000);
                                }
                            }
                        }
                    }
                    // Sets the previous and next buttons from the index. A single entry has
                    // neither. With three entries the (hasLast, hasNext) pairs are (false, true),
                    // (true, true) and (true, false).
                    if (list.size() == 1) {
                        info.setHasLast(false);
                        info.setHasNext(false);
                    } else {
                        if (i == 0) {
                            info.setHasLast(false);
                        } else {
                            info.setHasLast(true);
                        }
                        if (i != (list.size() - 1)) {
                            info.setHasNext(true);
                        } else {
                            info.setHasNext(false);
                        }
                    }
                    audioInfos.add(info);
                }
            }

            // The header's AI status comes from the current course's customJson, index 2 of the
            // returned array. It stays 0 when that JSON is blank or has no ai value.
            int[] audio = getAudioArguments(customJson_);
            // AudioAllBean is a shared singleton. Every field set here overwrites what the
            // setClassAudioList methods or an earlier call left, including the playlist itself.
            AudioAllBean allBean1 = AudioAllBean.getInstance();
            allBean1.setCourseId(courseId);
            allBean1.setClassId(classId);
            allBean1.setCache(true);
            allBean1.setAiStatus(audio[2]);
            allBean1.setStudentClassId(studentClassId);

            // When customJson could not be parsed, the chapter id is used as fallback for all
            // three base ids and the schedule chapter id. The chapter name is used for both names,
            // course type 1, schedule id 0, and the chapter order as text for orderId.
            allBean1.setBaseScheduleChapterId(courseExtraInfoBean != null ? courseExtraInfoBean.getBaseScheduleChapterId() : (int) chapterId);
            allBean1.setBaseScheduleId(courseExtraInfoBean != null ? courseExtraInfoBean.getBaseScheduleId() : (int) chapterId);
            allBean1.setBaseScheduleLectureId(courseExtraInfoBean != null ? courseExtraInfoBean.getBaseScheduleLectureId() : (int) chapterId);
            allBean1.setClassCourseType(courseExtraInfoBean != null ? courseExtraInfoBean.getCourseType() : 1);
            allBean1.setScheduleUuid(courseExtraInfoBean != null ? courseExtraInfoBean.getScheduleUuid() : "");
            allBean1.setScheduleLectureUuid(courseExtraInfoBean != null ? courseExtraInfoBean.getScheduleLectureUuid() : "");
            allBean1.setScheduleLectureName(courseExtraInfoBean != null ? courseExtraInfoBean.getScheduleLectureName() : chapterName);
            allBean1.setScheduleId(courseExtraInfoBean != null ? courseExtraInfoBean.getScheduleId() : 0);
            allBean1.setScheduleChapterName(courseExtraInfoBean != null ? courseExtraInfoBean.getScheduleChapterName() : chapterName);
            allBean1.setScheduleChapterId(courseExtraInfoBean != null ? courseExtraInfoBean.getScheduleChapterId() : (int) chapterId);
            allBean1.setOrderId(courseExtraInfoBean != null ? courseExtraInfoBean.getOrderId() : chapterOrder + "");
            allBean1.setExamPoints(courseExtraInfoBean != null ? courseExtraInfoBean.getExamPoints() : "");
            // The audit id follows the task found by file name: its class id when classArg1 is 2,
            // otherwise 0. When no task was found, it is 1. A logged-out user is forced to 1, as
            // for the entries.
            if (downEntityByCoursId != null) {
                allBean1.setAuditClassId(downEntityByCoursId.getClassArg1() == 2 ? Integer.parseInt(downEntityByCoursId.getClassID()) : 0);
            } else {
                allBean1.setAuditClassId(1);
            }
            if (!UserInfoHelper.isLogin2()) {
                allBean1.setAuditClassId(1);
            }

            allBean1.setInfo(audioInfos);

            TormeVelFrameHelper.getInstance().setAudioData(allBean1);
        }

        // Runs on both branches, so a repeated call for the same class and course just reopens the
        // audio page with the playlist already held. The application context is used, so no
        // Activity is needed.
        TormeVelFrameHelper.getInstance().jumpAudioPage(AppContext.getApplication());
    }

    /**
     * 播放缓存的音频
     */
    public static void playAudioCache(ClassDownedBean classDownedBean) {
        // Unpacks a downloaded-class record into the full overload. The class id text must be
        // numeric, or parseInt throws before anything is played.
        playAudioCache(Integer.parseInt(classDownedBean.getClassID()),
                classDownedBean.getCourseId(), classDownedBean.getCustomJson(),
                classDownedBean.getSkuId(), classDownedBean.getClassName(),
                classDownedBean.getChapterId(), classDownedBean.getChapterName(),
                classDownedBean.getChapterOrder(), classDownedBean.getVideo_length(),
                classDownedBean.getFileName());
    }

    /**
     * @param extraBean
     * @param classId
     * @param courseId
     * @param recordingHashMap
     */
    public static void setClassAudioList(CourseExtraInfoBean extraBean, int classId,
                                         int courseId, Map<Integer, VideoRecordingBean> recordingHashMap,
                                         String classImgUrl, int auditClassId) {
        // Builds the playlist from the local database. The rows must belong to the audit class
        // when one is given, otherwise to the class, and must be marked bought with playType 7. No
        // ordering is set on the query, so the playlist follows the database's row order.
        AudioAllBean allBean = AudioAllBean.getInstance();
        ClassListBean mClassBean = TormeVelFrameHelper.findClassById(classId);

        QueryBuilder<CourseBean> courseBeanDaoQueryBuilder = DBHelper.getInstance().getDaoSession().getCourseBeanDao().queryBuilder();
        courseBeanDaoQueryBuilder.where(CourseBeanDao.Properties.ClassId.eq(auditClassId != 0 ? auditClassId : classId), CourseBeanDao.Properties.CourseIsBuy.eq(true), CourseBeanDao.Properties.PlayType.eq(7));
        List<CourseBean> courseBeans = courseBeanDaoQueryBuilder.list();

        List<AudioInfo> audioInfos = new ArrayList<>();
        if (CommonUtils2.isNotEmpty(courseBeans)) {
            for (int i = 0; i < courseBeans.size(); i++) {
                CourseBean courseBean = courseBeans.get(i);
                AudioInfo info = new AudioInfo();
                info.setCourseVideoId(courseBean.getCourseVideoId());
                info.setChapterId(courseBean.getChapterId());
                info.setChapterName(courseBean.getChapterName());
                info.setCourseName(courseBean.getCourseName());
                info.setClassId(courseBean.getClassId());
                info.setCourseId(courseBean.getCourseId());
                // getNotBean never returns null, so the id can be read directly. When the course's
                // extra JSON has no "note" object, the id stays at NoteBean's default.
                NoteBean noteBean = getNotBean(courseBean.getExtra());
                info.setNoteId(noteBean.getId());
                info.setImgUrl(ImageUrlUtils.encodeUrl(classImgUrl));
                info.setVideoLength(courseBean.getVideoLength());
                info.setAiStatus(courseBean.getAiStatus());
                // Every entry carries the caller's audit class id as given, including 0 for a
                // non-audited class.
                info.setAuditClassId(auditClassId);
                if (mClassBean != null) {
                    info.setSkuId(mClassBean.getSkuId());
                    info.setCs(mClassBean.getCs());
                    info.setClassTypeId(mClassBean.getClassTypeId());
                    info.setClassName(mClassBean.getClassTypeTitle());
                }

                // The map is keyed by boxed course id. A stored record converts its seconds to
                // milliseconds: progress 45 becomes position 45000.
                if (recordingHashMap != null) {
                    if (recordingHashMap.get(new Integer(courseBean.getCourseId())) != null) {
                        VideoRecordingBean bean = recordingHashMap.get(new Integer(courseBean.getCourseId()));
                        int progress = bean.getProgress();
                        info.setPosition(progress * 1000);
                        info.setDuration(bean.getVideoLength() * 1000);
                    }
                }
                if (courseBeans.size() == 1) {
                    info.setHasLast(false);
                    info.setHasNext(false);
                } else {
                    if (i == 0) {
                        info.setHasLast(false);
                    } else {
                        info.setHasLast(true);
                    }
                    if (i != (courseBeans.size() - 1)) {
                        info.setHasNext(true);
                    } else {
                        info.setHasNext(false);
                    }
                }
                audioInfos.add(info);
            }
        }
        allBean.setInfo(audioInfos);

        // The cache flag is true only when the recording map holds an entry for the course being
        // opened. A null map, or one without that course, gives false.
        if (recordingHashMap != null) {
            if (recordingHashMap.get(new Integer(courseId)) != null) {
                allBean.setCache(true);
            } else {
                allBean.setCache(false);
            }
        } else {
            allBean.setCache(false);

        }

        allBean.setCourseId(courseId);
        // The header reads extraBean fields directly, so extraBean must not be null here. The
        // class id again prefers the audit class when it is non-zero.
        allBean.setAiStatus(extraBean.ai);
        allBean.setClassId(auditClassId != 0 ? auditClassId : classId);
        allBean.setBaseScheduleChapterId(extraBean.baseScheduleChapterId);
        allBean.setBaseScheduleId(extraBean.baseScheduleId);
        allBean.setBaseScheduleLectureId(extraBean.baseScheduleLectureId);
        allBean.setClassCourseType(extraBean.courseType);
        if (mClassBean != null) {
            allBean.setStudentClassId(mClassBean.getClassStudentId());
        }
        allBean.setScheduleUuid(extraBean.scheduleUuid);
        allBean.setScheduleLectureUuid(extraBean.getScheduleLectureUuid());
        allBean.setScheduleLectureName(extraBean.scheduleLectureName);
        allBean.setScheduleId(extraBean.scheduleId);
        allBean.setScheduleChapterName(extraBean.scheduleChapterName);
        allBean.setScheduleChapterId(extraBean.getScheduleChapterId());
        allBean.setOrderId(extraBean.orderId);
        allBean.setExamPoints(extraBean.examPoints);
        allBean.setAuditClassId(auditClassId);

        TormeVelFrameHelper.getInstance().setAudioData(allBean);

    }

    /**
     * @param extraBean
     * @param classListBean
     * @param type
     * @return
     */
    public static Map<String, Object> getQBankParamsMap(CourseExtraInfoBean extraBean, ClassListBean classListBean, String type) {
        // Uses the same keys and -1 fallbacks as the LearnParamBean overload, with three
        // differences. The lecture value is a String. The attend class is always this class, and
        // user and student ids come from the logged-in user. isAttend is fixed at 1 because no
        // audit class is known here.
        Map<String, Object> customJson = new HashMap<>();
        customJson.put("scheduleSerialNum", CommonUtils2.isNotBlank(extraBean.getScheduleUuid()) ? extraBean.getScheduleUuid() : "-1");
        customJson.put("standardScheduleId", extraBean.getBaseScheduleId() != 0 ? extraBean.getBaseScheduleId() : -1);
        customJson.put("standardChapterId", extraBean.getBaseScheduleChapterId() != 0 ? extraBean.getBaseScheduleChapterId() : -1);
        customJson.put("standardLectureId", extraBean.getBaseScheduleLectureId() != 0 ? extraBean.getBaseScheduleLectureId() : -1);
        customJson.put("currentScheduleId", extraBean.getScheduleId());
        customJson.put("currentChapterId", extraBean.getScheduleChapterId());
        customJson.put("currentLectureId", type);
        customJson.put("attendClassId", classListBean.getClassId());
        customJson.put("lectureSerialNum", extraBean.getScheduleLectureUuid());
        customJson.put("isStandardClass", extraBean.getBaseScheduleLectureId() == 0 ? 2 : 1);
        customJson.put("userId", (int) UserInfoHelper.getUserId2());
        customJson.put("studentId", (int) UserInfoHelper.getStudentId2());
        customJson.put("studentClassId", classListBean.getClassStudentId());
        customJson.put("defaultClassId", classListBean.getClassId());
        customJson.put("classSource", extraBean.getTransNum());
        customJson.put("isAttend", 1);
        customJson.put("pointOfAI", getExamPointId(extraBean.getExamPoints()));
        customJson.put("courseOfAI", extraBean.getAi() == 1 ? 1 : 2);
        customJson.put("orderId", CommonUtils2.isNotBlank(extraBean.getOrderId()) ? extraBean.getOrderId() : -1);
        customJson.put("channel", CommonUtils2.isNotBlank(AppInfoHelper.getChannel2()) ? AppInfoHelper.getChannel2() : "oppo");
        customJson.put("version", AppUtils2.getVersionName(AppContext.getApplication()));
        customJson.put("appType", 1);
        customJson.put("platform", 1);
        return customJson;
    }

    /**
     * Builds a one-entry playlist for a single course and overwrites the shared AudioAllBean. The
     * chapter id is fixed at 1, and the chapter and course names come from the schedule names in
     * extraBean. The audit id is 0 and the cache flag is false.
     */
    public static void setClassAudioList(CourseExtraInfoBean extraBean, int classId, long courseId) {
        ClassListBean mClassBean = TormeVelFrameHelper.findClassById(classId);
        AudioAllBean allBean = AudioAllBean.getInstance();
        allBean.setCourseId((int) courseId);
        List<AudioInfo> audioInfos = new ArrayList<>();
        AudioInfo info = new AudioInfo();
        info.setCourseVideoId(extraBean.getVideoId());
        info.setChapterId(1);
        info.setChapterName(extraBean.scheduleChapterName);
        info.setCourseName(extraBean.scheduleLectureName);
        info.setClassId(classId);
        info.setCourseId((int) courseId);
        NoteBean noteBean = getNotBean(extraBean.getExtra());
        info.setNoteId(noteBean.getId());
        info.setAuditClassId(0);
        if (mClassBean != null) {
            info.setImgUrl(ImageUrlUtils.encodeUrl(mClassBean.getClassTypeCoverWebUrl()));
            info.setSkuId(mClassBean.getSkuId());
            info.setCs(mClassBean.getCs());
            info.setClassTypeId(mClassBean.getClassTypeId());
            info.setClassName(mClassBean.getClassTypeTitle());
        }
        // The saved record for the logged-in student sets the start position. For example,
        // progress 120 means playback starts at 120000 ms. Without a record the entry starts from
        // the beginning.
        VideoRecordingBean bean = CourseRecordHelper.getInstance().getRecordById(classId, courseId, (int) UserInfoHelper.getStudentId2());
        if (bean != null) {
            int progress = bean.getProgress();
            info.setPosition(progress * 1000);
            info.setDuration(bean.getVideoLength() * 1000);
        }
        info.setHasLast(false);
        info.setHasNext(false);
        audioInfos.add(info);

        allBean.setAiStatus(extraBean.ai);
        allBean.setClassId(classId);
        allBean.setBaseScheduleChapterId(extraBean.baseScheduleChapterId);
        allBean.setBaseScheduleId(extraBean.baseScheduleId);
        allBean.setBaseScheduleLectureId(extraBean.baseScheduleLectureId);
        allBean.setClassCourseType(extraBean.courseType);
        if (mClassBean != null) {
            allBean.setStudentClassId(mClassBean.getClassStudentId());
        }
        allBean.setScheduleUuid(extraBean.scheduleUuid);
        allBean.setScheduleLectureUuid(extraBean.getScheduleLectureUuid());
        allBean.setScheduleLectureName(extraBean.scheduleLectureName);
        allBean.setScheduleId(extraBean.scheduleId);
        allBean.setScheduleChapterName(extraBean.scheduleChapterName);
        allBean.setScheduleChapterId(extraBean.getScheduleChapterId());
        allBean.setOrderId(extraBean.orderId);
        allBean.setExamPoints(extraBean.examPoints);
        allBean.setCache(false);
        allBean.setAuditClassId(0);
        allBean.setInfo(audioInfos);

        TormeVelFrameHelper.getInstance().setAudioData(allBean);

    }


    /**
     * @param extraBean
     * @param snapBean
     */
    public static void setClassAudioList(CourseExtraInfoBean extraBean, VideoRecordingBean snapBean) {
        // Same one-entry playlist as the overload above, but the class, course and names come from
        // the watch record. Its progress and length are used directly, with no database lookup,
        // and are converted from seconds to milliseconds below.
        ClassListBean mClassBean = TormeVelFrameHelper.findClassById(snapBean.getClassId());
        AudioAllBean allBean = AudioAllBean.getInstance();
        allBean.setCourseId(snapBean.getClassScheduleCourseId().intValue());
        List<AudioInfo> audioInfos = new ArrayList<>();
        AudioInfo info = new AudioInfo();
        info.setCourseVideoId(extraBean.getVideoId());
        info.setChapterId(1);
        info.setChapterName(snapBean.getChapterName());
        info.setCourseName(snapBean.getCourseName());
        info.setClassId(snapBean.getClassId());
        info.setCourseId(snapBean.getClassScheduleCourseId().intValue());
        NoteBean noteBean = getNotBean(extraBean.getExtra());
        info.setNoteId(noteBean.getId());
        info.setAuditClassId(0);
        if (mClassBean != null) {
            info.setImgUrl(ImageUrlUtils.encodeUrl(mClassBean.getClassTypeCoverWebUrl()));
            info.setSkuId(mClassBean.getSkuId());
            info.setCs(mClassBean.getCs());
            info.setClassTypeId(mClassBean.getClassTypeId());
            info.setClassName(mClassBean.getClassTypeTitle());
        }
        info.setPosition(snapBean.getProgress() * 1000);
        info.setDuration(snapBean.getVideoLength() * 1000);
        info.setHasLast(false);
        info.setHasNext(false);
        audioInfos.add(info);

        allBean.setAiStatus(extraBean.ai);
        allBean.setClassId(snapBean.getClassId());
        allBean.setBaseScheduleChapterId(extraBean.baseScheduleChapterId);
        allBean.setBaseScheduleId(extraBean.baseScheduleId);
        allBean.setBaseScheduleLectureId(extraBean.baseScheduleLectureId);
        allBean.setClassCourseType(extraBean.courseType);
        if (mClassBean != null) {
            allBean.setStudentClassId(mClassBean.getClassStudentId());
        }
        allBean.setScheduleUuid(extraBean.scheduleUuid);
        allBean.setScheduleLectureUuid(extraBean.getScheduleLectureUuid());
        allBean.setScheduleLectureName(extraBean.scheduleLectureName);
        allBean.setScheduleId(extraBean.scheduleId);
        allBean.setScheduleChapterName(extraBean.scheduleChapterName);
        allBean.setScheduleChapterId(extraBean.getScheduleChapterId());
        allBean.setOrderId(extraBean.orderId);
        allBean.setExamPoints(extraBean.examPoints);
        allBean.setCache(false);
        allBean.setAuditClassId(0);

        allBean.setInfo(audioInfos);

        TormeVelFrameHelper.getInstance().setAudioData(allBean);

    }

    /**
     * 根据课程id播放课程
     *
     * @param courseId
     */
    public static void playCourseVideoByCourseId(int courseId) {
        // Uses the first database row with this course id and the class it belongs to. When either
        // is missing, it returns without any message. The extra info is fetched asynchronously,
        // and playback starts only from the success callback.
        CourseBean courseBean = getCourseById(courseId);
        if (courseBean == null) {
            return;
        }
        ClassListBean mClassBean = TormeVelFrameHelper.findClassById(courseBean.getClassId());
        if (mClassBean == null) {
            return;
        }
        TormeVelFrameHelper.getCourseExtraInfo(courseBean.getCourseId(), mClassBean.getClassStudentId(), mClassBean.getClassTypeId(), new MVPModelCallbacks<CourseExtraInfoBean>() {
            @Override
            public void onSuccess(CourseExtraInfoBean data) {
                if (data == null) {
                    return;
                }
                // The class type is compared ignoring case. In an interview class, a course of
                // type 2 only shows a message and does not play; other types open through
                // LivingVodHelperProxy. Every other class type goes to playCourseLiving with the
                // class's chat, red-packet and sku settings.
                if ("INTERVIEW_CLASS".equalsIgnoreCase(data.getClassType())) {
                    int isMNCourse = courseBean.getType();
                    if (isMNCourse == 2) {
                        ToastUtils2.showMessage("请到官网上课");
                        return;
                    }
                    LivingVodHelperProxy.toMNChapterLiving(courseBean.getClassId(), courseBean.getCourseId(), data);
                    AnalyticsEvents.enterCourseLiving("班级小班课课表", "1");
                } else {
                    TormeVelFrameHelper.playCourseLiving(false, 0, courseBean.getClassId(), courseBean.getCourseId(),
                            mClassBean.getClassTypeTitle(), courseBean.getChapterName(), courseBean.getCourseName(),
                            null, null, String.valueOf(mClassBean.getClassTypeId()),
                            mClassBean.getClassChat() == 1, mClassBean.getRedpackNotice(), data.getType(), data, mClassBean.getSkuId());
                    AnalyticsEvents.enterCourseLiving("正课预约弹框", "1");
                }

            }

            // Errors and server exceptions are ignored, so a failed fetch ends without any
            // feedback to the user.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * Copies the last progress, maximum progress and video length from the stored record into the
     * bean before jumping to the replay. Without a record, those fields keep whatever the caller
     * set.
     */
    public static void handleMockToRecord(APPLivingVodBean APPLivingVodBean) {
        VideoRecordingBean recordById = CourseRecordHelper.getInstance().getRecordById(APPLivingVodBean.classID,
                APPLivingVodBean.courseId, APPLivingVodBean.studentId);
        if (recordById != null) {
            APPLivingVodBean.lastProgress = recordById.getProgress();
            APPLivingVodBean.lastMaxProgress = recordById.getMaxProgress();
            APPLivingVodBean.lastVideoLength = recordById.getVideoLength();
        }
        APPLivingVodHelper.jumpLivingHuiFang(APPLivingVodBean);
    }

    /**
     * Accepts two input forms. One is a "customJson" extra parsed into
     * VideoTJByCourseExtrainfoBean; the other is separate extras. Either way, a student id of 0
     * ends the call without uploading. The collected values go into one RecordUploadEntity for
     * CourseRecordHelper.
     */
    public static void handleCourseRecordReceiver(Intent intent) {
        String customJson_ = intent.getStringExtra("customJson");
        int uid;
        int classId;
        int lastVideoLength;
        int lastMaxProgress;
        int courseId;
        int userId;
        String courseName;
        String chapterName;
        int type;
        int isAuditClass;
        String lectureType;
        if (CommonUtils2.isNotBlank(customJson_)) {
            VideoTJByCourseExtrainfoBean courseExtra = new Gson().fromJson(customJson_, VideoTJByCourseExtrainfoBean.class);
            // In the JSON form, the student and user ids come from the logged-in user, not from
            // the intent.
            uid = (int) UserInfoHelper.getStudentId2();
            if (uid == 0) {
                return;
            }
            userId = (int) UserInfoHelper.getUserId2();
            classId = courseExtra.getClassId();
            // The JSON carries the length in milliseconds, and the record stores whole seconds,
            // for example 125500 becomes 125. The course id is narrowed from long to int.
            lastVideoLength = (int) (courseExtra.getVideoTimeByMillisecond() / 1000);
            lastMaxProgress = courseExtra.getMaxProgress();
            courseId = (int) (courseExtra.getCourseId());
            courseName = courseExtra.getCourseName();
            chapterName = courseExtra.getChapterName();
            lectureType = "" + courseExtra.getType();
            // The JSON form always starts with record type 1. The extras form reads "type", which
            // defaults to 1.
            type = 1;
            isAuditClass = courseExtra.getIsSitInOnLesson();
        } else {
            uid = intent.getIntExtra("studentId", 0);
            if (uid == 0) {
                return;
            }
            userId = intent.getIntExtra("userId", 0);
            classId = intent.getIntExtra("classId", 0);
            lastVideoLength = intent.getIntExtra("lastVideoLength", 0);
            lastMaxProgress = intent.getIntExtra("lastMaxProgress", 0);
            courseId = intent.getIntExtra("courseId", 0);
            courseName = intent.getStringExtra("courseName");
            chapterName = intent.getStringExtra("chapterName");
            lectureType = intent.getStringExtra("lectureType");
            type = intent.getIntExtra("type", 1);
            // The default is -1 rather than 0, so a missing extra is simply not 1 and never
            // switches the record to type 2.
            isAuditClass = intent.getIntExtra("isSitInOnLesson", -1);
        }
        // Both input forms take watchProgress and isFinish from the intent extras, even when the
        // other values came from JSON.
        int watchProgress = intent.getIntExtra("watchProgress", 0);
        int isFinish = intent.getIntExtra("isFinish", 0);
        // A finished view records the maximum progress as the full length. For example, length 600
        // with max 420 is uploaded as max 600.
        if (isFinish == 1) {
            lastMaxProgress = lastVideoLength;
        }
        // A lesson sat in on always uploads as type 2, overriding the type read from JSON or
        // extras.
        if (isAuditClass == 1) {
            type = 2;
        }
        RecordUploadEntity entity = new RecordUploadEntity();
        entity.setStudentId(uid);
        entity.setClassId(classId);
        entity.setClassScheduleCourseId(courseId);
        entity.setVideoLength(lastVideoLength);
        entity.setWatchProgress(watchProgress);
        entity.setMaxProgress(lastMaxProgress);
        entity.setIsFinish(isFinish);
        entity.setType(type);
        entity.setLectureType(lectureType);
        CourseRecordHelper.getInstance().uploadRecord(userId, entity, courseName, chapterName);
    }


    /**
     * 根据观看记录播放视频
     *
     * @param snapBean
     */
    public static void playVideoByRecord(final VideoRecordingBean snapBean, final CourseExtraInfoBean extraBean) {
        // Without extra info nothing plays, and only a short fixed message is shown. The
        // snapshot's progress, maximum and length are in seconds.
        if (extraBean != null) {
            int progress = snapBean.getProgress();
            int maxProgress = snapBean.getMaxProgress();
            int length = snapBean.getVideoLength();

            DownTaskEntity downById = null;
            // For any type other than 96, the download map is searched for a task with the same
            // class id and a download URL equal to the lecture id. The first such task is used.
            // Type 96 never uses a download.
            if (extraBean.getType() != 96) {
                Collection<DownTaskEntity> downTasks = DuiaDownData.getDownTasks().values();
                for (DownTaskEntity entity : downTasks) {
                    if (CommonUtils2.isSameString("" + snapBean.getClassId(), entity.getClassID()) && CommonUtils2.isSameString(extraBean.getCourseLectureId(), entity.getDownUrl())) {
                        downById = entity;
                        break;
                    }
                }
            }
            // Picks the source and player type. Type 96 plays extraBean's video id with type 2. A
            // matching task with status 400 plays its local file with column2 and type 3.
            // Otherwise the lecture id text is used with type 1.
            String pathOrUrl = extraBean.getType() == 96 ? extraBean.getVideoId() : (downById != null && 400 == downById.getStatus()) ? downById.getFilePath() : extraBean.getCourseLectureId() + "";
            String column2 = (downById != null && 400 == downById.getStatus()) ? downById.getColumn2() : "";
            int type = extraBean.getType() == 96 ? 2 : (downById != null && 400 == downById.getStatus()) ? 3 : 1;
            // Builds the statistics bean. A record of type 2 sets the first flag to 1 and the
            // second to 1; any other type gives -1 and 0. The lecture id must be numeric text, or
            // parseInt throws. The length is converted from seconds to milliseconds.
            VideoTJByCourseExtrainfoBean videoTJEntity = new VideoTJByCourseExtrainfoBean(snapBean.getType() == 2 ? 1 : -1, snapBean.getCourseName(), snapBean.getChapterName(),
                    snapBean.getClassId(), snapBean.getType() == 2 ? 1 : 0,
                    snapBean.getClassScheduleCourseId(), Integer.parseInt(extraBean.getCourseLectureId()), extraBean.getType(),
                    length * 1000, maxProgress, extraBean
            );
            // The schedule lecture name is used as the title; when it is blank, the course name
            // from the record is used.
            String title = extraBean.scheduleLectureName;
            if (!CommonUtils2.isNotBlank(title)) {
                title = snapBean.getCourseName();
            }

            // The controller gets the length and progress in seconds as stored, plus the
            // statistics bean serialized to JSON.
            VideoTransferHelper.getInstance().gotoVideoPlay(new VideoCustomController(snapBean.getClassScheduleCourseId(), title,
                    length, progress, type, pathOrUrl, column2, new Gson().toJson(videoTJEntity)));
        } else {
            ToastUtils2.showShortText("数据异常");
        }
    }

    /**
     * 播放离线课程
     */
    public static void playVideoOffline(@NonNull DownTaskEntity downTaskEntity) {
        String filePath = downTaskEntity.getFilePath();
        String column2 = downTaskEntity.getColumn2();
        // The task's video length text is converted by DateUtils. That number is given to the
        // player controller as is, and multiplied by 1000 for the statistics bean.
        int totalDuration = DateUtils.parseHoursMinutesToMinutes(downTaskEntity.getVideo_videoLength());

        // The task's class id text must be numeric. Without a stored record, playback starts at 0
        // with a maximum of 0.
        VideoRecordingBean recordBean = CourseRecordHelper.getInstance().getRecordById(Integer.parseInt(downTaskEntity.getClassID()), downTaskEntity.getCourseId(), (int) UserInfoHelper.getStudentId2());
        int progress = 0;
        int maxProgress = 0;
        if (recordBean != null) {
            progress = recordBean.getProgress();
            maxProgress = recordBean.getMaxProgress();
        }
        // customJson is parsed only when it is not blank. Otherwise extraBean stays null, and the
        // statistics bean is built with a null extra.
        CourseExtraInfoBean extraBean = CommonUtils2.isNotBlank(downTaskEntity.getCustomJson()) ? new Gson().fromJson(downTaskEntity.getCustomJson(), CourseExtraInfoBean.class) : null;

        VideoTJByCourseExtrainfoBean videoTJEntity;
        // The download URL is parsed as the lecture id, so it must be numeric text, and the
        // lecture type is fixed at 99. classArg1 == 2 sets the audit flags to 1 and 1; any other
        // value gives -1 and 0.
        videoTJEntity = new VideoTJByCourseExtrainfoBean(downTaskEntity.getClassArg1() == 2 ? 1 : -1, downTaskEntity.getCourseName(), downTaskEntity.getChapterName(),
                Integer.parseInt(downTaskEntity.getClassID()), downTaskEntity.getClassArg1() == 2 ? 1 : 0,
                downTaskEntity.getCourseId(), Integer.parseInt(downTaskEntity.getDownUrl()), 99,
                totalDuration * 1000, maxProgress, extraBean);

        // The title is chosen in this order: the schedule lecture name, then the record's course
        // name, then the task's course name.
        String title = extraBean != null ? extraBean.scheduleLectureName : null;
        if (!CommonUtils2.isNotBlank(title)) {
            title = recordBean != null ? recordBean.getCourseName() : downTaskEntity.getCourseName();
        }

        // Offline playback always uses player type 3 with the local file path and the task's
        // column2.
        VideoTransferHelper.getInstance().gotoVideoPlay(new VideoCustomController(downTaskEntity.getCourseId(), title, totalDuration, progress, 3, filePath, column2, new Gson().toJson(videoTJEntity)
        ));
    }

    /**
     * Returns the first row with this course id, or null when there is none. The query has no
     * ordering, so when several rows share a course id, which one comes back depends on the
     * database.
     */
    public static CourseBean getCourseById(int courseId) {
        QueryBuilder<CourseBean> courseBeanDaoQueryBuilder = DBHelper.getInstance().getDaoSession().getCourseBeanDao().queryBuilder();
        courseBeanDaoQueryBuilder.where(CourseBeanDao.Properties.CourseId.eq(courseId));
        List<CourseBean> courseBeans = courseBeanDaoQueryBuilder.list();
        if (CommonUtils2.isNotEmpty(courseBeans)) {
            return courseBeans.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the class's course type only when it is 1 or 0. An unknown class, or any other
     * stored value, gives -1.
     */
    public static int findCourseType(int classId) {
        ClassListBean classListBean = TormeVelFrameHelper.findClassById(classId);
        if (classListBean != null) {
            if (classListBean.getCourseType() == 1) {
                return 1;
            }
            if (classListBean.getCourseType() == 0) {
                return 0;
            }
        }
        return -1;
    }

    /**
     * A class whose course type is 1 opens SpecialActivity, and any other opens
     * CourseHomeActivity. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen, and
     * CLEAR_TOP removes screens above an existing instance.
     */
    public static void jumpTormeVelActivity(Context context, String classJson) {
        ClassListBean classListBean = new Gson().fromJson(classJson, ClassListBean.class);
        Intent intent;
        if (classListBean.getCourseType() == 1) {
            intent = new Intent(context, SpecialActivity.class);
        } else {
            intent = new Intent(context, CourseHomeActivity.class);
        }
        intent.putExtra("classBean", classListBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void jumpClassChangeActivity(Context context) {
        // The web page address is built from the "mlist" base URL plus the app type and a fixed os
        // value of 2. The page then opens in ClassChangeWebActivity.
        String url = NewWapLoginUrlUtil.getBaseUrl("mlist") + "exchangecourse/input?appType=" + AppInfoHelper.getAppType2() + "&os=2";
        Intent intent = new Intent(context, ClassChangeWebActivity.class);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void jumpBaoxianActivity() {
        // The intent comes from SchemeHelper for a fixed numeric code. The two extras are added
        // before it is started from the application context.
        Intent intent = SchemeHelper.createSchemeIntent(61552, null);
        intent.putExtra("h5js", 1);
        intent.putExtra("projectType", 3);
        AppContext.getApplication().startActivity(intent);
    }

    public static void jumpInsuranceVideoActivity(String url, String urlType) {
        Intent intent = new Intent(AppContext.getApplication(), InsuranceVideoActivity.class);
        // NEW_TASK is needed because the start goes through the application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("urlType", urlType);
        AppContext.getApplication().startActivity(intent);
    }

    public static void jumpMyNewsActivity() {
        Intent intent = new Intent(AppContext.getApplication(), MyNewsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    public static void toQueryResult(int skuId, int extType) {
        // The free-login request carries the sku as text, the payment app type and the extra type.
        // WapJumpUtils turns it into the URL for page "58", and the skuId and extType are passed
        // to the web screen too.
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setSku("" + skuId);
        wapLoginFree.setAppType(PayCreater.getInstance().appType);
        wapLoginFree.setExtType(extType);
        String url = WapJumpUtils.getWapUrl("58", wapLoginFree);
        Intent intent = new Intent(AppContext.getApplication(), QueryResultWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("skuId", skuId);
        intent.putExtra("extType", extType);
        AppContext.getApplication().startActivity(intent);
    }

    /**
     * Parses the exam-points JSON array and collects each entry's id as a Long. For example,
     * entries with ids 5 and 9 give [5, 9]. Blank text gives an empty list.
     */
    public static ArrayList<Long> getExamPointId(String examPoints) {
        ArrayList<Long> strings = new ArrayList<>();
        try {
            if (CommonUtils2.isNotBlank(examPoints)) {
                Gson gson = new Gson();
                List<ExamPointsEntity> entities = gson.fromJson(examPoints, new TypeToken<List<ExamPointsEntity>>() {
                }.getType());

                if (CommonUtils2.isNotEmpty(entities)) {
                    for (ExamPointsEntity entity : entities) {
                        // Any failure, in parsing the JSON or in building a Long here, is
                        // swallowed. The list built up to that point is returned, which may be
                        // empty or partial.
                        long aLong = new Long(entity.getEpId());
                        strings.add(aLong);
                    }
                }
            }
        } catch (Exception ignore) {

        }
        return strings;
    }

    /**
     * Reads the "video" object nested inside the extra JSON. It returns null when extra is blank
     * or has no "video" text. Otherwise it returns a NoteBean that holds status and id only where
     * the JSON has them. There is no try/catch here, so a parse exception from malformed text
     * reaches the caller.
     */
    public static NoteBean getVideoBean(String extra) {
        if (CommonUtils2.isNotBlank(extra)) {
            JSONObject jsonObject = JSON.parseObject(extra);
            if (jsonObject != null && CommonUtils2.isNotBlank(jsonObject.getString("video"))) {
                NoteBean NoteBean = new NoteBean();
                JSONObject note = JSON.parseObject(jsonObject.getString("video"));
                if (note != null && note.getInteger("status") != null) {
                    NoteBean.setStatus(note.getInteger("status"));
                }
                if (note != null && note.getInteger("id") != null) {
                    NoteBean.setId(note.getInteger("id"));
                }
                return NoteBean;
            }
        }
        return null;
    }

    /**
     * Same parsing as getVideoBean but for the "note" object, and it always returns a bean. A
     * blank extra or a missing note gives an empty NoteBean whose fields keep their defaults.
     */
    public static NoteBean getNotBean(String extra) {
        NoteBean NoteBean = new NoteBean();
        if (CommonUtils2.isNotBlank(extra)) {
            JSONObject jsonObject = JSON.parseObject(extra);
            if (jsonObject != null && CommonUtils2.isNotBlank(jsonObject.getString("note"))) {
                JSONObject note = JSON.parseObject(jsonObject.getString("note"));
                if (note != null && note.getInteger("status") != null) {
                    NoteBean.setStatus(note.getInteger("status"));
                }
                if (note != null && note.getInteger("id") != null) {
                    NoteBean.setId(note.getInteger("id"));
                }
            }
        }
        return NoteBean;
    }

    /**
     * Returns three ints in a fixed order: [noteId, videoStatus, audioStatus]. noteId is the id
     * inside the "video" object, not "note". audioStatus is the course's ai value. Anything
     * missing stays 0, so a blank customJson gives [0, 0, 0].
     */
    private static int[] getAudioArguments(String customJson) {
        int noteId = 0;
        int videoStatus = 0;
        int audioStatus = 0;
        if (CommonUtils2.isNotBlank(customJson)) {
            CourseExtraInfoBean courseExtraInfoBean = new Gson().fromJson(customJson, CourseExtraInfoBean.class);
            if (courseExtraInfoBean != null) {
                audioStatus = courseExtraInfoBean.getAi();
                if (CommonUtils2.isNotBlank(courseExtraInfoBean.getExtra())) {
                    JSONObject jsonObject = JSON.parseObject(courseExtraInfoBean.getExtra());
                    if (jsonObject != null && CommonUtils2.isNotBlank(jsonObject.getString("video"))) {
                        JSONObject video = JSON.parseObject(jsonObject.getString("video"));
                        videoStatus = video != null && video.getInteger("status") != null ? video.getInteger("status") : 0;
                        noteId = video != null && video.getInteger("id") != null ? video.getInteger("id") : 0;
                    }
                }
            }
        }
        return new int[]{noteId, videoStatus, audioStatus};
    }

    /**
     * Joins the exam-point ids with commas and no trailing comma. Ids 5 and 9 give "5,9", one id
     * gives "5", and blank text gives "". A parse failure is swallowed and returns the text built
     * so far.
     */
    public static String getExamPointIds(String examPoints) {
        String strings = "";
        try {
            if (CommonUtils2.isNotBlank(examPoints)) {
                Gson gson = new Gson();
                List<ExamPointsEntity> entities = gson.fromJson(examPoints, new TypeToken<List<ExamPointsEntity>>() {
                }.getType());

                if (CommonUtils2.isNotEmpty(entities)) {
                    for (int i = 0; i < entities.size(); i++) {
                        if (i == entities.size() - 1) {
                            strings += entities.get(i).getEpId();
                        } else {
                            strings += entities.get(i).getEpId() + ",";
                        }
                    }
                }
            }
        } catch (Exception ignore) {

        }
        return strings;
    }


    /**
     * Sends a statistics request with the sku narrowed to int, the given share snapshot and log
     * type, and the user id as text. The callback is null, so the result is never read.
     */
    public static void MockExamTongJi(String shareSnap, String logType) {
        AIMockStatisticRequestEntity statisticRequestEntity = new AIMockStatisticRequestEntity();
        statisticRequestEntity.skuCode = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        statisticRequestEntity.activityUid = shareSnap;
        statisticRequestEntity.buryPosition = logType;
        statisticRequestEntity.userId = UserInfoHelper.getUserId2() +"";
        ReuseTormeVelApi.mockAIStatistic(statisticRequestEntity,null);
    }

    /**
     * Package-private entry used by syncCourseRecord's callbacks after the course-record upload
     * finishes.
     */
    static void uploadPendingClassRecords() {
        uploadDBClassRecord();
    }

    /**
     * Uploads courseware records and then textbook records for the logged-in user. Both calls
     * start in this order, whatever the courseware upload's outcome.
     */
    private static void uploadDBClassRecord() {
        CourseWareRecordHelper.getInstance().uploadDBClassRecord((int) UserInfoHelper.getUserId2(), (int) UserInfoHelper.getStudentId2(), null);
        TBookRecordHelper.getInstance().uploadDBClassRecord((int) UserInfoHelper.getStudentId2());
    }

    /**
     * Uploads the stored course-video records first. Success, error and server exception each then
     * start the courseware and textbook uploads, so those always follow the video upload, whatever
     * its result.
     */
    public static void syncCourseRecord() {
        CourseRecordHelper.getInstance().uploadDBClassRecord((int) UserInfoHelper.getUserId2(),
                (int) UserInfoHelper.getStudentId2(), new MVPModelCallbacks<List<VideoRecordingBean>>() {

            @Override
            public void onSuccess(List<VideoRecordingBean> list) {
                uploadPendingClassRecords();
            }

            @Override
            public void onError(Throwable t) {
                uploadPendingClassRecords();
            }

            @Override
            public void onException(BaseModel baseModel) {
                uploadPendingClassRecords();
            }
        });
    }


    public static TimeMangerEntity handleCourseTimeTip(long courseDate) {
        // Returns the earliest not-yet-started course as a time entity, or null when no stored
        // course qualifies.
        QueryBuilder<CourseBean> courseBeanDaoQueryBuilder = DBHelper.getInstance().getDaoSession().getCourseBeanDao().queryBuilder();
        // Only courses with status 0, marked as bought and dated on or after the given day are
        // candidates for the time tip. The stored date is "yyyy-MM-dd" text, so the day is
        // compared in the same form.
        courseBeanDaoQueryBuilder.where(CourseBeanDao.Properties.CourseStatus.eq(0), CourseBeanDao.Properties.CourseIsBuy.eq(1), CourseBeanDao.Properties.CourseDate.ge(DateUtils.formatMillis(courseDate, "yyyy-MM-dd")));
        List<CourseBean> courseList = courseBeanDaoQueryBuilder.list();
        if (CommonUtils2.isNotEmpty(courseList)) {
            // Sorts in ascending order by the course date joined with its start time, both
            // converted to milliseconds, so index 0 is the earliest start.
            Collections.sort(courseList, new Comparator<CourseBean>() {
                @Override
                @SuppressLint("NewApi")
                public int compare(CourseBean o1, CourseBean o2) {
                    return Long.compare(DateUtils.parseDateTime(DateUtils.parseDateToMillis(o1.getCourseDate(), "yyyy-MM-dd"), o1.getCourseStartTime()), DateUtils.parseDateTime(DateUtils.parseDateToMillis(o2.getCourseDate(), "yyyy-MM-dd"), o2.getCourseStartTime()));
                }
            });
            // The entity's id is the database row id as text. The real time is the same
            // date-plus-start-time millis used for sorting.
            CourseBean courseBean = courseList.get(0);
            if (courseBean != null) {
                TimeMangerEntity timeMangerEntity = new TimeMangerEntity();
                timeMangerEntity.setId(courseBean.getId().toString());
                timeMangerEntity.setRealTime(DateUtils.parseDateTime(DateUtils.parseDateToMillis(courseBean.getCourseDate(), "yyyy-MM-dd"), courseBean.getCourseStartTime()));
                return timeMangerEntity;
            }
        }
        return null;
    }

    /**
     * When the pay-terms status is 1, a dialog is shown and true is returned so the caller can
     * stop. Confirming the dialog opens the payment order and finishes the activity. Any other
     * status shows nothing and returns false.
     */
    public static boolean showPayTermsStatusDialog(final FragmentActivity activity, final ClassListBean classListBean) {
        if (classListBean.getPayTermsStatus() == 1) {
            PayBuKuanDialog.newInstance().setConfirmListener(new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    PayInstalmentHelper.jumpToPaymentOrder(activity, classListBean.getOrderId() + "");
                    activity.finish();
                }
            }).show(activity.getSupportFragmentManager(), "");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when the interval is unchanged. Otherwise it updates the given bean and then
     * the matching bean in the cached class lists, so both agree. The updated lists are saved
     * asynchronously and pushed back to TormeVelFrameHelper.
     */
    public static void handleDownloadInterval(ClassListBean classListBean, int interval) {
        if (classListBean.getDownloadInterval() != interval) {
            classListBean.setDownloadInterval(interval);
            // App type 1 keeps separate current and past class lists. The current list is searched
            // first, and the past list is searched only when no current class matched.
            if (AppInfoHelper.getAppType2() == 1) {
                boolean isFinished = false;
                List<ClassListBean> workLists = TormeVelFrameHelper.getInstance().getWorkLists();
                if (CommonUtils2.isNotEmpty(workLists)) {
                    for (ClassListBean bean : workLists) {
                        if (bean.getClassId() == classListBean.getClassId()) {
                            bean.setDownloadInterval(interval);
                            isFinished = true;
                            break;
                        }
                    }
                    // The whole current list is saved under the "_work" suffix and set again, even
                    // when no class matched. setClassLists() then runs after the new list is in
                    // place.
                    CourseListCache.saveClassListAsync(AppContext.getApplication(), new Gson().toJson(workLists), "_work");
                    TormeVelFrameHelper.getInstance().setWorkLists(workLists);
                    TormeVelFrameHelper.getInstance().setClassLists();
                }
                // Past classes are updated only when no current class had this id. The past list
                // is then saved under "_past" and set again in the same way.
                if (!isFinished) {
                    List<ClassListBean> pastLists = TormeVelFrameHelper.getInstance().getPastLists();
                    if (CommonUtils2.isNotEmpty(pastLists)) {
                        for (ClassListBean bean : pastLists) {
                            if (bean.getClassId() == classListBean.getClassId()) {
                                bean.setDownloadInterval(interval);
                                break;
                            }
                        }
                        CourseListCache.saveClassListAsync(AppContext.getApplication(), new Gson().toJson(pastLists), "_past");
                        TormeVelFrameHelper.getInstance().setPastLists(pastLists);
                        TormeVelFrameHelper.getInstance().setClassLists();
                    }
                }
            } else {
                // Other app types keep a single class list. It is updated, saved with an empty
                // suffix and set again.
                List<ClassListBean> classListBeans = TormeVelFrameHelper.getClassList();
                if (CommonUtils2.isNotEmpty(classListBeans)) {
                    for (ClassListBean bean : classListBeans) {
                        if (bean.getClassId() == classListBean.getClassId()) {
                            bean.setDownloadInterval(interval);
                            break;
                        }
                    }
                    CourseListCache.saveClassListAsync(AppContext.getApplication(), new Gson().toJson(classListBeans), "");
                    TormeVelFrameHelper.getInstance().setClassLists(classListBeans);
                }
            }
        }
    }

    /**
     * Returns the stored record as JSON, or null when there is no record for this class, course
     * and student.
     */
    public static String getVideoRecordById(int classId, long courseId, int studentId) {
        VideoRecordingBean bean = CourseRecordHelper.getInstance().getRecordById(classId, courseId, studentId);
        if (bean != null) {
            return new Gson().toJson(bean);
        }
        return null;
    }


    /**
     * Parses the JSON text into records and serializes them again before importing. The imported
     * text therefore holds only the fields VideoRecordingBean declares. Blank text or an empty
     * list imports nothing.
     */
    public static void updateRecord(String videoCacheRecord) {
        if (CommonUtils2.isNotBlank(videoCacheRecord)) {
            Gson gson = new Gson();
            List<VideoRecordingBean> videoRecordingBeans = gson.fromJson(videoCacheRecord, new TypeToken<List<VideoRecordingBean>>() {
            }.getType());
            if (CommonUtils2.isNotEmpty(videoRecordingBeans)) {
                String cacheTemp = gson.toJson(videoRecordingBeans);
                if (CommonUtils2.isNotBlank(cacheTemp)) {
                    ImportDataHelper.RecordDataImport(cacheTemp);
                }
            }
        }
    }

    /**
     * Parses the class JSON and asks TormeVelTypeHelper for its interview tag.
     */
    public static int getInterviewTag(String classJson) {
        return TormeVelTypeHelper.getInterviewTag(new Gson().fromJson(classJson, ClassListBean.class));
    }

    /**
     * 跳转下载缓存界面
     *
     * @param mContext
     */
    public static void jumpAddOfflineCacheActivity(Context mContext, int classId, ClassListBean classListBean,
                                                   OtherClassBean otherClassBean, boolean isCourseWareVideo) {
        // A null class bean is looked up by id. When no class is found, it logs and returns
        // without opening any screen.
        if (classListBean == null) {
            classListBean = TormeVelFrameHelper.findClassById(classId);
        }
        if (classListBean == null) {
            Log.e("LG", "跳转下载缓存失败，不能找到班级" + classId);
            return;
        }
        // Courseware video caching opens VideoAndPdfCacheActivity; otherwise
        // AddOfflineCacheActivity opens. Both receive downType 1 and the learning parameters.
        Class activityClass = isCourseWareVideo ? VideoAndPdfCacheActivity.class : AddOfflineCacheActivity.class;
        Intent intent = new Intent(mContext, activityClass);
        intent.putExtra("downType", 1);
        intent.putExtra("learnParamBean", getLearnParamBean(classListBean, otherClassBean));
        mContext.startActivity(intent);
    }

    /**
     * 获取缓存界面的学习参数
     *
     * @param classListBean
     * @return
     */
    @NonNull
    public static LearnParamBean getLearnParamBean(ClassListBean classListBean, OtherClassBean otherClassBean) {
        // A non-null otherClassBean means an audited class. Its class id becomes the audit id, and
        // its class number, base schedule uuid and schedule id are used. Otherwise the audit id is
        // 0 and those three come from classListBean. The remaining fields always come from
        // classListBean and the logged-in user, so classListBean must not be null.
        LearnParamBean learnParamBean = new LearnParamBean();
        if (otherClassBean != null) {
            learnParamBean.setAuditClassId(otherClassBean.getClassId());
            learnParamBean.setClassNo(otherClassBean.getClassNo());
            learnParamBean.setBaseScheduleUuid(otherClassBean.getBaseScheduleUuid());
            learnParamBean.setClassScheduleId(otherClassBean.getClassScheduleId());
        } else {
            learnParamBean.setAuditClassId(0);
            learnParamBean.setClassNo(classListBean.getClassNo());
            learnParamBean.setBaseScheduleUuid(classListBean.getBaseScheduleUuid());
            learnParamBean.setClassScheduleId(classListBean.getClassScheduleId());
        }

        learnParamBean.setUserId((int) UserInfoHelper.getUserId2());
        learnParamBean.setStudentId((int) UserInfoHelper.getStudentId2());
        learnParamBean.setSkuId(classListBean.getSkuId());
        learnParamBean.setClassId(classListBean.getClassId());
        learnParamBean.setClassStudentId(classListBean.getClassStudentId());
        learnParamBean.setPayTermsStatus(classListBean.getPayTermsStatus());
        learnParamBean.setClassTypeId(classListBean.getClassTypeId());
        learnParamBean.setClassName(classListBean.getClassTypeTitle());
        learnParamBean.setClassImg(classListBean.getClassTypeCoverAppUrl());
        learnParamBean.setClassTypeCoverWebUrl(classListBean.getClassTypeCoverWebUrl());
        learnParamBean.setInterviewTag(TormeVelTypeHelper.getInterviewTag(classListBean));
        learnParamBean.setDownloadInterval(classListBean.getDownloadInterval());
        return learnParamBean;
    }

}
