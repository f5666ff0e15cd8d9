/*
 * Shows one class's live-course schedule as an expandable chapter list. A header above the list
 * holds the class name, the class date window, play-type labels and entries for homework,
 * consultation and mock exams. A SchedulePresenter fills the list from stored chapters and from
 * the server, and a CourseCenterPresenter reports whether the mock-exam entry shows. The chapter
 * list, the courseware download map and the playback-record map are shared by reference with
 * ScheduleAdapter and refilled in place before each refresh through notifyExpandListView. Row
 * clicks arrive as ScheduleItemEvent bus events and open courseware, the video player, a live room
 * or a replay. initDataBeforeView must set classId, vipClassEntity and both presenters before
 * initView and initDataAfterView use them.
 */
package com.evdanix.banji.ui.coursecenter.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.manager.BanjiManager;
import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.entity.StudyProgressBean;
import com.evdanix.banji.textdown.util.TextDownChecker;
import com.evdanix.banji.textdown.util.TextDownFileUtils;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.cyleria.ui.opentext.view.OpenTextActivity;
import com.evdanix.banji.ui.coursecenter.presenter.CourseCenterPresenter;
import com.evdanix.banji.ui.mockexam.view.MockExamActivity;
import com.evdanix.banji.ui.schedule.adapter.ScheduleAdapter;
import com.evdanix.banji.ui.schedule.presenter.SchedulePresenter;
import com.evdanix.banji.ui.schedule.other.CourseWareDownloader;
import com.evdanix.banji.ui.schedule.other.ScheduleExpandHelper;
import com.evdanix.banji.ui.schedule.other.ScheduleItemEvent;
import com.evdanix.banji.ui.schedule.view.CourseView;
import com.evdanix.banji.ui.work.view.WorkActivity;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.DownloadUtils;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.event.CourseListRefreshEvent;
import duia.lorlevia.core.event.RecordRefreshEvent;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.SobotHelper;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.impl.ClassChangeListener;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.SobotInfo;
import com.evdanix.textdown.TextDownBean;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.PromptView;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播课程中心页面
 */
public class CourseCenterFragment extends DFragment implements CourseCenterView, CourseView {
    /**
     * The schedule list. The header is added to it in initView, and notifyExpandListView toggles
     * its first group to force a redraw.
     */
    private ExpandableListView elv_schedule;
    private TextView tv_course_name;
    private TextView tv_course_date;
    private TextView tv_play_type;
    private TextView tv_play_type_living;
    private TextView tv_play_type_video;
    private LinearLayout ll_work, ll_consult, ll_mock_exam;
    private PromptView view_prompt;

    /**
     * Set in initDataAfterView. onEvent uses it to write finished courseware states back, and it
     * is handed to CourseWareDownloader when a download starts.
     */
    TextDownBeanDao dao;
    DownloadUtils downloadUtils;
    private SchedulePresenter presenter;
    private VipClassEntity vipClassEntity;
    /**
     * This same instance is passed to ScheduleAdapter, so it is only ever cleared and refilled.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private List<ChapterBean> chapterList = new ArrayList<>();
    /**
     * Playback records shown by the adapter. They are replaced only when setCourseRecord receives
     * a non-empty map.
     */
    private Map<Integer, VideoRecordingBean> beanMap = new HashMap<>();
    private ScheduleAdapter scheduleAdapter;
    /**
     * Courseware download rows keyed by lesson id, the key openCourseWare looks up. If a lesson
     * has no entry, a download starts; an entry with downState 1 is a finished file that can be
     * opened.
     */
    private Map<Long, TextDownBean> textDownMap = new HashMap<>();
    /**
     * Guards the one-time record load, record clearing and expand-to-current. These run on the
     * first setListData or setDBListData call that delivers chapters, whichever comes first.
     */
    private boolean isAlreadyExpand = false;
    /**
     * Read from the "classId" argument. If there are no arguments it stays 0.
     */
    private int classId;

    /**
     * Requests the header data for the class, the user and the sku. Its result reaches
     * setMockExamState.
     */
    private CourseCenterPresenter centerPresenter; //是否存在模考

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_course;
    }

    /**
     * Runs before any view exists. Later steps dereference vipClassEntity without checks, so the
     * arguments must carry a classId that VipClassHelper can resolve.
     */
    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {
            classId = getArguments().getInt("classId");
            vipClassEntity = VipClassHelper.getVipClass(classId);
        }
        presenter = new SchedulePresenter(this);
        centerPresenter = new CourseCenterPresenter(this);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        // initStateView registers the loading layout. setStateView later switches it with code 20
        // when chapters arrive, 40 when offline and 30 when online with an empty list.
        elv_schedule = (ExpandableListView) FBIF(R.id.elv_schedule);
        initStateView(R.id.loading_layout);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Inflated with the list as parent but not attached, so it gets list layout params.
        // addHeaderView then inserts it above the groups, and group indices such as 0 still count
        // from the first chapter.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_course_center_headerview, elv_schedule, false);//添加头
        elv_schedule.addHeaderView(headerView);
        tv_course_name = (TextView) headerView.findViewById(R.id.tv_course_name);
        // The title and class number are joined by a hyphen; for example, a title "Java" and class
        // number "12" read "Java-12".
        tv_course_name.setText(vipClassEntity.getTitle() + "-" + vipClassEntity.getClassNo());
        tv_course_date = (TextView) headerView.findViewById(R.id.tv_course_date);

        ll_work = (LinearLayout) headerView.findViewById(R.id.ll_work);
        ll_consult = (LinearLayout) headerView.findViewById(R.id.ll_consult);
        ll_mock_exam = (LinearLayout) headerView.findViewById(R.id.ll_mock_exam);

        tv_play_type = (TextView) headerView.findViewById(R.id.tv_play_type);
        tv_play_type_living = (TextView) headerView.findViewById(R.id.tv_play_type_living);
        tv_play_type_video = (TextView) headerView.findViewById(R.id.tv_play_type_video);
        view_prompt = (PromptView) headerView.findViewById(R.id.view_prompt);
    }

    @Override
    public void initDataAfterView() {
        // Needs tv_course_date, so it must run after initView.
        setClassDateStr();

        downloadUtils = DownloadUtils.getInstance();
        dao = DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao();
        // The adapter is built over the same list and map objects that the load callbacks later
        // clear and refill.
        scheduleAdapter = new ScheduleAdapter(chapterList, textDownMap, beanMap, false);
        elv_schedule.setAdapter(scheduleAdapter);
        // Stored chapters are requested before the server list, so the schedule can show saved
        // data while the network request runs.
        presenter.loadChapters(classId);// 查询本地数据
        presenter.loadCourseList(classId, UserHelper2.getInstance().getUserId());// 请求服务器数据
        // Whether the mock-exam entry shows is decided by this request and applied in
        // setMockExamState.
        centerPresenter.requestCenterData(classId, UserHelper2.getInstance().getUserId(), vipClassEntity.getSkuId()); // 请求服务器数据
    }

    @Override
    public void initListener() {
        // Binds this fragment as the click handler; onClick then routes by view id.
        ClickHelper.bindClick(ll_work, this);
        ClickHelper.bindClick(ll_consult, this);
        ClickHelper.bindClick(ll_mock_exam, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_work) {  //作业
            // The statistics report is sent only when the sku is known locally. The homework
            // screen opens either way, with the class id and the class schedule id as extras.
            if (vipClassEntity != null && SkuHelper2.getSku(vipClassEntity.getSkuId()) != null) {
                /*资源位click*/
                StatisticsHelper.report("vipclass_work", SkuHelper2.getSku(vipClassEntity.getSkuId()).getName());
            }
            Intent intent = new Intent(activity, WorkActivity.class);
            intent.putExtra("classId", classId);
            intent.putExtra("ClassScheduleId", vipClassEntity.getClassScheduleId());
            startActivity(intent);
        } else if (id == R.id.ll_consult) { // 咨询
            if (vipClassEntity != null) {
                if (SkuHelper2.getSku(vipClassEntity.getSkuId()) != null && SkuHelper2.getSku(vipClassEntity.getSkuId()) != null) {
                    StatisticsHelper.report("vipclass_consult", SkuHelper2.getSku(vipClassEntity.getSkuId()).getName()); //资源位click
                }
                // Consultation opens only when hasService is "1". keyType "0" or "1" picks the
                // matching sobotType. Any other keyType opens nothing and shows no toast, while a
                // missing service shows the toast below.
                if ("1".equals(vipClassEntity.getHasService())) { //客服权限判断
                    String userName = UserHelper2.getInstance().getUserName();
                    String mobile = UserHelper2.getInstance().getUserInfo().getMobile();
                    SobotInfo sobotInfo = new SobotInfo();
                    sobotInfo.setReceptionMode(vipClassEntity.getReceptionMode());
                    sobotInfo.setRobotId(vipClassEntity.getRobotId());
                    sobotInfo.setServerId(vipClassEntity.getServiceKey());
                    sobotInfo.setUserName(userName);
                    sobotInfo.setPhoneMsg(mobile);
                    sobotInfo.setClassId(String.valueOf(vipClassEntity.getId()));
                    // Unlike the header text, title and class number are joined here with no
                    // separator.
                    sobotInfo.setClassMsg(vipClassEntity.getTitle() + vipClassEntity.getClassNo());
                    if ("0".equals(vipClassEntity.getKeyType())) {
                        sobotInfo.setSobotType(0);
                        SobotHelper.startSobot(activity, sobotInfo);
                    } else if ("1".equals(vipClassEntity.getKeyType())) {
                        sobotInfo.setSobotType(1);
                        SobotHelper.startSobot(activity, sobotInfo);
                    }
                } else {
                    ToastHelper2.show("暂未开通教务服务");
                }
            }
        } else if (id == R.id.ll_mock_exam) { //模考
            // Opens the mock-exam screen with only the class id.
            Intent examIntent = new Intent(activity, MockExamActivity.class);
            examIntent.putExtra("classId", classId);
            startActivity(examIntent);
        }
    }

    /**
     * 课件（文本教材)下载与展示
     *
     * @param lesson lesson
     */
    public void openCourseWare(Lesson lesson) {
        // There are three outcomes. An entry with downState 1 opens the reader at its stored file
        // path. An entry in any other state shows the downloading toast. No entry starts a
        // download that gets textDownMap and the adapter so it can record and show progress.
        if (textDownMap.get(lesson.getId()) != null) {
            //判断是否写成功
            if (textDownMap.get(lesson.getId()).getDownState() == 1) {
                Intent intent = new Intent(getActivity(), OpenTextActivity.class);
                intent.putExtra("fileName", lesson.getCourseName());
                intent.putExtra("source", 2);
                intent.putExtra("filePath", textDownMap.get(lesson.getId()).getFilepath());
                getActivity().startActivity(intent);
            } else {
                ToastHelper2.showMessage("下载中");
            }
        } else {
            new CourseWareDownloader(activity).download(lesson, dao, vipClassEntity.getTitle(), vipClassEntity.getClassNo(), vipClassEntity.getCoverUrl(), vipClassEntity.getClassTypeId(), classId, textDownMap, downloadUtils, scheduleAdapter);
        }
        // Runs in every branch, so the lesson counts as the last one even when only a download
        // started or the toast appeared.
        ResumeHelper.saveLastLesson(classId, lesson.getId().intValue());
    }

    /**
     * 加载课程列表
     */
    @Override
    public void setListData(List<ChapterBean> list, Map<Long, TextDownBean> downstateMap) {
        // chapterList is the list the adapter holds: it is refilled only with a list that has
        // chapters, so an empty or failed load keeps the chapters shown.
        if (StringUtils2.isNotEmpty(list)) {
            setStateView(20);
            chapterList.clear();
            chapterList.addAll(list);
            textDownMap.clear();
            textDownMap.putAll(downstateMap);//初次获取下载状态,不删除文件
            // The check is given the map built from the new chapters, the class id, the title and
            // the cover URL. If it returns false, the server-supplied states are dropped and
            // rebuilt from local state for the same chapters.
            if (!TextDownChecker.check(presenter.buildDownMap(chapterList), classId, vipClassEntity.getTitle(), vipClassEntity.getCoverUrl())) {
                //验证失败之后需要再次去拿下载状态，并且不应该删除掉文件。
                textDownMap.clear();
                textDownMap.putAll(presenter.buildLocalDownMap(chapterList));
            }
            // Refreshes before the one-time expansion, so expandToCurrent works on the new
            // chapters.
            notifyExpandListView();
            if (!isAlreadyExpand) {
                // Records are requested by student id.
                presenter.loadCourseRecords(classId, UserHelper2.getInstance().getStudentId());
                isAlreadyExpand = true;
                /** 获取课程播放记录*/
                RecordHelper.getInstance().clearRecord(classId);
                ScheduleExpandHelper.expandToCurrent(chapterList, elv_schedule, scheduleAdapter);
            }
        } else {
            // An empty or failed server list chooses the state view by connectivity: 40 offline,
            // 30 online.
            if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
                setStateView(40);
            } else {
                setStateView(30);
            }
        }
    }

    /**
     * 加载本地课程列表
     *
     * @param list
     * @param downstateMap 下载状态
     */
    @Override
    public void setDBListData(List<ChapterBean> list, Map<Long, TextDownBean> downstateMap) {
        // Unlike setListData, the list is cleared before the emptiness check, so an empty stored
        // result empties the shown chapters.
        chapterList.clear();
        if (StringUtils2.isNotEmpty(list)) {
            setStateView(20);
            chapterList.addAll(list);
            textDownMap.clear();
            textDownMap.putAll(downstateMap);//初次获取下载状态,不删除文件
            notifyExpandListView();
            if (!isAlreadyExpand) {
                presenter.loadCourseRecords(classId, UserHelper2.getInstance().getStudentId());
                isAlreadyExpand = true;
                /* 获取课程播放记录*/
                RecordHelper.getInstance().clearRecord(classId);
                ScheduleExpandHelper.expandToCurrent(chapterList, elv_schedule, scheduleAdapter);
            }
        } else if (!NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())) {
            setStateView(40);
        }
    }

    @Override
    public void setStudyProgress(StudyProgressBean studyProgress) {
    }

    /**
     * 播放记录
     */
    @Override
    public void setCourseRecord(Map<Integer, VideoRecordingBean> map) {
        // A null or empty map keeps the records already shown.
        if (map != null && map.size() > 0) {
            beanMap.clear();
            beanMap.putAll(map);
            notifyExpandListView();
        }
    }

    /**
     * 展开列表
     */
    private void notifyExpandListView() {
        // Collapsing and re-expanding the first group, or expanding and collapsing it, forces the
        // list to lay out its rows again. The group ends in the state it started in.
        scheduleAdapter.notifyDataSetChanged();
        if (elv_schedule.isGroupExpanded(0)) {
            elv_schedule.collapseGroup(0);
            elv_schedule.expandGroup(0);
        } else {
            elv_schedule.expandGroup(0);
            elv_schedule.collapseGroup(0);
        }
    }

    public void toBuyLesson(String skuId) {

    }

    @Override
    public void RequestInterfaceAgain() {
        // Offline, nothing happens. Online, initDataAfterView runs again: a fresh adapter is set
        // over the same collections and all three requests repeat.
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            initDataAfterView();
        }
    }

    /**
     * 直播，录播数据
     *
     * @param hasLiveData 是否有直播数据
     * @param hasDRData   是否有录播数据
     */
    @Override
    public void setPlayStyle(boolean hasLiveData, boolean hasDRData) {
        // tv_play_type shows when either kind of data exists. The living label follows
        // hasLiveData, and the video label and prompt both follow hasDRData. For example, live
        // true and recorded false shows the type and living labels and hides the video label and
        // prompt.
        if (hasLiveData) {
            tv_play_type.setVisibility(View.VISIBLE);
            tv_play_type_living.setVisibility(View.VISIBLE);
            if (hasDRData) {
                tv_play_type_video.setVisibility(View.VISIBLE);
                view_prompt.setVisibility(View.VISIBLE);
            } else {
                tv_play_type_video.setVisibility(View.GONE);
                view_prompt.setVisibility(View.GONE);
            }
        } else {
            tv_play_type_living.setVisibility(View.GONE);
            if (hasDRData) {
                tv_play_type.setVisibility(View.VISIBLE);
                tv_play_type_video.setVisibility(View.VISIBLE);
                view_prompt.setVisibility(View.VISIBLE);
            } else {
                tv_play_type.setVisibility(View.GONE);
                tv_play_type_video.setVisibility(View.GONE);
                view_prompt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 课表点击事件
     *
     * @param scheduleItemEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onItemClick(ScheduleItemEvent scheduleItemEvent) {
        // The event carries the id of the view that was clicked inside the row, not a position.
        // priority 1 makes EventBus deliver it to this subscriber before lower-priority
        // main-thread subscribers.
        int pos = scheduleItemEvent.getViewId();
        Lesson lesson = scheduleItemEvent.getLesson();
        if (lesson != null) {
            if (pos == R.id.ll_course_textbook) {  //课件
                openCourseWare(lesson);
            } else if (pos == R.id.ll_right || pos == R.id.rl_content_layout) { //按钮点击
                // Type 99 is checked before state, so such a lesson always goes to the video
                // player. Otherwise state 1 opens the live room and state 2 the replay, and any
                // other state does nothing.
                if (lesson.getType() == 99) {
                    toVideo(lesson);  //佳教
                } else if (lesson.getState() == 1) {
                    toLiving(lesson);  //直播
                } else if (lesson.getState() == 2) {
                    toRecord(lesson);   //回放
                }
            }
        }
    }

    /**
     * 设置班级开课结课信息
     */
    private void setClassDateStr() {
        // When both dates are zero, the text is blank. A start after now shows the days until
        // start. Inside the window it shows days until the end, rounding 0 up to 1 so the last day
        // reads 1. After the end it shows the end date.
        if (vipClassEntity.getEndDate() == 0 && vipClassEntity.getStartDate() == 0) {
            tv_course_date.setText("");
        } else if (vipClassEntity.getStartDate() > TimeHelper.currentTime()) {
            tv_course_date.setText("直播课程未开始，距开课还有" + com.evdanix.solsatia.core.utils.DateUtils.getDaysBetween(TimeHelper.currentTime(), vipClassEntity.getStartDate()) + "天");
        } else if (vipClassEntity.getStartDate() <= TimeHelper.currentTime() && vipClassEntity.getEndDate() >= TimeHelper.currentTime()) {
            int countDDay = com.evdanix.solsatia.core.utils.DateUtils.getDaysBetween(TimeHelper.currentTime(), vipClassEntity.getEndDate());
            countDDay = countDDay == 0 ? 1 : countDDay;
            // The date shown is the end minus 1000, one second in milliseconds. An end that falls
            // exactly on a day boundary therefore prints the previous day, the last day of the
            // course.
            tv_course_date.setText("直播课将于" + DateUtils.formatDate(vipClassEntity.getEndDate() - 1000L, "yyyy-MM-dd") + "结束，距离结束还有" + countDDay + "天");
        } else if (vipClassEntity.getEndDate() < TimeHelper.currentTime()) {
            tv_course_date.setText("直播课已于" + DateUtils.formatDate(vipClassEntity.getEndDate(), "yyyy-MM-dd") + "结束");
        }
    }

    /**
     * 佳教
     */
    private void toVideo(Lesson lesson) {
        String lectureId = lesson.getLectureId();
        int lastProgress = 0;
        VideoRecordingBean videoRecordingBean;
        int lastVideoLength;
        int isFinish = 0;
        // The lesson's video length is converted to seconds so it can be compared with the stored
        // maximum progress.
        lastVideoLength = DateUtils.toSeconds(lesson.getVideo_videoLength());
        String player_type = lesson.getVideo_player_type();
        UserInfoEntity infoEntity = UserHelper2.getInstance().getUserInfo();
        // The playback record is looked up by student id. If there is none, progress, maximum and
        // isFinish all stay 0.
        videoRecordingBean = RecordHelper.getInstance().getVideoRecord(lesson.getClassId(), lesson.getId(), infoEntity.getStudentId());
        int lastMax = 0;
        if (videoRecordingBean != null) {
            lastProgress = videoRecordingBean.getProgress();
            lastMax = videoRecordingBean.getMaxProgress();
            // isFinish is 1 only for an exact match. For example, if the length converts to 2700
            // and the record's maximum is 2700, it is 1; a maximum of 2699 gives 0.
            isFinish = (lastMax == lastVideoLength ? 1 : 0);
        }
        // An implicit intent on a custom scheme, so the player is resolved by whichever activity
        // declares that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("landvideo://com.evdanix.lorlevia.duiavideo"));
        intent.putExtra("studentId", infoEntity.getStudentId());
        intent.putExtra("userId", infoEntity.getId());
        intent.putExtra("classId", lesson.getClassId());
        intent.putExtra("courseId", lesson.getId().intValue());
        intent.putExtra("isSitInOnLesson", 0);
        intent.putExtra("courseName", lesson.getCourseName());
        intent.putExtra("chapterName", lesson.getChapterName());
        intent.putExtra("lastVideoLength", lastVideoLength);
        intent.putExtra("watchProgress", lastProgress);
        intent.putExtra("lastMaxProgress", lastMax);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("lectureId", lectureId);
        intent.putExtra("player_type", player_type);
        // A down_state of 400 adds the local file path and the cache flag, so the player uses the
        // stored video.
        if (400 == lesson.getDown_state()) { //本地状态下的播放
            intent.putExtra("videoPath", lesson.getFilePath());
            intent.putExtra("isCacheVideo", true);
        }
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenters are released on detach. onDestroyView separately clears the shared
        // BanjiManager state.
        presenter.detach();
        centerPresenter.destroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the class-change listener on the shared manager so it no longer holds a listener
        // after this view is gone.
        BanjiManager.getInstance().release();
        BanjiManager.getInstance().setClassChangeListener((ClassChangeListener) null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is set in initDataBeforeView, so the check covers a resume before that has
        // run.
        if (presenter != null) {
            // Each resume rebuilds the download map from local state, so downloads that finished
            // while another screen was shown appear. refreshDownState gets the chapter-built map
            // before the local states are copied in.
            textDownMap.clear();
            presenter.refreshDownState(presenter.buildDownMap(chapterList));
            textDownMap.putAll(presenter.buildLocalDownMap(chapterList));
            notifyExpandListView();
        }
    }

    /**
     * 刷新播放记录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecord(RecordRefreshEvent event) {
        if (event != null) {
            // Reloads playback records for the current class and student whenever any record
            // refresh event arrives.
            presenter.loadCourseRecords(classId, UserHelper2.getInstance().getStudentId());
        }
    }

    /**
     * 刷新列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCourseList(CourseListRefreshEvent event) {
        if (event != null) {
            // Asks the server list again. The result goes through the same path as the first load,
            // and the one-time expansion does not repeat.
            presenter.loadCourseList(classId, UserHelper2.getInstance().getUserId());
        }
    }

    @Subscribe
    public void onEvent(final CoursewareDownloadEvent event) {
        if (event != null) {
            // Only state 0 events are handled. Any text entry whose file path no longer has a
            // pending task in the courseware task store is treated as finished, marked downState 1,
            // written back through the dao and finalised on disk.
            if (event.getState() == 0) {
                boolean isChange = false;
                // Only values are changed while iterating the keys; the map itself is not changed,
                // so the loop is not disturbed. isChange keeps the list to a single refresh
                // however many entries finish.
                for (long id : textDownMap.keySet()) {
                    if (null == TextDownManager.getInstance().getByFilepath(textDownMap.get(id).getFilepath())) {
                        textDownMap.get(id).setDownState(1);
                        dao.update(textDownMap.get(id));
                        TextDownFileUtils.finishFile(textDownMap.get(id).getFilepath());
                        isChange = true;
                    }
                }
                if (isChange) {
                    notifyExpandListView();
                }
            }
        }
    }

    public void toLiving(Lesson entity) {
        LivingVodBean livingVodBean = new LivingVodBean();
        livingVodBean.isLogin = true;
        // The starting action values are set before the room type and sku checks call setAction
        // again.
        livingVodBean.setAction(2, 1024);
        livingVodBean.classID = entity.getClassId();
        livingVodBean.courseId = entity.getId();
        livingVodBean.id = entity.getId().intValue();
        livingVodBean.startTime = entity.getStartTime();
        livingVodBean.endTime = entity.getEndTime();
        // Type 1 uses the CC room id and the play password. Any other type uses the live room id
        // with no password.
        if (1 == entity.getType()) {  // CC_LIVE_TYPE:直播类型为CC直播
            livingVodBean.setAction(64);
            livingVodBean.liveId = entity.getCcRoomId();
            livingVodBean.play_pass = entity.getPlayPass();
        } else {
            livingVodBean.setAction(32);
            livingVodBean.liveId = entity.getLiveRoomId();
        }
        livingVodBean.id = entity.getId().intValue();

        // User fields are copied only when user info exists. Otherwise the bean keeps its defaults
        // but still gets the login flag.
        UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            livingVodBean.picUrl = userInfoEntity.getPicUrl();
            livingVodBean.username = userInfoEntity.getUsername();
            livingVodBean.realname = userInfoEntity.getStudentName();
            livingVodBean.userID = userInfoEntity.getId();
            livingVodBean.studentId = userInfoEntity.getStudentId();
            livingVodBean.userPassWord = userInfoEntity.getPassword();
        }
        livingVodBean.title = entity.getCourseName();

        SingleSkuEntity singleSkuEntity = SkuHelper2.getSku(vipClassEntity.getSkuId());

        // The sku name, the class schedule fields and the course-type actions are all set only
        // when the sku is known locally.
        if (singleSkuEntity != null) {
            livingVodBean.skuName = singleSkuEntity.getName();
            if (livingVodBean.isLogin && VipClassHelper.isSpecialSku(singleSkuEntity.getSkuId().intValue())) {
                livingVodBean.setAction(512);
            }

            if (vipClassEntity != null) {
                livingVodBean.classScheduleId = vipClassEntity.getClassScheduleId();
                livingVodBean.classTypeId = vipClassEntity.getClassTypeId();
                livingVodBean.classNo = vipClassEntity.getClassNo();
                // Course type "1" adds 16384, and 2048 before it when the sku is not special.
                // Course type "0" adds 512. Any other value adds nothing.
                if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "1".equals(vipClassEntity.getCourseType())) {
                    if (!VipClassHelper.isSpecialSku(vipClassEntity.getSkuId())) {
                        livingVodBean.setAction(2048);
                    }
                    livingVodBean.setAction(16384);
                } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "0".equals(vipClassEntity.getCourseType())) {
                    livingVodBean.setAction(512);
                }
            }
        }
        // The sku id and class title are set even when the sku lookup returned null.
        livingVodBean.skuID = vipClassEntity.getSkuId();
        livingVodBean.className = vipClassEntity.getTitle();
        livingVodBean.chapterName = entity.getChapterName();
        livingVodBean.courseName = entity.getCourseName();
        // The live room is opened first, then the statistics event is reported.
        LivingVodHelper.jumpLivingSDK(getActivity(), livingVodBean); //跳到直播间
        StatisticsHelper.onLivingEvent("班级课表", "1");
    }


    /**
     * 跳到回放页面
     *
     * @param entity
     */
    public void toRecord(Lesson entity) {
        if (entity != null) {
            LivingVodBean livingVodBean = new LivingVodBean();
            // Unlike toLiving, the sku name is optional here, and the course-type actions below do
            // not depend on the sku lookup.
            if (SkuHelper2.getSku(vipClassEntity.getSkuId()) != null) {
                livingVodBean.skuName = SkuHelper2.getSku(vipClassEntity.getSkuId()).getName();
            }
            livingVodBean.isLogin = true;
            // The class id comes from this fragment, not from the lesson as in toLiving.
            livingVodBean.classID = classId;
            livingVodBean.startTime = entity.getStartTime();
            livingVodBean.endTime = entity.getEndTime();
            livingVodBean.setAction(1024);
            if (1 == entity.getType()) {  // 录播类型为CC直播录播
                // For type 1, down_state 12 marks a local copy: action 256 is set and the file
                // path is passed. Otherwise the online CC actions are used.
                if (entity.getDown_state() == 12) {
                    livingVodBean.setAction(256);
                } else {
                    livingVodBean.setAction(64, 16); //设置合作方类型及类型
                }
                livingVodBean.vodPlayUrl = entity.getCcRoomId();
                livingVodBean.vodccLiveId = entity.getVideoId();
                livingVodBean.vodccRecordId = entity.getCcPlaybackId();
                if (entity.getDown_state() == 12) {
                    livingVodBean.filePath = entity.getFilePath();
                }
                livingVodBean.play_pass = entity.getPlayPass();
            } else {
                // For other types, down_state 400 selects action 128 and a local path ending in
                // record.xml. For example, "/x/lesson" becomes "/x/lesson/record.xml", and a path
                // that already contains record.xml is kept as is.
                if (entity.getDown_state() == 400) {
                    livingVodBean.setAction(128);
                } else {
                    livingVodBean.setAction(32, 16); //设置合作方类型及类型
                }
                livingVodBean.vodPlayUrl = entity.getVideoId();
                livingVodBean.vodPostChatID = entity.getLiveRoomId();
                if (entity.getDown_state() == 400) {
                    if (entity.getFilePath().contains("record.xml")) {
                        livingVodBean.filePath = entity.getFilePath();
                    } else {
                        livingVodBean.filePath = entity.getFilePath() + File.separator + "record.xml";
                    }
                }
            }
            UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
            if (userInfoEntity != null) {
                livingVodBean.picUrl = userInfoEntity.getPicUrl();
                // The display name is the student name when it is non-empty after subStrNull, and
                // the account username otherwise.
                livingVodBean.username = (!StringUtils.subStrNull(userInfoEntity.getStudentName()).equals("")) ? userInfoEntity.getStudentName() : userInfoEntity.getUsername();
                livingVodBean.realname = userInfoEntity.getStudentName();
                livingVodBean.userID = userInfoEntity.getId();
                livingVodBean.studentId = userInfoEntity.getStudentId();
            }
            livingVodBean.title = entity.getCourseName();
            livingVodBean.courseId = entity.getId();
            livingVodBean.id = entity.getId().intValue();
            livingVodBean.skuID = vipClassEntity.getSkuId();
            if (vipClassEntity != null) {
                livingVodBean.className = vipClassEntity.getTitle();
                // A special sku adds 512 whenever the user is logged in, before the course-type
                // rules. Course type "0" may add the same value again.
                if (livingVodBean.isLogin && VipClassHelper.isSpecialSku(vipClassEntity.getSkuId())) {
                    livingVodBean.setAction(512);
                }

                if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "1".equals(vipClassEntity.getCourseType())) {
                    if (!VipClassHelper.isSpecialSku(vipClassEntity.getSkuId())) {
                        livingVodBean.setAction(2048);
                    }
                    livingVodBean.setAction(16384);
                } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "0".equals(vipClassEntity.getCourseType())) {
                    livingVodBean.setAction(512);
                }
                livingVodBean.classScheduleId = vipClassEntity.getClassScheduleId();
                livingVodBean.classTypeId = vipClassEntity.getClassTypeId();
                livingVodBean.classNo = vipClassEntity.getClassNo();
            }
            // The record lookup key depends on the package: in packages whose name contains
            // "lorlevia" the student id is used, and elsewhere the user id.
            VideoRecordingBean videoRecordingBean = RecordHelper.getInstance().getVideoRecord(livingVodBean.classID, livingVodBean.courseId, getActivity().getPackageName().contains("lorlevia") ? livingVodBean.studentId : livingVodBean.userID);
            // When a record exists, the replay resumes from its progress, maximum progress and
            // length. Without one these fields keep the bean's defaults.
            if (videoRecordingBean != null) {
                livingVodBean.lastProgress = videoRecordingBean.getProgress();
                livingVodBean.lastMaxProgress = videoRecordingBean.getMaxProgress();
                livingVodBean.lastVideoLength = videoRecordingBean.getVideoLength();
            }

            livingVodBean.chapterName = entity.getChapterName();
            livingVodBean.courseName = entity.getCourseName();
            // The replay opens first, then the playback statistics event is reported.
            LivingVodHelper.jumpLivingHuiFang(getActivity(), livingVodBean);
            StatisticsHelper.onPlaybackEvent("班级课表", "2");

        }
    }

    @Override
    public void setMockExamState(int visibility) {
        // The visibility value from the presenter is applied unchanged to the mock-exam entry.
        ll_mock_exam.setVisibility(visibility);
    }
}
