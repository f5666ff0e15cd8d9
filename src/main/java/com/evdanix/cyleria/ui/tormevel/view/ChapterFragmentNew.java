/*
 * Shows one chapter's courses in a RecyclerView and turns taps on them into live, replay, video,
 * audio, courseware or homework screens. onAttach reads the chapter, its list position, the
 * learning parameters and a type from the arguments, and setupAdapter uses the type to pick an
 * adapter: ChapterAdapter with watch records and downloaded courseware for type 1,
 * ChapterLessonAdapter otherwise. Taps arrive as TormeVelEvent over EventBus, and play or homework
 * requests go through requestPlayCourse to the presenter; the overridden view methods then launch
 * the matching screen from the course and its extra info. Refresh events replace the shared
 * chapter, recordMap and textDownMap and push them into whichever adapter exists. onAttach and
 * initDataBeforeView must run before initView, because setupAdapter reads learnParam, chapter and
 * presenter.
 */
package com.evdanix.cyleria.ui.tormevel.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prefs.QbankPresenter;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.CoursewareDownloadDialog;
import com.evdanix.cyleria.dialog.OneBtTitleDialog;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.CoursewareDownloadEntity;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.cyleria.entity.MengKeLiveInfo;
import com.evdanix.cyleria.entity.VideoRecordingBean;
import com.evdanix.cyleria.event.ChapterRefreshEvent;
import com.evdanix.cyleria.event.EventRecordRefreshMsg;
import com.evdanix.cyleria.event.EventRefreshChapter;
import com.evdanix.cyleria.event.MiniProjectShowEvent;
import com.evdanix.cyleria.event.RefreshCourseListEvent;
import com.evdanix.cyleria.event.ShareSaleLockEvent;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.cyleria.hepler.CourseRecordHelper;
import com.evdanix.cyleria.hepler.CourseWareRecordHelper;
import com.evdanix.cyleria.hepler.LivingVodHelperProxy;
import com.evdanix.cyleria.hepler.UrlHostHelper;
import com.evdanix.cyleria.ui.tormevel.adapter.ChapterAdapter;
import com.evdanix.cyleria.ui.tormevel.adapter.ChapterLessonAdapter;
import com.evdanix.cyleria.ui.tormevel.other.TormeVelEvent;
import com.evdanix.cyleria.ui.tormevel.other.CoursewareDownloadUtils;
import com.evdanix.cyleria.ui.tormevel.other.DownloadCallback;
import com.evdanix.cyleria.ui.tormevel.presenter.TormeVelPresenter;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.AliPollingEvent;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.module_frame.cyleria.VideoPollingPost;
import com.evdanix.module_frame.cyleria.VideoTJByCourseExtrainfoBean;
import com.evdanix.qbank_transfer.QbankConstants;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.videotransfer.VideoTransferHelper;
import com.evdanix.videotransfer.callback.ClassVideoCallback;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.google.gson.Gson;
import com.iqiyi.qigsaw.sample.downloader.QigsawInstaller;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.SingleSkuCallback;

/**
 * Implements the presenter's view contract, so playCourse, openQbankHomework and playAliyunVideo
 * below are entry points for the presenter as well as for this class.
 */
public class ChapterFragmentNew extends DFragment implements SingleSkuCallback.TormeVelView {
    /**
     * Created lazily by the first video play or polling event, then reused; the statistics
     * callback holds only this object.
     */
    VideoPollingPost pollingPost;
    /**
     * Preferences opened on spName in initView; only the guideKey flag is read or written here, so
     * the chapter guide appears until the user touches it once.
     */
    QbankPresenter spHelper;
    /**
     * Watch records for the current class and student, fetched from the presenter; replaced on
     * refresh and handed to ChapterAdapter and to the audio list.
     */
    Map<Integer, VideoRecordingBean> recordMap = new HashMap<>();
    ConstraintLayout guideLayout;
    private RecyclerView recyclerView;
    private ChapterBean chapter;
    /**
     * 1 selects ChapterAdapter, and any other value selects ChapterLessonAdapter; events carry a
     * type too, and handlers ignore events whose type differs.
     */
    private int chapterType;
    /**
     * After setupAdapter runs, at most one of these two adapters is non-null; the one that does
     * not match chapterType is set to null.
     */
    private ChapterAdapter chapterAdapter;
    private ChapterLessonAdapter liteAdapter;
    private TormeVelPresenter presenter;
    /**
     * Downloaded courseware keyed by course id as a Long; download helpers fill it, and
     * ChapterRefreshEvent replaces it.
     */
    private Map<Long, TextDownBean> textDownMap = new HashMap<>();
    /**
     * Built once in initDataAfterView and reused for every courseware list, so isAdded tells
     * whether it is on screen.
     */
    private CoursewareDownloadDialog downloadDialog;
    private LearnParamBean learnParam;
    private final String spName = "spname_openbook";
    private final String guideKey = "isShowChapterGuide";
    /**
     * Index of this chapter in the lists carried by refresh events; -1 when the argument is
     * missing, which turns off the index-based updates.
     */
    private int chapterPosition;
    /**
     * Cleared on the first visible hint, so later visible hints switch the adapter to mode 2
     * instead of mode 1.
     */
    boolean firstVisible = true;
    boolean userVisible = false;
    /**
     * Tracks the last MiniProjectShowEvent value posted, so a sticky event is posted only when the
     * scroll direction changes.
     */
    private boolean miniProjectShown = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecord(EventRecordRefreshMsg msg) {
        // Only type 1 pages show records, so other pages ignore the message; both chapter names
        // must be non-blank before they are compared.
        if (msg != null && chapterType == 1 && null != chapter && chapterAdapter != null) {
            if (CommonUtils2.isNotBlank(msg.getChapterName()) && CommonUtils2.isNotBlank(chapter.getChapterName())) {
                //判断章节是否一致
                if (chapter.getChapterName().equals(msg.getChapterName())) {
                    //再判断班级
                    int auditClassId = learnParam.getAuditClassId();
                    int classId = msg.getClassId();
                    if ((auditClassId != 0) ? classId == learnParam.getAuditClassId() : classId == learnParam.getClassId()) {
                        refreshRecordAdapter();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecord(EventRefreshChapter event) {
        // chapterPosition indexes the event's list, so that list must hold at least
        // chapterPosition + 1 entries; a chapter whose id no longer matches that slot is left
        // unchanged.
        if (event != null && event.getType() == chapterType && chapterPosition != -1 && CommonUtils2.isNotEmpty(event.getChapterBeanList())) {
            if (chapter != null) {
                if (chapter.getChapterId() == event.getChapterBeanList().get(chapterPosition).getChapterId()) {
                    if (chapterType == 1) {
                        chapterAdapter.setChapter(event.getChapterBeanList().get(chapterPosition));
                    } else {
                        liteAdapter.setChapter((event.getChapterBeanList().get(chapterPosition)));
                    }
                }
            } else {
                if (chapterType == 1) {
                    chapterAdapter.setChapter(event.getChapterBeanList().get(chapterPosition));
                } else {
                    liteAdapter.setChapter((event.getChapterBeanList().get(chapterPosition)));
                }
            }
        }
    }

    private void requestPlayCourse(CourseBean course, boolean isOnlyCourse) {
        // Asks the presenter for the course's extra info; isOnlyCourse is true only for AI
        // homework, and false for every play request.
        presenter.loadCourseExtraInfo(course, learnParam.getClassStudentId(), learnParam.getClassTypeId(), isOnlyCourse);
    }

    /**
     * Reloads records for the audit class when one is set, else for the normal class, and pushes
     * them into ChapterAdapter; callers guard that it exists.
     */
    private void refreshRecordAdapter() {
        boolean isAudit = learnParam.getAuditClassId() != 0;
        recordMap = presenter.getClassRecords(isAudit ? learnParam.getAuditClassId() : learnParam.getClassId(), learnParam.getStudentId());
        chapterAdapter.updateRecords(recordMap);
    }

    /**
     * Builds an adapter only when none of the needed kind exists, so repeated calls from refresh
     * events keep the current adapter and its state. Switching type drops the other adapter.
     */
    private void setupAdapter() {
        RecyclerView.Adapter adapter;
        if (chapterType == 1) {
            liteAdapter = null;
            if (chapterAdapter == null) {
                boolean isAudit = learnParam.getAuditClassId() != 0;
                recordMap = presenter.getClassRecords(isAudit ? learnParam.getAuditClassId() : learnParam.getClassId(), learnParam.getStudentId());
                chapterAdapter = new ChapterAdapter(chapter, recordMap, textDownMap, chapterType);
                chapterAdapter.setHasStableIds(true);
                adapter = chapterAdapter;
                // If the page is already visible when the adapter is built, the first-visible
                // setup runs here, because setUserVisibleHint may have fired before the adapter
                // existed. The guide listener is attached only in this case.
                if (userVisible) {
                    chapterAdapter.setMode(1);
                    chapterAdapter.setVisibilityListener(new ChapterAdapter.VisibilityListener() {
                        @Override
                        public void onVisibilityChanged(boolean visible) {
                            // The guide overlay shows only while the stored flag is false;
                            // touching the overlay sets it.
                            if (visible && !spHelper.getBoolean(guideKey, false)) {
                                guideLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                recyclerView.setAdapter(adapter);
            }
        } else {
            chapterAdapter = null;
            if (liteAdapter == null) {
                liteAdapter = new ChapterLessonAdapter(chapter, chapterType);
                liteAdapter.setHasStableIds(true);
                adapter = liteAdapter;
                if (userVisible) {
                    liteAdapter.startProgressAnimation();
                }
                recyclerView.setAdapter(adapter);
            }
        }
    }

    private void openHomework(CourseBean course) {
        if (chapterType == 1) {
            // Homework needs the matching adapter, a test paper id and a nonzero homework status;
            // otherwise a toast is shown and nothing opens.
            if (chapterAdapter == null || !CommonUtils2.isNotBlank(course.getTestPaperId()) || course.getHomeworkStatus() == 0) {
                ToastUtils2.showMessage("未上传作业");
                return;
            }
        } else {
            if (liteAdapter == null || !CommonUtils2.isNotBlank(course.getTestPaperId()) || course.getHomeworkStatus() == 0) {
                ToastUtils2.showMessage("未上传作业");
                return;
            }
        }

        // Stays -1 when the status is null or not numeric, which counts as not yet answered in the
        // branch below.
        int doTestPaperStatus = -1;
        try {
            doTestPaperStatus = Integer.parseInt(course.getDoTestPaperStatus());
        } catch (Exception e) {

        }
        // A class type of -1 is sent as 0 only in the review branch; the other two branches pass
        // it on unchanged.
        int classType = TormeVelHelper.findCourseType(learnParam.getClassId());
        // Status 100 opens review mode. Status -1, or no doTestPaperId, opens answer mode.
        // Anything else opens the report: for example, status "50" with doTestPaperId "abc" goes
        // to the report page.
        if (doTestPaperStatus == 100) {
            //批改
            TormeVelFrameHelper
                    .getInstance()
                    .toAnswerPage(
                            QbankConstants.ResultCodes.INSTANCE.testPaperSource(),
                            QbankConstants.StatusCodes.INSTANCE.reviewMode(),
                            course.getTestPaperId(),
                            course.getDoTestPaperId(),
                            -1L,
                            -1,
                            course.getClassId(),
                            null,
                            null,
                            -1L,
                            "",
                            classType == -1 ? 0 : classType
                    );
        } else if (doTestPaperStatus == -1 || !CommonUtils2.isNotBlank(course.getDoTestPaperId())) {
            // A live course (play type 1) with homework time 0 cannot be answered until its status
            // reaches 3; for it, answer mode is blocked with a toast.
            if (course.getPlayType() == 1 && course.getHomeworkTime() == 0 && course.getCourseStatus() != 3) {
                ToastUtils2.showMessage("该试卷课程结束后才能做题");
                return;
            }
            //做卷
            TormeVelFrameHelper
                    .getInstance()
                    .toAnswerPage(
                            QbankConstants.ResultCodes.INSTANCE.testPaperSource(),
                            QbankConstants.StatusCodes.INSTANCE.answerMode(),
                            course.getTestPaperId(),
                            course.getDoTestPaperId(),
                            -1L,
                            -1,
                            course.getClassId(),
                            null,
                            null,
                            -1L,
                            "",
                            classType
                    );
        } else {
            //统计
            TormeVelFrameHelper
                    .getInstance()
                    .toAnswerPage(
                            QbankConstants.ResultCodes.INSTANCE.testPaperSource(),
                            QbankConstants.StatusCodes.INSTANCE.reportMode(),
                            course.getTestPaperId(),
                            course.getDoTestPaperId(),
                            -1L,
                            -1,
                            course.getClassId(),
                            null,
                            null,
                            -1L,
                            "",
                            classType
                    );
        }
    }

    private void downloadCourse(CourseBean entity) {
        // Queues the courseware in the download cache, which records it in textDownMap. On success
        // only ChapterAdapter is refreshed, because the lesson adapter is not given the download
        // map.
        CoursewareDownloadUtils.addCoursewareToCache(
                activity,
                entity,
                chapter.getChapterName(),
                chapter.getChapterId(),
                learnParam.getClassName(),
                learnParam.getClassNo(),
                learnParam.getClassImg(),
                learnParam.getClassTypeId(),
                entity.getClassId(),
                textDownMap,
                new DownloadCallback() {
                    @Override
                    public void onSuccess(TextDownTaskInfo taskEntity) {
                        if (chapterAdapter != null) {
                            chapterAdapter.updateTextDownMap(textDownMap);
                        }
                    }
                }
        );
    }

    private void playVideoCourse(CourseBean course, CourseExtraInfoBean extraInfo) {

        // Video length parsed by DateUtils; the result is used as the controller duration and
        // multiplied by 1000 for the statistics payload.
        int duration = DateUtils.parseHoursMinutesToMinutes(course.getVideoLength());

        // Uses the saved record, if any, to supply the resume position and the furthest progress;
        // both stay 0 when there is no record.
        VideoRecordingBean record = CourseRecordHelper.getInstance().getRecordById(
                course.getClassId(),
                course.getCourseId(),
                learnParam.getStudentId()
        );
        int num = 0;
        int maxProgress = 0;
        if (null != record) {
            num = record.getProgress();
            maxProgress = record.getMaxProgress();
        }

        String playPath = "";
        int playType = 0;
        String rec = "";
        // Play type 6 plays by video id (controller type 2). A download state of 400 plays the
        // local file (type 3), taking rec from the download entity's second column when one
        // exists. Otherwise the lecture id is streamed as text (type 1), for example lecture 123
        // becomes "123".
        if (course.getPlayType() == 6) {
            playPath = course.getCourseVideoId();
            rec = "";
            playType = 2;
        } else {
            if (400 == course.getDown_state()) {
                playType = 3;
                playPath = course.getFilePath();
                DownTaskEntity downEntity = DuiaDownData.getDownEntity(course.getFileName());
                if (null != downEntity) {
                    rec = downEntity.getColumn2();
                }
            } else {
                playType = 1;
                playPath = course.getLectureId() + "";
            }
        }

        SharedPrefsHelper.setLastWatchIdAndCourse(
                course.getClassId(),
                course.getChapterId(),
                course.getCourseId()
        ); //记录最近一次观看视频id

        // The title is the schedule lecture name when it is non-blank, else the course name. The
        // last argument is the statistics bean as JSON, with flag 1 for an audit class (id > 0)
        // and -1 otherwise.
        VideoCustomController customController = new VideoCustomController(
                course.getCourseId(),
                !CommonUtils2.isNotBlank(extraInfo.scheduleLectureName) ? course.getCourseName() : extraInfo.scheduleLectureName,
                duration,
                num,
                playType,
                playPath,
                rec,
                new Gson().toJson(
                        new VideoTJByCourseExtrainfoBean(
                                learnParam.getAuditClassId() > 0 ? 1 : -1,
                                course.getCourseName(),
                                chapter.getChapterName(),
                                course.getClassId(),
                                learnParam.getAuditClassId(),
                                course.getCourseId(),
                                course.getLectureId(),
                                course.getType(),
                                duration * 1000,
                                maxProgress,
                                extraInfo
                        )
                )
        );
        VideoTransferHelper.getInstance().gotoVideoPlay(customController);
    }

    /**
     * The statistics callback is kept by the video singleton, so it holds only the polling post,
     * not this fragment.
     */
    private static ClassVideoCallback createTongjiCallback(final VideoPollingPost post) {
        // Decodes the tag as JSON of VideoTJByCourseExtrainfoBean, the same type playVideoCourse
        // serialises into the controller, and posts it with the remaining duration.
        return new ClassVideoCallback() {
            @Override
            public void onTongjiV1Listener(@NonNull String tag, long surplusDuration, int id, int type) {
                post.requestVideo(
                        surplusDuration,
                        new Gson().fromJson(tag, VideoTJByCourseExtrainfoBean.class)
                );
            }
        };
    }

    @Override
    public void playCourse(CourseBean course, final CourseExtraInfoBean info) {
        SharedPrefsHelper.setLastWatchIdAndCourse(
                course.getClassId(),
                course.getChapterId(),
                course.getCourseId()
        ); //记录最近一次观看视频id

        /*直播*/
        if (course.getPlayType() == 1 && course.getCourseStatus() == 2) {
            // Interview classes go through a separate living helper, where course type 2 is
            // refused with a toast. Every other live class needs learnParam.
            if ("INTERVIEW_CLASS".equalsIgnoreCase(info.getClassType())) {
                if (course.getType() == 2) {
                    ToastUtils2.showMessage("请到官网上课");
                    return;
                }
                LivingVodHelperProxy.toMNChapterLiving(course, info, learnParam);
            } else {
                if (null == learnParam) {
                    return;
                }
                String rongCloudGroupId = null;
                boolean classChat = false;

                int redpackNotice = 0;

                // Chat flag, group id (the class type id as text) and red-packet notice come from
                // the class list; without a match they stay off, null and 0.
                ClassListBean classBean = TormeVelFrameHelper.findClassById(learnParam.getClassId());
                if (null != classBean) {
                    classChat = classBean.getClassChat() == 1;
                    rongCloudGroupId = classBean.getClassTypeId() + "";
                    redpackNotice = classBean.getRedpackNotice();
                }
                TormeVelFrameHelper.playCourseLiving(
                        learnParam.getAuditClassId() != 0,
                        learnParam.getAuditClassId(),
                        learnParam.getClassId(),
                        course.getCourseId(),
                        learnParam.getClassName(),
                        course.getChapterName(),
                        course.getCourseName(),
                        course.getCourseStartTime(),
                        course.getCourseEndTime(),
                        rongCloudGroupId,
                        classChat,
                        redpackNotice,
                        course.getType(),
                        info,
                        learnParam.getSkuId()
                );
            }

        } else if ((course.getPlayType() == 1 && course.getCourseStatus() == 3)
                || course.getPlayType() == 3) {
            // Replay of a finished live course is refused when the video bean parsed from the
            // extra data has status 0.
            if (course.getPlayType() == 1 && course.getCourseStatus() == 3 && TormeVelHelper.getVideoBean(info.getExtra()) != null
                    && TormeVelHelper.getVideoBean(info.getExtra()).getStatus() == 0) {
                ToastUtils2.showMessage("本节课不支持回放");
                return;
            }

            if (null != info) {

                if (null == learnParam) {
                    return;
                }
                String rongCloudGroupId = null;
                boolean classChat = true;
                ClassListBean classBean = TormeVelFrameHelper.findClassById(learnParam.getClassId());
                String playPath = "";
                boolean isDownload = false;
                // Type 1 counts as downloaded at state 12, other types at state 400. Other types
                // need the path of record.xml: "/data/c1" becomes "/data/c1/record.xml", while a
                // path that already contains it is kept.
                if (course.getType() == 1) {
                    isDownload = course.getDown_state() == 12;
                    playPath = isDownload ? course.getFilePath() : "";
                } else {
                    isDownload = course.getDown_state() == 400;
                    playPath = isDownload
                            ? (
                            course.getFilePath().contains("record.xml")
                                    ?
                                    course.getFilePath()
                                    :
                                    course.getFilePath() + File.separator + "record.xml"
                    )
                            : "";
                }

                // Local playback keeps the course's own group id and always turns chat on; online
                // playback takes both from the class list, defaulting to chat on with a null
                // group.
                if (isDownload) {//是否本地播放，如果播放本地的，groupId 就用老的
                    rongCloudGroupId = course.getGroupId();
                    classChat = true;
                } else {
                    if (null != classBean) {
                        classChat = classBean.getClassChat() == 1;
                        rongCloudGroupId = classBean.getClassTypeId() + "";
                    }
                }
                // The helper must hold the class student and class type ids before getNextPlayName
                // and the record player use it.
                CourseRecordHelper.getInstance().setClassStudentId(learnParam.getClassStudentId());
                CourseRecordHelper.getInstance().setClassTypeId(learnParam.getClassTypeId());
                String playName = "";
                if (course.getType() == 1) {
                    playName = CourseRecordHelper.getInstance().getNextPlayName(course.getCourseId());
                }
                TormeVelFrameHelper.playCourseRecord(
                        learnParam.getAuditClassId() != 0,
                        learnParam.getAuditClassId(),
                        learnParam.getClassId(),
                        course.getCourseId(),
                        learnParam.getClassName(),
                        course.getChapterName(),
                        course.getCourseName(),
                        course.getCourseStartTime(),
                        course.getCourseEndTime(),
                        rongCloudGroupId,
                        classChat,
                        course.getType(),
                        isDownload,
                        playPath,
                        info,
                        learnParam.getSkuId(),
                        playName
                );
                AnalyticsEvents.enterOpenClassLiving("班级课表", "2");
                // Registers which class the next replay belongs to, using the class list entry
                // rather than the course; chat is on only when the class exists and its flag is 1.
                CourseRecordHelper.getInstance().setPlayTheNextListener(
                        learnParam.getAuditClassId() != 0 ? true : false,
                        learnParam.getAuditClassId(),
                        learnParam.getClassId(),
                        learnParam.getClassName(),
                        classBean != null ? classBean.getClassTypeId() + "" : null,
                        classBean != null && classBean.getClassChat() == 1,
                        learnParam.getSkuId()
                );
            }
        } else if (course.getPlayType() == 2 || course.getPlayType() == 6) {

            // A transmission interval of 0 or less falls back to 120. The statistics callback is
            // registered before playback starts so the player has it from the beginning.
            int timeDuration = info.getDataTransmissionDuration() <= 0 ? 120 : info.getDataTransmissionDuration();
            if (null == pollingPost) {
                pollingPost = new VideoPollingPost();
            }
            VideoTransferHelper.getInstance().setClassVideoTongjiCallback(
                    timeDuration,
                    createTongjiCallback(pollingPost)
            );
            playVideoCourse(course, info);
        } else if (course.getPlayType() == 7) {
            // Hands the audio page its list along with the current records and cover URL before
            // the page opens.
            TormeVelHelper.setClassAudioList(
                    info,
                    learnParam.getClassId(),
                    course.getCourseId(),
                    recordMap,
                    learnParam.getClassTypeCoverWebUrl(),
                    learnParam.getAuditClassId()
            );
            TormeVelFrameHelper.getInstance().jumpAudioPage(activity);
        } else if (course.getPlayType() == 5) {
            presenter.loadLiveInfo(info, course);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MengkePollingEvent(AliPollingEvent event) {
        // Reacts only to events for this page's chapter. It builds a course holding only class,
        // course and lecture ids, and reports type 97 with max progress 0, using the extra info
        // last stored by playAliyunVideo.
        if (null != event && chapter.getChapterId() == event.getChapterId()) {
            if (null == pollingPost) {
                pollingPost = new VideoPollingPost();
            }
            CourseBean course = new CourseBean();
            course.setClassId(event.getClassId());
            course.setCourseId(event.getCourseId());
            course.setLectureId(event.getLectureId());
            pollingPost.requestVideo(
                    event.getPosition(),
                    new VideoTJByCourseExtrainfoBean(
                            learnParam.getAuditClassId() > 0 ? 1 : -1,
                            course.getCourseName(),
                            chapter.getChapterName(),
                            course.getClassId(),
                            learnParam.getAuditClassId(),
                            course.getCourseId(),
                            course.getLectureId(),
                            97,
                            event.getDuration(),
                            0,
                            extraInfo
                    )
            );
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) FBIF(R.id.recycle_view);
        guideLayout = (ConstraintLayout) FBIF(R.id.cyleria_chapter_guide_cl);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_chapter_layout;
    }

    @Override
    public void openQbankHomework(CourseBean course, CourseExtraInfoBean extraInfo) {
        Map<String, Object> params = TormeVelHelper.getQBankParamsMap(extraInfo, learnParam, course.getCourseId());
        int classType = TormeVelHelper.findCourseType(learnParam.getAuditClassId() != 0 ? learnParam.getAuditClassId() : learnParam.getClassId());
        if (course.getHomeworkStatus() == 1) {
            //未做
            TormeVelFrameHelper.getInstance().toAnswerPage(
                    QbankConstants.ResultCodes.INSTANCE.examPointSource(),
                    QbankConstants.StatusCodes.INSTANCE.answerMode(),
                    TormeVelHelper.getExamPointIds(extraInfo.getExamPoints()),
                    course.getDoTestPaperId(),
                    -1L,
                    -1,
                    course.getClassId(),
                    (HashMap<String, Object>) params,
                    null,
                    -1L,
                    "",
                    classType
            );
        } else if (course.getHomeworkStatus() == 2) {
            //统计
            TormeVelFrameHelper.getInstance().
                    toAnswerPage(
                            QbankConstants.ResultCodes.INSTANCE.examPointSource(),
                            QbankConstants.StatusCodes.INSTANCE.reportMode(),
                            TormeVelHelper.getExamPointIds(extraInfo.getExamPoints()),
                            course.getDoTestPaperId(),
                            -1L,
                            -1,
                            course.getClassId(),
                            (HashMap<String, Object>) params,
                            null,
                            -1L,
                            "",
                            classType
                    );
        } else if (course.getHomeworkStatus() == 3) {
            TormeVelFrameHelper.getInstance().
                    toAnswerPage(
                            QbankConstants.ResultCodes.INSTANCE.examPointSource(),
                            QbankConstants.StatusCodes.INSTANCE.reviewMode(),
                            TormeVelHelper.getExamPointIds(extraInfo.getExamPoints()),
                            course.getDoTestPaperId(),
                            -1L,
                            -1,
                            course.getClassId(),
                            (HashMap<String, Object>) params,
                            null,
                            -1L,
                            "",
                            classType
                    );
        }
    }

    @Override
    public void initDataAfterView() {
        downloadDialog = CoursewareDownloadDialog.create();
    }

    @Override
    public void initDataBeforeView() {
        // Created before the view exists, because setupAdapter in initView already calls the
        // presenter for records.
        presenter = new TormeVelPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // spHelper must be created before setupAdapter, because the guide listener attached there
        // reads it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        spHelper = new QbankPresenter(activity, spName);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        setupAdapter();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0表示向下滑动
                if (dy > 0) {
                    if (!miniProjectShown) {
                        miniProjectShown = true;
                        EventBusHelper.postSticky(new MiniProjectShowEvent(false));
                    }
                } else {
                    if (miniProjectShown) {
                        miniProjectShown = false;
                        EventBusHelper.postSticky(new MiniProjectShowEvent(true));
                    }
                }
            }
        });
        guideLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch hides the guide for good by storing the flag. Returning false
                // lets the touch reach the views underneath.
                guideLayout.setVisibility(View.GONE);
                spHelper.putBoolean(guideKey, true);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void openCachedCourse(final CourseBean course) {
        //如果文件路径和下载地址匹配上了就直接打开否则就删除本地文件视为更新了，则重新下载
        if (null != textDownMap.get(new Long(course.getCourseId()))) {
            TextDownBean textDownBean = textDownMap.get(new Long(course.getCourseId()));
            if (textDownBean.getDownUrl().equals(CommonUtils2.buildEncodedUrl(course.getPdfUrl()))) {
                if (textDownBean.getDownState() == 1) {
                    // Opens the reader through a scheme intent, passing the course name, the
                    // stored file path, source 2 and download type 0.
                    Intent intent = SchemeHelper.createSchemeIntent(61569, null);
                    intent.putExtra("fileName", course.getCourseName());
                    intent.putExtra("source", 2);
                    intent.putExtra("filePath", textDownMap.get(new Long(course.getCourseId())).getFilePath());
                    intent.putExtra("downType", 0);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils2.showShortText("下载中");
                }
            } else {
                //删除该文件
                CourseWareRecordHelper.delRecord(
                        textDownMap.get(new Long(course.getCourseId())).getFilePath(),
                        course.getClassId(),
                        course.getCourseId(),
                        course.getChapterName(),
                        course.getCourseName()
                );
                OneBtTitleDialog.newInstance(false, false, Gravity.CENTER)
                        .setActionText("知道了")
                        .setTitle("老师更新了课件内容，需要重新缓存")
                        .setActionListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadCourse(course);
                            }
                        })
                        .show(getChildFragmentManager(), null);
            }
        } else {
            // First download: queue the file and report it to the server, sending 2 when the
            // course has no base schedule course id (0) and 1 otherwise.
            downloadCourse(course);
            TormeVelPresenter.requestCoursewareDownload(
                    learnParam.getBaseScheduleUuid(),
                    course.getCourseUUID(),
                    learnParam.getClassScheduleId(),
                    course.getBaseClassScheduleCourseId() == 0 ? 2 : 1
            );
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires an arguments bundle; position defaults to -1 when absent, while type defaults
        // to 0, which selects the lesson adapter.
        Bundle args = getArguments();
        chapter = (ChapterBean) args.getSerializable("chapter");
        chapterPosition = args.getInt("position", -1);
        learnParam = (LearnParamBean) args.getSerializable("learnParamBean");
        chapterType = args.getInt("type");
    }

    @Subscribe
    public void onEvent(CoursewareDownloadEvent event) {
        if (event != null) {
            if (event.getStatus() == 0) {
                if (chapterType != 2) {
                    boolean isUpDateDown = false;
                    for (long key : textDownMap.keySet()) {
                        if (TextDownManager.getInstance().getByFilepath(textDownMap.get(key).getFilePath()) == null) {
                            isUpDateDown = true;
                            textDownMap.get(key).setDownState(1);
                            CoursewareDbSession.getInstance().getSession().getTextDownBeanDao()
                                    .update(textDownMap.get(key));
                            FileUtils2.refreshFile(textDownMap.get(key).getFilePath());
                        }
                    }
                    // Updated entries go to the dialog's list when the dialog is showing,
                    // otherwise to ChapterAdapter.
                    if (isUpDateDown && chapterAdapter != null) {
                        if (downloadDialog.isAdded()) {
                            if (downloadDialog.getAdapter() != null) {
                                downloadDialog.getAdapter().updateTasks(textDownMap);
                            }
                        } else {
                            chapterAdapter.updateTextDownMap(textDownMap);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onItemClick(final TormeVelEvent event) {
        if (event == null) return;
        if (event.getType() == chapterType) {
            final CourseBean course = event.getCourse();
            final ChapterBean ev_chapter = event.getChapter();
            if (chapter.getChapterId() != ev_chapter.getChapterId()) return;
            if (course != null) {
                // A course whose unlock flag is "1" is locked for sale: a sticky lock event is
                // posted instead of running the action.
                if (CommonUtils2.isNotBlank(course.getCourseUnlock()) && "1".equals(course.getCourseUnlock())) {
                    EventBusHelper.postSticky(new ShareSaleLockEvent());
                    return;
                }
            }
            if (event.getAction() == 0) {
                //打开课程
                if (course == null) return;
                if (course.getPlayType() == 1) {
                    //直播（直播未开播不让点击）
                    if (course.getCourseStatus() == 1) {
                        ToastUtils2.showMessage("直播未开始");
                        return;
                    } else if (!CommonUtils2.isNetworkAvailable() && course.getCourseStatus() == 2) {
                        ToastUtils2.showMessage("网络异常，请检查您的网络");
                        return;
                    }
                    requestPlayCourse(course, false);
                } else if (course.getPlayType() == 2 || course.getPlayType() == 6) {
                    requestPlayCourse(course, false);
                } else if (course.getPlayType() == 3) {
                    // Offline replay is allowed only for a local copy, using the same download
                    // states as playCourse: 12 for type 1 and 400 for type 2.
                    if (!CommonUtils2.isNetworkAvailable() && !(course.getType() == 1 && (course.getDown_state() == 12))
                            && !(course.getType() == 2 && course.getDown_state() == 400)) {
                        ToastUtils2.showMessage("网络异常，请检查您的网络");
                        return;
                    }
                    requestPlayCourse(course, false);
                } else if (course.getPlayType() == 5) {
                    if (!CommonUtils2.isNetworkAvailable()) {
                        ToastUtils2.showMessage("网络异常，请检查您的网络");
                        return;
                    }
                    if (CommonUtils2.isNotBlank(course.getCourseVideoId())) {
                        requestPlayCourse(course, false);
                    } else {
                        ToastUtils2.showMessage("梦课视频id为空");
                    }
                } else if (course.getPlayType() == 7) {
                    requestPlayCourse(course, false);
                }
            } else if (event.getAction() == 1) {
                if (course == null) return;
                // Stops when the payment-terms dialog is shown for the class; the same check
                // guards action 4.
                if (TormeVelHelper.showPayTermsStatusDialog(getActivity(), TormeVelFrameHelper.findClassById(learnParam.getClassId())))
                    return;
                //下载或打开课件
                if (course.getHasBigClassData()) {
                    //显示大视频课课件列表
                    downloadDialog.bindData(course, textDownMap, new CoursewareDownloadDialog.DownloadActionListener() {
                        @Override
                        public void onItemAction(CourseBean course, CoursewareDownloadEntity entity) {
                            CoursewareDownloadUtils.addCoursewareToCacheById(activity,
                                    entity.getId(),
                                    entity.getFilename(),
                                    entity.getUrl(),
                                    ev_chapter.getChapterName(),
                                    ev_chapter.getChapterId(),
                                    learnParam.getClassName(),
                                    learnParam.getClassNo(),
                                    learnParam.getClassImg(),
                                    learnParam.getClassTypeId(),
                                    course.getClassId(),
                                    textDownMap, 0, new DownloadCallback() {
                                        @Override
                                        public void onSuccess(TextDownTaskInfo taskEntity) {
                                            if (downloadDialog != null && downloadDialog.isAdded()) {
                                                if (downloadDialog.getAdapter() != null) {
                                                    downloadDialog.getAdapter().updateTasks(textDownMap);
                                                }
                                            }
                                        }
                                    });
                        }
                    }).show(getChildFragmentManager(), "");
                } else {
                    openCachedCourse(course);
                }
            } else if (event.getAction() == 2) {
                if (course == null) return;
                // AI status 0 uses the test-paper flow. Status 1 opens exam-point homework through
                // the presenter, but only when the course has ended, is type 99 or is a replay.
                // The course list refresh is posted in every case.
                if (course.getAiStatus() == 0) {
                    openHomework(course);
                } else if (course.getAiStatus() == 1) {
                    if (course.getCourseStatus() != 3
                            && course.getType() != 99
                            && course.getPlayType() != 3) {
                        ToastUtils2.showMessage("课程结束后才能做作业");
                    } else {
                        requestPlayCourse(course, true);
                    }
                }
                EventBusHelper.postSticky(new RefreshCourseListEvent(true));
            } else if (event.getAction() == 3) {
                if (course == null) return;
                // Spaces are stripped so that an id string made only of spaces counts as blank and
                // shows the error toast.
                String examPointIds = TormeVelHelper.getExamPointIds(course.getExamPoints());
                examPointIds = examPointIds.replaceAll(" ", "");
                if (CommonUtils2.isNotBlank(examPointIds)) {
                    QbankTransferHelper.goReciteActivity(this, examPointIds);
                } else {
                    ToastUtils2.showMessage("考点信息错误");
                }
            } else if (event.getAction() == 4) {
                if (TormeVelHelper.showPayTermsStatusDialog(getActivity(), TormeVelFrameHelper.findClassById(learnParam.getClassId())))
                    return;
                UrlHostHelper.jumpToUpgradeClass(activity, "" + learnParam.getClassId(), "" + ev_chapter.getChapterId(), "" + learnParam.getClassStudentId());
                EventBusHelper.postSticky(new RefreshCourseListEvent(true));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecycleView(ChapterRefreshEvent event) {
        // Only events for this page's audit class are handled. setupAdapter runs first so an
        // adapter exists before it is updated.
        if (null != event && event.getAuditClassId() == learnParam.getAuditClassId()) {
            setupAdapter();
            if (CommonUtils2.isNotEmpty(event.getListData())) {
                List<ChapterBean> temp;
                if (chapterType == 1) {
                    // Pages other than type 1 index into the purchased chapters only. The list is
                    // deep-copied so this page's chapter is not shared with the event's list.
                    temp = CommonUtils2.deepCopyList(event.getListData());
                } else {
                    temp = CommonUtils2.deepCopyList(presenter.filterPurchasedChapters(event.getListData()));
                }
                if (chapterPosition != -1 && temp.get(chapterPosition) != null) {
                    chapter = temp.get(chapterPosition);
                }
            }

            // Chapter id 0 in the event refreshes every page; otherwise only the matching chapter
            // reloads records and takes the event's download map.
            if (chapter.getChapterId() == event.getChapterId() || event.getChapterId() == 0) {
                recordMap = presenter.getClassRecords(learnParam.getAuditClassId() != 0 ?
                        learnParam.getAuditClassId() : learnParam.getClassId(), learnParam.getStudentId());
                textDownMap = event.getTextDownMap();

                if (chapterType == 1) {
                    chapterAdapter.updateData(recordMap, event.getTextDownMap(), chapter);
                } else {
                    liteAdapter.setChapter(chapter);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        if (isVisibleToUser && firstVisible) {
            if (chapterAdapter != null) {
                chapterAdapter.setMode(1);
            }
            if (liteAdapter != null) {
                liteAdapter.startProgressAnimation();
            }
            firstVisible = false;
        } else {
            if (isVisibleToUser && chapterAdapter != null) {
                chapterAdapter.setMode(2);
            }
        }
    }

    @Override
    public void playAliyunVideo(CourseExtraInfoBean extraInfo, final MengKeLiveInfo liveInfo, final CourseBean course) {
        // The info is kept for later polling events; a null value keeps the previous one.
        if (null != extraInfo) {
            this.extraInfo = extraInfo;
        }
        // The player lives in a dynamically installed module: after a successful install its
        // assets are reloaded, and the activity is then found by class name and started with the
        // vid, play auth and course ids.
        QigsawInstaller.installModule(activity, "duia_AlivcPlayer", new QigsawInstaller.InstallResultListener() {
            @Override
            public void onSuccess(String moduleName) {
                try {
                    QigsawInstaller.reloadAssets(activity.getApplicationContext(), moduleName);
                    Class mClass = Class.forName("com.aliyun.vodplayerview.activity.DuiaAliyunPalyerActivity");
                    Intent mIntent = new Intent(activity, mClass);
                    mIntent.putExtra("vid", liveInfo.getVid());
                    mIntent.putExtra("playAuth", liveInfo.getPlayauth());
                    mIntent.putExtra("classId", course.getClassId());
                    mIntent.putExtra("courseId", course.getCourseId());
                    mIntent.putExtra("lectureId", course.getLectureId());
                    mIntent.putExtra("chapterId", course.getChapterId());
                    activity.startActivity(mIntent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String moduleName, int errorCode) {
            }
        });
    }

    /**
     * The last non-null extra info passed to playAliyunVideo, read when building polling
     * statistics.
     */
    CourseExtraInfoBean extraInfo;
}
