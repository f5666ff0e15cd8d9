/*
 * Shows a class's schedule as an expandable chapter and lesson list, with an optional
 * study-progress header, and turns taps on lessons into jumps to video, live, playback, courseware
 * or upgrade screens. The arguments read in initDataBeforeView set the sit-in, interview and
 * isCet4 modes. Those modes decide which presenter loads initDataAfterView issues and whether the
 * header views get bound. The CourseView methods refill chapterList, textDownMap and beanMap in
 * place. The adapter holds those same collections, so refills end with notifyDataSetChanged rather
 * than a new adapter. Taps arrive as EventBus events from the rows and from the header button, and
 * both go through the same routing on lesson type and state.
 */
package com.evdanix.banji.ui.schedule.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodHelper;
import com.evdanix.banji.R;
import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.entity.StudyProgressBean;
import com.evdanix.banji.textdown.util.TextDownChecker;
import com.evdanix.banji.textdown.util.TextDownFileUtils;
import com.evdanix.cyleria.ui.opentext.view.OpenTextActivity;
import com.evdanix.banji.manager.BanjiManager;
import com.evdanix.banji.ui.coursecalendar.other.ClassIdStore;
import com.evdanix.banji.ui.schedule.adapter.ScheduleAdapter;
import com.evdanix.banji.ui.schedule.presenter.SchedulePresenter;
import com.evdanix.banji.ui.schedule.other.CourseWareDownloader;
import com.evdanix.banji.ui.schedule.other.ProgressRing;
import com.evdanix.banji.ui.schedule.other.ScheduleExpandHelper;
import com.evdanix.banji.ui.schedule.other.ScheduleItemEvent;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.DownloadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.event.CloseVipClassEvent;
import duia.lorlevia.core.event.CourseListRefreshEvent;
import duia.lorlevia.core.event.RecordRefreshEvent;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.impl.ClassChangeListener;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.SingleSkuEntity;
import com.evdanix.textdown.TextDownBean;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.PromptView;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class CourseFragment extends DFragment implements CourseView {
    /**
     * Class id from the arguments; 0 or less finishes the host activity. It keys every presenter
     * load, the VipClassHelper lookups and the sit-in test against ClassIdStore.
     */
    private int classId;
    private ExpandableListView elv_schedule;
    private String className;
    private String classImg;
    private String classNo;
    private SchedulePresenter presenter;
    private ScheduleAdapter scheduleAdapter;
    private SimpleDraweeView sdv_downShow;
    private TextView tv_teacher_percent;
    private TextView tv_mine_percent;
    private TextView tv_class_percent;
    private TextView tv_top_record;
    private TextView tv_exam;
    private RelativeLayout rl_notbegin_layout;
    private TextView tv_notbegin_date;
    private TextView tv_notbegin_time;
    private ProgressRing progress_teacher;
    private ProgressRing progress_mine;
    private ProgressRing progress_class;
    private RelativeLayout rl_have_date_layout;
    private RelativeLayout rl_no_date_layout;
    /**
     * True only when arguments were present, the class is not sit-in and InterviewTag is not 1. It
     * gates binding of the header views, loading of study progress, and the first-date and
     * last-watch header updates.
     */
    private boolean isShowStudyProgress = false;
    private int classTypeId;
    private boolean isCet4 = false;
    /**
     * Owned jointly with ScheduleAdapter and never reassigned in this class. It is also the source
     * for buildDownMap, buildLocalDownMap and the header's lesson lookups.
     */
    private List<ChapterBean> chapterList = new ArrayList<>();
    /**
     * Playback records keyed by Integer and shared with the adapter. Only a non-empty
     * setCourseRecord result replaces its contents.
     */
    private Map<Integer, VideoRecordingBean> beanMap = new HashMap<>();
    /**
     * Courseware download records keyed by the lesson id (lesson.getId()), shared with the adapter
     * and handed to CourseWareDownloader together with the adapter. It is rebuilt in setListData,
     * setDBListData and onResume, and openCourseWare reads downState from it.
     */
    private Map<Long, TextDownBean> textDownMap = new HashMap<>();
    TextDownBeanDao dao;
    DownloadUtils downloadUtils;//下载工具类
    private boolean isSitInOnLesson = false;
    /**
     * A value of 1 hides the study-progress header, just as sit-in mode does.
     */
    private int InterviewTag = 0;
    private TextView tv_paly_type;
    private TextView tv_paly_type_living;
    private TextView tv_paly_type_video;
    private int skuId;
    /**
     * Set by the first non-empty chapter list from either setListData or setDBListData and never
     * reset here. Record loading, clearRecord and the jump to the current lesson therefore happen
     * once per fragment instance.
     */
    private boolean isAlreadyExpand = false;
    private PromptView view_prompt;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_course;
    }

    @Override
    public void initDataBeforeView() {
        // With no arguments all of these keep their defaults: classId 0 and every flag false. The
        // header stays unbound, and the default loadChapters branch later runs with classId 0.
        if (null != getArguments()) {
            Bundle bundle = getArguments();
            classId = bundle.getInt("classId");
            classTypeId = bundle.getInt("classTypeId");
            className = bundle.getString("className");
            classImg = bundle.getString("classImg");
            classNo = bundle.getString("classNo");
            skuId = bundle.getInt("skuId");
            InterviewTag = bundle.getInt("InterviewTag");
            isSitInOnLesson = bundle.getBoolean("isSitInOnLesson");
            isCet4 = bundle.getBoolean("isCet4");
            // finish() does not stop this method. The remaining steps still run, and the presenter
            // is still created.
            if (classId <= 0) {
                getActivity().finish();
            }
            // A class not passed as sit-in becomes sit-in when its id, compared as a string, is
            // absent from ClassIdStore. Example: classId 42 with stored ids "42" and "7" stays
            // owned; with only "7" it becomes sit-in.
            if (!isSitInOnLesson) {
                isSitInOnLesson = !ClassIdStore.getIds().contains(classId + "");
            }

            // Example: an owned class opened with InterviewTag 1 still gets isShowStudyProgress
            // false.
            if (isSitInOnLesson || InterviewTag == 1) {
                isShowStudyProgress = false;
            } else {
                isShowStudyProgress = true;
            }

        }
        // Created outside the arguments check, so it exists even when arguments are missing;
        // onResume tests it for null before use.
        presenter = new SchedulePresenter(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        elv_schedule = (ExpandableListView) FBIF(R.id.elv_schedule);
        //初始化状态布局
        initStateView(R.id.loading_layout);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The header is added in every mode, but its child views are looked up only when
        // isShowStudyProgress is true. Otherwise every header field below stays null.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_schedule_headview, elv_schedule, false);
        elv_schedule.addHeaderView(headView);
        if (isShowStudyProgress) {
            initHeadView(headView);
        }
    }

    @Override
    public void initDataAfterView() {
        //加载数据
        dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
        downloadUtils = DownloadUtils.getInstance();
        // The adapter wraps the fragment's own collections, so rows change through in-place edits
        // followed by notifyDataSetChanged. RequestInterfaceAgain reruns this method and builds a
        // new adapter over the same collections, so rows already loaded remain.
        scheduleAdapter = new ScheduleAdapter(chapterList, textDownMap, beanMap, isSitInOnLesson);
        elv_schedule.setAdapter(scheduleAdapter);

        // Exactly one chapter load runs. isCet4 is checked before sit-in, isCet4 passes the
        // student id rather than the user id, and only the default branch also loads the course
        // list.
        if (isCet4) {
            presenter.loadCet4Chapters(classId, UserHelper2.getInstance().getStudentId());
        } else if (isSitInOnLesson) {
            presenter.loadSitInChapters(classId);
        } else {
            presenter.loadChapters(classId);
            presenter.loadCourseList(classId, UserHelper2.getInstance().getUserId());
        }
        // Issued independently of the branch above, and only when the header is bound, because
        // setStudyProgress writes into header views.
        if (isShowStudyProgress) {
            presenter.loadStudyProgress(UserHelper2.getInstance().getUserId(), classId);
        }
    }

    /**
     * 初始化头部布局
     */
    private void initHeadView(View headView) {
        // Binds the header views into fields. In this class they are written by setFirstCourseDate
        // and setLastWatchLesson, which are reached after an isShowStudyProgress check; by
        // setStudyProgress, whose load starts only under that flag; and by setPlayStyle.
        progress_teacher = (ProgressRing) headView.findViewById(R.id.progress_teacher);
        progress_mine = (ProgressRing) headView.findViewById(R.id.progress_mine);
        progress_class = (ProgressRing) headView.findViewById(R.id.progress_class);
        tv_teacher_percent = (TextView) headView.findViewById(R.id.tv_teacher_percent);
        tv_mine_percent = (TextView) headView.findViewById(R.id.tv_mine_percent);
        tv_class_percent = (TextView) headView.findViewById(R.id.tv_class_percent);
        tv_exam = (TextView) headView.findViewById(R.id.tv_exam);
        rl_have_date_layout = (RelativeLayout) headView.findViewById(R.id.rl_have_date_layout);
        rl_no_date_layout = (RelativeLayout) headView.findViewById(R.id.rl_no_date_layout);
        tv_exam.setBackground(StringUtils2.createBackground(5, 0, R.color.cl_47c88a, R.color.cl_47c88a));
        tv_notbegin_date = (TextView) headView.findViewById(R.id.tv_notbegin_date);
        tv_notbegin_time = (TextView) headView.findViewById(R.id.tv_notbegin_time);
        rl_notbegin_layout = (RelativeLayout) headView.findViewById(R.id.rl_notbegin_layout);
        rl_notbegin_layout.setBackground(StringUtils2.createBackground(5, 1, R.color.cl_47c88a, R.color.cl_ffffff));

        sdv_downShow = (SimpleDraweeView) headView.findViewById(R.id.sdv_downShow);
        ImageHelper.loadImage(sdv_downShow, R.drawable.v3_0_schedule_showdown);

        tv_top_record = (TextView) headView.findViewById(R.id.tv_top_record);
        // The dated layout starts visible; setStudyProgress may swap it for rl_no_date_layout.
        rl_have_date_layout.setVisibility(View.VISIBLE);

        tv_paly_type = (TextView) headView.findViewById(R.id.tv_paly_type);
        tv_paly_type_living = (TextView) headView.findViewById(R.id.tv_paly_type_living);
        tv_paly_type_video = (TextView) headView.findViewById(R.id.tv_paly_type_video);

        view_prompt = (PromptView) headView.findViewById(R.id.view_prompt);

    }

    @Override
    public void initListener() {
    }

    /**
     * Contains only the instrumentation enter and exit calls and handles no view itself.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * EventBus delivers row taps here on the main thread with priority 1. rl_need_buy uses the
     * event's chapter. Every other id needs a non-null lesson, and only the courseware id,
     * ll_right and rl_content_layout act on it.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onItemClick(ScheduleItemEvent event) {
        int viewId = event.getViewId();

        if (viewId == R.id.rl_need_buy) {

            ChapterBean chapterBean = event.getChapterBean();
            if (null != chapterBean) {
                // The close event and finish() run right after toBuyLesson whether or not it
                // opened the upgrade screen; it returns early when offline or when installment
                // status is 1.
                toBuyLesson(chapterBean.getChapterId()+"");
                EventBusHelper.post(new CloseVipClassEvent());
                getActivity().finish();
            }

        } else {
            Lesson lesson = event.getLesson();
            if (null != lesson) {
                if (viewId == R.id.ll_course_textbook) {
                    openCourseWare(lesson);
                } else if (viewId == R.id.ll_right || viewId == R.id.rl_content_layout) {
                    // Type 99 goes to toVideo before the state is read. Otherwise state 1 opens a
                    // live room, state 2 opens playback, and any other state does nothing.
                    // Example: type 1, state 2 leads to toRecord. setLastWatchLesson repeats this
                    // routing, so changes here should be mirrored there.
                    if (lesson.getType() == 99) {
                        //视频
                        toVideo(lesson);
                    } else if (lesson.getState() == 1) {// 去上课
                        // Only small-class lessons whose getClassType equals INTERVIEW_CLASS use
                        // toMnClassLiving; every other state-1 lesson uses toLiving.
                        if (VipClassHelper.isSmallClass(lesson)) {
                            if ("INTERVIEW_CLASS".equals(lesson.getClassType())) {
                                toMnClassLiving(isSitInOnLesson, lesson);
                            } else {
                                toLiving(lesson);
                            }
                        } else {
                            toLiving(lesson);
                        }

                    } else if (lesson.getState() == 2) {//回放
                        toRecord(lesson);
                    }

                }
            }
        }
    }

    /**
     * Acts only on status 0. For each record whose file path getLocalFile does not resolve, it
     * sets downState to 1, saves the record through the dao and deletes the path. The adapter is
     * refreshed once at the end, and only if some record changed.
     */
    @Subscribe
    public void onEvent(CoursewareDownloadEvent event) {
        if (event != null && event.getStatus() == 0) {
            boolean isShouldUpdate = false;
            for (Long id : textDownMap.keySet()) {
                if (downloadUtils.getLocalFile(textDownMap.get(id).getFilepath()) == null) {
                    textDownMap.get(id).setDownState(1);
                    dao.update(textDownMap.get(id));
                    TextDownFileUtils.delete(textDownMap.get(id).getFilepath());
                    isShouldUpdate = true;
                }
            }
            if (isShouldUpdate) {
                scheduleAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 学习进度
     *
     * @param studyProgressBean
     */
    @Override
    public void setStudyProgress(StudyProgressBean studyProgressBean) {


        // vipClass is read only when studyProgressBean is null; a missing record shows the no-date
        // layout.
        VipClassEntity vipClass = VipClassHelper.getVipClass(classId);

        // Both layouts are reset first. Without that reset, an earlier no-date result would keep
        // the dated layout hidden after progress arrives.
        rl_have_date_layout.setVisibility(View.VISIBLE);
        rl_no_date_layout.setVisibility(View.GONE);
        // There are three outcomes: the server's figures; all zeros once the class start date is
        // before TimeHelper.getCurrentTime(); otherwise the no-date layout. Example: a null bean
        // with startDate 100 and current time 200 gives three rings at 0 and "0%"; with startDate
        // 300 it gives the no-date layout.
        if (null != studyProgressBean) {
            // Each ring and its label read the same getter, so they always agree. A teacher
            // progress of 35 sets the ring to 35 and the text to "35%".
            progress_teacher.setProgress(studyProgressBean.getTeacherProgress());
            tv_teacher_percent.setText(studyProgressBean.getTeacherProgress() + "%");
            progress_mine.setProgress(studyProgressBean.getMyAvgProgress());
            tv_mine_percent.setText(studyProgressBean.getMyAvgProgress() + "%");
            progress_class.setProgress(studyProgressBean.getClassAvgProgress());
            tv_class_percent.setText(studyProgressBean.getClassAvgProgress() + "%");
        } else if (vipClass != null && vipClass.getStartDate() < TimeHelper.getCurrentTime()) {
            progress_teacher.setProgress(0);
            tv_teacher_percent.setText("0%");
            progress_mine.setProgress(0);
            tv_mine_percent.setText("0%");
            progress_class.setProgress(0);
            tv_class_percent.setText("0%");
        } else {
            rl_have_date_layout.setVisibility(View.GONE);
            rl_no_date_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 跳转视频播放
     *
     * @param lesson
     */

    private void toVideo(Lesson lesson) {
        // Launches the video player for a type-99 lesson, passing the user, the lesson and any
        // saved watch progress as intent extras.
        String lectureId = lesson.getLectureId();
        // The lesson's length, converted to seconds, is compared with the saved max progress and
        // also sent as lastVideoLength.
        int videoLength = DateUtils.toSeconds(lesson.getVideo_videoLength());//视频长度  VideoLength
        String player_type = lesson.getVideo_player_type();//视频 直播 cc
        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        // The record is looked up by class id, lesson id and student id. When there is no record,
        // progress, maxProgress and isFinish all stay 0.
        VideoRecordingBean videoRecording = RecordHelper.getInstance().getVideoRecord(lesson.getClassId(), lesson.getId(), userInfo.getStudentId());
        int progress = 0;
        int maxProgress = 0;
        int isFinish = 0;
        if (null != videoRecording) {
            progress = videoRecording.getProgress();
            maxProgress = videoRecording.getMaxProgress();
            // A lesson counts as finished only on exact equality. videoLength 1800 with
            // maxProgress 1800 gives isFinish 1; maxProgress 1799 gives 0.
            if (maxProgress == videoLength) {
                isFinish = 1;
            } else {
                isFinish = 0;
            }
        }
        // The player is started implicitly through the landvideo scheme URI, so the activity that
        // handles that scheme must read these exact extra names.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("landvideo://com.evdanix.lorlevia.duiavideo"));
        intent.putExtra("studentId", userInfo.getStudentId());
        intent.putExtra("userId", userInfo.getId());//获取用户Id
        intent.putExtra("classId", lesson.getClassId());
        intent.putExtra("courseId", lesson.getId().intValue());
        // The sit-in flag is sent as the int 1 or 0, not as a boolean.
        if (isSitInOnLesson) {
            intent.putExtra("isSitInOnLesson", 1);
        } else {
            intent.putExtra("isSitInOnLesson", 0);
        }

        intent.putExtra("courseName", lesson.getCourseName());
        intent.putExtra("chapterName", lesson.getChapterName());
        intent.putExtra("lastVideoLength", videoLength);
        intent.putExtra("watchProgress", progress);

        intent.putExtra("lastMaxProgress", maxProgress);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("lectureId", lectureId);
        intent.putExtra("player_type", player_type);

        // Only down_state 400 adds videoPath and isCacheVideo. For every other state both extras
        // are absent.
        if (400 == lesson.getDown_state()) {
            intent.putExtra("videoPath", lesson.getFilePath());
            intent.putExtra("isCacheVideo", true);//这里代表 有本地视频
        }
        startActivity(intent);
    }

    /**
     * 小班课直播间
     *
     * @param isSitInOnLesson
     * @param lesson
     */
    private void toMnClassLiving(boolean isSitInOnLesson, Lesson lesson) {

        // Builds the small-class room bean. setAction is called with 2, then 1024 (plus 8, 8 when
        // sit-in), then 512 further down; what these values mean is up to MNLivingVodBean.
        MNLivingVodBean bean = new MNLivingVodBean();
        bean.isLogin = true;
        bean.setAction(2);
        bean.classID = lesson.getClassId();
        bean.courseId = lesson.getId();
        bean.startTime = lesson.getStartTime();
        bean.endTime = lesson.getEndTime();

        if (isSitInOnLesson) {
            bean.setAction(1024, 8, 8);
        } else {
            bean.setAction(1024);
        }


        bean.liveId = lesson.getCcRoomId();
        bean.play_pass = lesson.getPlayPass();
        UserInfoEntity entity = UserHelper2.getInstance().getUserInfo();
        if (null != entity) {
            bean.picUrl = entity.getPicUrl();
            // The username falls back to the student name when subStrNull yields an empty string,
            // while realname always takes the student name. Example: an empty username with
            // student name S gives username S.
            bean.username = !StringUtils.subStrNull(entity.getUsername()).equals("") ?
                    entity.getUsername() : entity.getStudentName();
            bean.realname = entity.getStudentName();
            bean.userID = entity.getId();
            bean.studentId = entity.getStudentId();
            bean.userPassWord = entity.getPassword();
        }
        bean.title = lesson.getCourseName();
        bean.id = lesson.getId().intValue();

        // skuName is set only when SkuHelper2 finds skuId; skuID is set either way.
        SingleSkuEntity singleSkuEntity = SkuHelper2.getSku(skuId);
        if (singleSkuEntity != null) {
            bean.skuName =singleSkuEntity.getName();
        }
        bean.skuID = skuId;
        bean.setAction(512);

        bean.className = className;
        bean.chapterName = lesson.getChapterName();
        bean.courseName = lesson.getCourseName();

        // The schedule id, type id and class number come from the stored VipClassEntity for the
        // lesson's class, not from the fragment arguments. Without an entity they stay unset.
        VipClassEntity vipclass = VipClassHelper.getVipClass(bean.classID);

        if (null != vipclass) {
            bean.classScheduleId = vipclass.getClassScheduleId();
            bean.classTypeId = vipclass.getClassTypeId();
            bean.classNo = vipclass.getClassNo();
        }

        MNLivingVodHelper.jumpLivingSDK(getActivity(), bean);

        StatisticsHelper.onLivingEvent("班级课表-小班课", "1");
    }

    /**
     * 进入直播
     *
     * @param lesson
     */
    public void toLiving(Lesson lesson) {
        // Builds the live-room bean. The order of the setAction calls matters, because
        // containAction(512) is tested partway through.
        LivingVodBean bean = new LivingVodBean();
        bean.isLogin = true;
        bean.setAction(2,1024);
        bean.classID = lesson.getClassId();
        bean.courseId = lesson.getId();
        bean.id = lesson.getId().intValue();
        bean.startTime = lesson.getStartTime();
        bean.endTime = lesson.getEndTime();
        // Sit-in adds 8, and also 4096 when getClassroomType (not getClassType, which onItemClick
        // tests) equals INTERVIEW_CLASS.
        if (isSitInOnLesson) {
            bean.setAction(8);
            if("INTERVIEW_CLASS".equals(lesson.getClassroomType()))
                bean.setAction(4096);
        }
        // Type 1 uses getCcRoomId with the play password. Any other type uses getLiveRoomId and
        // sets no password.
        if (1 == lesson.getType()) {
            //cc直播级联点播
            bean.setAction(64);
            bean.liveId =lesson.getCcRoomId();
            bean.play_pass =lesson.getPlayPass();
        } else {
            //欢拓点播
            bean.setAction(32);
            bean.liveId = lesson.getLiveRoomId();
        }
        bean.id = lesson.getId().intValue();
        UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
        if (null != userInfo) {
            bean.picUrl = userInfo.getPicUrl();
            bean.username = userInfo.getUsername();
            bean.realname = userInfo.getStudentName();
            bean.userID = userInfo.getId();
            bean.studentId = userInfo.getStudentId();
            bean.userPassWord = userInfo.getPassword();
        }
        bean.title = lesson.getCourseName();
        SingleSkuEntity skuEntity = SkuHelper2.getSku(skuId);
        if (null != skuEntity) {
            bean.skuName = skuEntity.getName();
            // isLogin was set true at the top, so this test always passes; the special-sku check
            // alone decides whether 512 is set.
            if (bean.isLogin) {
                if (VipClassHelper.isSpecialSku(skuEntity.getSkuId())) {
                    bean.setAction(512);
                }
            }
            // This runs after the special-sku step, so 2048 is set exactly when that step did not
            // set 512. Example: a special sku gives 512; an ordinary one gives 2048; no sku entity
            // gives neither.
            if(!bean.containAction(512)){
                bean.setAction(2048);
            }

        }

        bean.skuID = skuId;
        bean.className = className;
        bean.chapterName = lesson.getChapterName();
        bean.courseName = lesson.getCourseName();


        // The stored class record can set more values. Course type "1" sets 16384, plus 2048
        // unless its own sku is special. "0" sets 512. An empty or any other value sets nothing.
        // These come on top of the sku values set above.
        VipClassEntity vipClass = VipClassHelper.getVipClass(bean.classID);

        if (null != vipClass) {
            bean.classScheduleId = vipClass.getClassScheduleId();
            bean.classTypeId = vipClass.getClassTypeId();
            bean.classNo = vipClass.getClassNo();
            if (!TextUtils.isEmpty(vipClass.getCourseType())) {
                if ("1".equals(vipClass.getCourseType())) {
                    if (!VipClassHelper.isSpecialSku(vipClass.getSkuId())) {
                        bean.setAction(2048);
                    }
                    bean.setAction(16384);
                } else if ("0".equals(vipClass.getCourseType())) {
                    bean.setAction(512);
                }
            }
        }
        LivingVodHelper.jumpLivingSDK(getActivity(), bean);
        StatisticsHelper.onLivingEvent("班级课表", "1");
    }

    public void toRecord(Lesson lesson) {
        if (null != lesson) {

            // A null lesson is ignored. The bean's classID is the fragment's classId, while the
            // VipClassEntity below is looked up by lesson.getClassId().
            LivingVodBean bean = new LivingVodBean();
            bean.isLogin = true;
            SingleSkuEntity skuEntity = SkuHelper2.getSku(skuId);
            if (null != skuEntity) {
                bean.skuName = skuEntity.getName();
                if (bean.isLogin) {
                    if (VipClassHelper.isSpecialSku(skuId)) {
                        bean.setAction(512);
                    }
                }
                if(!bean.containAction(512)){
                    bean.setAction(2048);
                }
            }

            bean.classID = classId;
            bean.startTime = lesson.getStartTime();
            bean.endTime = lesson.getEndTime();
            bean.setAction(1024);
            // Type 1 with down_state 12 sets 256 and passes lesson.getFilePath(); otherwise it
            // sets 64 and 16. Any other type with down_state 400 sets 128 and passes the
            // record.xml path; otherwise it sets 32 and 16.
            if (1 == lesson.getType()) {
                //cc回放
                if (lesson.getDown_state() == 12) {
                    bean.setAction(256);
                } else {
                    bean.setAction(64,16);
                }
                bean.vodPlayUrl = lesson.getCcRoomId();
                bean.vodccLiveId = lesson.getVideoId();
                bean.vodccRecordId = lesson.getCcPlaybackId();
                if (lesson.getDown_state() == 12) {
                    bean.filePath = lesson.getFilePath();
                }
                bean.play_pass = lesson.getPlayPass();
            } else {
                //欢拓回放
                if (lesson.getDown_state() == 400) {
                    bean.setAction(128);
                } else {
                    bean.setAction(32,16);
                }
                bean.vodPlayUrl = lesson.getVideoId();
                bean.vodPostChatID = lesson.getLiveRoomId();
                if (lesson.getDown_state() == 400) {
                    // The path given must end at record.xml. "/a/b" becomes "/a/b" +
                    // File.separator + "record.xml", while a path that already contains record.xml
                    // is passed unchanged.
                    bean.filePath = lesson.getFilePath().contains("record.xml") ?
                            lesson.getFilePath() : lesson.getFilePath() + File.separator + "record.xml";
                }
            }
            UserInfoEntity userInfo = UserHelper2.getInstance().getUserInfo();
            if (null != userInfo) {
                bean.picUrl = userInfo.getPicUrl();
                // Unlike toMnClassLiving, the student name is preferred here and the username is
                // the fallback; no password is set for playback.
                bean.username = !StringUtils.subStrNull(userInfo.getStudentName()).equals("") ?
                        userInfo.getStudentName() : userInfo.getUsername();
                bean.realname = userInfo.getStudentName();
                bean.userID = userInfo.getId();
                bean.studentId = userInfo.getStudentId();
            }
            bean.title = lesson.getCourseName();
            bean.courseId = lesson.getId();
            bean.id = lesson.getId().intValue();
            bean.skuID = skuId;
            // Sit-in adds 8 after the sku and type values, whatever the download state.
            if (isSitInOnLesson) {
                bean.setAction(8);
            }

            VipClassEntity vipClass = VipClassHelper.getVipClass(lesson.getClassId());

            if (null != vipClass) {
                // className comes from the stored record's title, not from the fragment's
                // className field that toLiving uses.
                bean.className = vipClass.getTitle();
                // The course-type values are skipped when 256 or 128 was set, so they apply only
                // to the non-downloaded paths.
                if(!bean.containAction(256) && !bean.containAction(128)) {
                    if (!TextUtils.isEmpty(vipClass.getCourseType())) {
                        if ("1".equals(vipClass.getCourseType())) {
                            if (!VipClassHelper.isSpecialSku(vipClass.getSkuId())) {
                                bean.setAction(2048);
                            }
                            bean.setAction(16384);
                        } else if ("0".equals(vipClass.getCourseType())) {
                            bean.setAction(512);
                        }
                    }
                }
                bean.classScheduleId = vipClass.getClassScheduleId();
                bean.classTypeId = vipClass.getClassTypeId();
                bean.classNo = vipClass.getClassNo();
            }

            //查看数据库是否有历史记录
            VideoRecordingBean videoRecording = RecordHelper.getInstance().getVideoRecord(bean.classID, bean.courseId, getActivity().getPackageName().contains("lorlevia") ? bean.studentId : bean.userID);
            if (videoRecording != null) {
                bean.lastProgress = videoRecording.getProgress();
                bean.lastMaxProgress = videoRecording.getMaxProgress();
                bean.lastVideoLength = videoRecording.getVideoLength();
            }

            bean.chapterName = lesson.getChapterName();
            bean.courseName = lesson.getCourseName();

            LivingVodHelper.jumpLivingHuiFang(getActivity(), bean);
            StatisticsHelper.onPlaybackEvent("班级课表", "2");
        }
    }

    /**
     * 打开课件
     *
     * @param lesson
     */
    public void openCourseWare(Lesson lesson) {
        //跳转之前 先回到本地的 map  判定文件路径是否存在
        if (null == textDownMap.get(lesson.getId())) {
            // No record for this lesson: CourseWareDownloader is given the same map, dao and
            // adapter the list uses, so it works on the list's own data.
            new CourseWareDownloader(activity).download(lesson, dao, className, classNo, classImg, classTypeId, classId,
                    textDownMap, downloadUtils, scheduleAdapter);
        } else if ((textDownMap.get(lesson.getId()) != null) && (textDownMap.get(lesson.getId()).getDownState() == 1)) {
            // downState 1 opens the stored file path in OpenTextActivity with source 2. Any other
            // state only shows the in-progress toast.
            Intent intent = new Intent(getActivity(), OpenTextActivity.class);
            intent.putExtra("fileName", lesson.getCourseName());
            intent.putExtra("source", 2);
            intent.putExtra("filePath", textDownMap.get(lesson.getId()).getFilepath());
            getActivity().startActivity(intent);
        } else {
            ToastHelper2.showToast("下载中");
        }

        // Runs after all three branches, so even a tap that only starts a download is saved as the
        // class's last lesson.
        ResumeHelper.saveLesson(classId, lesson.getId().intValue());
    }

    /**
     * 设置 列表数据
     */
    @Override
    public void setListData(List<ChapterBean> chapters, Map<Long, TextDownBean> textDownMap1) {
        // Non-empty chapters rebuild the list and the download map. An empty or null result only
        // changes the state view, to 40 without network and 30 with it, and keeps the current
        // rows.
        if (StringUtils2.isNotEmpty(chapters)) {//有数据
            setStateView(20);
            // chapterList is the list the adapter holds, so it is cleared and refilled in place
            // (an empty or failed load keeps the chapters shown); assigning a new list would
            // leave the adapter showing stale rows.
            chapterList.clear();
            // In sit-in mode every chapter and every lesson gets setBuy(1) before reaching the
            // adapter.
            if (isSitInOnLesson) {
                for (ChapterBean chapterBean : chapters) {
                    chapterBean.setBuy(1);
                    for (Lesson lesson : chapterBean.getLessons()) {
                        lesson.setBuy(1);
                    }
                }
            }
            chapterList.addAll(chapters);//真实数据
            // The first lesson of the first chapter feeds the not-begun date and time header, but
            // only outside isCet4 and only when the header is bound.
            if (!isCet4) {
                if (isShowStudyProgress) {
                    //获取第一 数据项的时间
                    if (chapters.get(0) != null && StringUtils2.isNotEmpty(chapters.get(0).getLessons()))
                        setFirstCourseDate(chapters.get(0).getLessons().get(0));
                }
            }
            //刷新第一个分组的展开状态
            if (elv_schedule.isGroupExpanded(0)) {
                elv_schedule.collapseGroup(0);
                elv_schedule.expandGroup(0);
            } else {
                elv_schedule.expandGroup(0);
                elv_schedule.collapseGroup(0);
            }
            // The presenter's map replaces the old records before the check. TextDownChecker.check
            // receives a map built from chapterList together with the class id, name and image.
            textDownMap.clear();
            textDownMap.putAll(textDownMap1);//本地下载sd卡 数据
            // 校验失败时改用本地下载数据
            if (!TextDownChecker.check(presenter.buildDownMap(chapterList), classId, className, classImg)) {
                textDownMap.clear();
                textDownMap.putAll(presenter.buildLocalDownMap(chapterList));
            }
            scheduleAdapter.notifyDataSetChanged();
            //判断是否有展开
            if (!isAlreadyExpand) {
                // Runs once per instance (see isAlreadyExpand). clearRecord for this class runs
                // after the record request is sent and before expandToCurrent positions the list.
                presenter.loadCourseRecords(classId, UserHelper2.getInstance().getUserId());//获取table数据
                isAlreadyExpand = true;
                //自动到正在上课
                RecordHelper.getInstance().clearRecord(classId);
                ScheduleExpandHelper.expandToCurrent(chapterList, elv_schedule, scheduleAdapter);

            }
        } else {
            if(!NetworkUtils2.isNetworkAvailable(getActivity())){
                setStateView(40);
            }else{
                setStateView(30);
            }

        }
    }

    /**
     * 数据库中数据
     *
     * @param chapters
     * @param textDownMap1
     */
    @Override
    public void setDBListData(List<ChapterBean> chapters, Map<Long, TextDownBean> textDownMap1) {

        // Unlike setListData, the rows are cleared before the emptiness check, so an empty result
        // empties the list. The state view then changes only when offline (40); with network it is
        // left as it was.
        chapterList.clear();
        if (StringUtils2.isNotEmpty(chapters)) {
            setStateView(20);
            // Only the lessons get setBuy(1) here; the chapters keep their own buy value.
            if (isSitInOnLesson) {
                for (ChapterBean chapterBean : chapters) {

                    for (Lesson lesson : chapterBean.getLessons()) {
                        lesson.setBuy(1);
                    }
                }
            }
            chapterList.addAll(chapters);
            if (!isCet4) {
                if (isShowStudyProgress) {
                    if (chapters.get(0) != null && StringUtils2.isNotEmpty(chapters.get(0).getLessons()))
                        setFirstCourseDate(chapters.get(0).getLessons().get(0));
                }
            }

            // Collapsing then expanding, or the reverse, leaves group 0 in the expanded state it
            // had before; the only effect is the toggle itself.
            if (elv_schedule.isGroupExpanded(0)) {
                elv_schedule.collapseGroup(0);
                elv_schedule.expandGroup(0);
            } else {
                elv_schedule.expandGroup(0);
                elv_schedule.collapseGroup(0);
            }
            textDownMap.clear();
            textDownMap.putAll(textDownMap1);
            scheduleAdapter.notifyDataSetChanged();
            // The emptiness test repeats the outer one; the real guard is isAlreadyExpand. Because
            // setListData shares that flag, whichever method first gets chapters triggers the
            // one-time expansion.
            if (StringUtils2.isNotEmpty(chapters) && !isAlreadyExpand) {
                presenter.loadCourseRecords(classId, UserHelper2.getInstance().getUserId());
                isAlreadyExpand = true;
                RecordHelper.getInstance().clearRecord(classId);
                ScheduleExpandHelper.expandToCurrent(chapterList, elv_schedule, scheduleAdapter);
            }
        } else {
            if(!NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())) {
                setStateView(40);
            }
        }
    }

    public void toBuyLesson(String chapterId) {
        // Shows a toast and stops when offline. Installment status 1 also stops with a toast. Any
        // other status opens the upgrade screen with the class id, chapter id and class-student id
        // as strings.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())) {
            ToastHelper2.showToast("网络连接异常");
            return;
        }
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(classId);
        if (vipClassEntity.getPayTermsStatus() == 1) {//补尾款的逻辑
            ToastHelper2.showToast("您的课程为分期付款，补齐全款才可以升级班型!");
            return;
        } else {
            IntentUtils.jumpToUpgradeClass(getActivity(), classId + "", chapterId, vipClassEntity.getClassStudentId() + "");
        }
    }

    @Override
    public void setCourseRecord(Map<Integer, VideoRecordingBean> beanMap1) {
        // A null or empty map leaves the earlier records in beanMap. A non-empty map replaces
        // them, refreshes the adapter and toggles group 0 as in setDBListData.
        if (beanMap1 != null && beanMap1.size() > 0) {
            beanMap.clear();
            beanMap.putAll(beanMap1);
            scheduleAdapter.notifyDataSetChanged();
            if (elv_schedule.isGroupExpanded(0)) {
                elv_schedule.collapseGroup(0);
                elv_schedule.expandGroup(0);
            } else {
                elv_schedule.expandGroup(0);
                elv_schedule.collapseGroup(0);
            }
        }

        // The header is rebuilt from RecordHelper's list for this class and user, not from
        // beanMap1, and this happens even when beanMap1 was empty.
        if (isShowStudyProgress) {
            setLastWatchLesson(RecordHelper.getInstance().getRecordList(classId, UserHelper2.getInstance().getUserId()));
        }
    }

    /**
     * 设置第一课的时间
     */
    private void setFirstCourseDate(Lesson lesson) {
        // The date is the class record's start date formatted as yyyy-MM-dd and is left unchanged
        // when there is no record. The time joins start and end with a hyphen, e.g. start A and
        // end B give "A-B", and is blanked for type 99.
        VipClassEntity vipClass = VipClassHelper.getVipClass(classId);
        if (vipClass != null) {
            tv_notbegin_date.setText(DateUtils.formatDate(vipClass.getStartDate(), "yyyy-MM-dd"));
        }
        if (lesson.getType() != 99) {//表示不是视频
            tv_notbegin_time.setText(lesson.getStartTime() + "-" + lesson.getEndTime());
        } else {
            tv_notbegin_time.setText("");
        }
    }

    @Override
    public void onDetach() {
        // Detaches the presenter from this view once the fragment has left its activity.
        super.onDetach();
        presenter.detach();
    }

    @Override
    public void onDestroyView() {
        // The download callback registered under this class's name is removed before the view is
        // torn down. BanjiManager is then released and its class-change listener set to null.
        DuiaDownManager.getInstance().removeCallback(CourseFragment.class.getName());
        super.onDestroyView();
        BanjiManager.getInstance().release();
        BanjiManager.getInstance().setClassChangeListener((ClassChangeListener) null);
    }

    /**
     * 判断是否有观看记录  如果有则设置到头部
     *
     * @param beanList
     */

    private void setLastWatchLesson(List<VideoRecordingBean> beanList) {

        // Does nothing when chapterList is empty. Otherwise the button either continues the last
        // watched lesson or offers the first lesson.
        if (StringUtils2.isNotEmpty(chapterList)) {
            // 找到拥有观看记录的课
            // 如果没有任何观看记录则设置头部为“开始学习”，点击从第一节课开始
            // 设置点击播放事件
            final Lesson lastLesson = ScheduleExpandHelper.findLessonWithRecord(chapterList, beanList);
            if (lastLesson != null) {
                tv_top_record.setText("最近学到：" + lastLesson.getCourseName());
                tv_exam.setText("继续学习");
                ClickHelper.bindClick(tv_exam, new DialogListeners.DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Uses the same type and state routing as onItemClick: type 99 goes to
                        // video, state 1 to a live room, state 2 to playback, and other states do
                        // nothing.
                        if (lastLesson.getType() == 99) {
                            toVideo(lastLesson);
                        } else if (lastLesson.getState() == 1) {// 去上课
                            if (VipClassHelper.isSmallClass(lastLesson)) {
                                if ("INTERVIEW_CLASS".equals(lastLesson.getClassType())) {
                                    toMnClassLiving(isSitInOnLesson, lastLesson);
                                } else {
                                    toLiving(lastLesson);
                                }
                            } else {
                                toLiving(lastLesson);
                            }
                        } else if (lastLesson.getState() == 2) {//回放
                            toRecord(lastLesson);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                tv_top_record.setText("");
                tv_exam.setText("开始学习");
                // Resolved now but tested for null only on click, where a null lesson gives the
                // "no course" toast.
                final Lesson firstLesson = ScheduleExpandHelper.findFirstLesson(chapterList);
                ClickHelper.bindClick(tv_exam, new DialogListeners.DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (firstLesson != null) {
                            // The early return still calls onClickEventExit, so the exit call runs
                            // once. For other types the small-class test comes before the state,
                            // but the route each lesson takes is the same as in the watched-lesson
                            // branch.
                            if (firstLesson.getType() == 99) {//视频
                                toVideo(firstLesson);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            if (VipClassHelper.isSmallClass(firstLesson)) {//是否有特殊的类型
                                if (firstLesson.getState() == 1) {// 去上课
                                    if ("INTERVIEW_CLASS".equals(firstLesson.getClassType())) {
                                        toMnClassLiving(isSitInOnLesson, firstLesson);
                                    } else {
                                        toLiving(firstLesson);
                                    }
                                } else if (firstLesson.getState() == 2) {
                                    toRecord(firstLesson);
                                }
                            } else {
                                if (firstLesson.getState() == 1) {// 去上课
                                    toLiving(firstLesson);
                                } else if (firstLesson.getState() == 2) {
                                    toRecord(firstLesson);
                                }
                            }

                        } else {
                            ToastHelper2.showToast("没有可学习的课程");
                        }
                        NBSEventTraceEngine.onClickEventExit();

                    }
                });
            }
        }
    }

    /**
     * 在本fragment中，重新请求
     */
    @Override
    public void RequestInterfaceAgain() {
        // Retries only with network. It repeats the whole of initDataAfterView, including a new
        // adapter and every load, while isAlreadyExpand stays set, so the one-time expansion is
        // not repeated.
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            initDataAfterView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is null only if initDataBeforeView never ran. Each resume asks the presenter
        // to refresh download states and then rebuilds textDownMap from buildLocalDownMap over the
        // current chapters.
        if (presenter != null) {
            textDownMap.clear();
            presenter.refreshDownState(presenter.buildDownMap(chapterList));
            textDownMap.putAll(presenter.buildLocalDownMap(chapterList));
            scheduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the name taken from the arguments. It is read later by CourseWareDownloader,
     * TextDownChecker and the live bean in toLiving and toMnClassLiving.
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Replaces the image taken from the arguments; CourseWareDownloader and TextDownChecker read
     * it.
     */
    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }


    /**
     * 更新数据系统发的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecord(RecordRefreshEvent event) {
        // Reloads course records and, only when the header is bound, study progress.
        if (event != null) {
            presenter.loadCourseRecords(classId, UserHelper2.getInstance().getUserId());
            if (isShowStudyProgress) {
                presenter.loadStudyProgress(UserHelper2.getInstance().getUserId(), classId);
            }
        }
    }

    /**
     * 更新数据系统发的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourseList(CourseListRefreshEvent event) {
        // Reloads only the course list, with the user id, in every mode.
        if (event != null) {
            presenter.loadCourseList(classId, UserHelper2.getInstance().getUserId());
        }
    }

    /**
     * 设置直播或者点播  判断是否有权显示
     *
     * @param isDuiaVideo
     * @param isDuiaLiving
     */

    @Override
    public void setPlayStyle(boolean isDuiaVideo, boolean isDuiaLiving) {

        // Both flags true shows tv_paly_type, tv_paly_type_living, tv_paly_type_video and
        // view_prompt. Video only hides tv_paly_type_video and view_prompt. Living only hides
        // tv_paly_type_living. Neither hides all four. tv_paly_type_living follows isDuiaVideo,
        // and tv_paly_type_video and view_prompt follow isDuiaLiving. These views are bound only
        // when initHeadView ran.
        if (isDuiaVideo) {
            tv_paly_type.setVisibility(View.VISIBLE);
            tv_paly_type_living.setVisibility(View.VISIBLE);
            if (isDuiaLiving) {
                tv_paly_type_video.setVisibility(View.VISIBLE);
                view_prompt.setVisibility(View.VISIBLE);
            } else {
                tv_paly_type_video.setVisibility(View.GONE);
                view_prompt.setVisibility(View.GONE);
            }
        } else {
            tv_paly_type_living.setVisibility(View.GONE);
            if (isDuiaLiving) {
                tv_paly_type.setVisibility(View.VISIBLE);
                tv_paly_type_video.setVisibility(View.VISIBLE);
                view_prompt.setVisibility(View.VISIBLE);
            } else {
                tv_paly_type.setVisibility(View.GONE);
                tv_paly_type_video.setVisibility(View.GONE);
                view_prompt.setVisibility(View.GONE);
            }

        }
    }
}
