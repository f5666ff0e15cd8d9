/*
 * Shows a month calendar as the header of a lesson list and fills both from a presenter that
 * answers through the CourseCalendarView callbacks. At start the displayed month's range is
 * queried first from the local database and then from the network. The arrow buttons move the
 * month and query again, falling back to the database when offline. Day dots come back through
 * setCalendarDot, and the selected day's lessons come back through setCourseListData into a list
 * the adapter shares. Lesson taps arrive as EventBus events and are routed by lesson state to a
 * live or playback launch, each building a bean from lesson, user, class and SKU data.
 */
package com.evdanix.banji.ui.coursecalendar.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodHelper;
import com.evdanix.banji.R;
import com.evdanix.banji.ui.coursecalendar.adapter.CourseCalendarAdapter;
import com.evdanix.banji.ui.coursecalendar.other.CalendarHelper;
import com.evdanix.banji.ui.coursecalendar.other.MonthDateView;
import com.evdanix.banji.ui.coursecalendar.presenter.CourseCalendarPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.util.StringUtils;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.helper.RecordHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.VideoRecordingBean;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCalendarActivity extends DActivity implements CourseCalendarView {

    /**
     * Created in initDataBeforeView and released in onDestroy; every data request goes through it,
     * and its results return through the view methods below.
     */
    private CourseCalendarPresenter presenter;
    /**
     * Assigned in initHeadView, not findView, because it lives inside the inflated list header. It
     * holds the displayed year and month and the selected day, which every query reads, so
     * initHeadView must run before initDataAfterView.
     */
    private MonthDateView monthDayView;
    private TextView tv_date_text;
    private RelativeLayout rl_left, rl_right;
    /**
     * Empty-state block inside the header, toggled only by showNoData and hideNoData.
     */
    private LinearLayout rl_empty;
    private CourseCalendarAdapter adapter;
    private ListView lv_mycourse;
    private TitleView title_view;     // 标题
    /**
     * The adapter receives this same instance, so setCourseListData changes it in place instead of
     * replacing it; a new list would not be seen by the adapter.
     */
    private List<Lesson> selectLessonList = new ArrayList<>();
    /**
     * Limits the automatic day-lesson query in setCalendarDot to the first dot update; later
     * updates after month changes leave the list as it is.
     */
    private boolean isFirst = true;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_calendar;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new CourseCalendarPresenter(this);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        // Only the list and title are found here; the calendar controls are found in the header
        // inflated in initView.
        lv_mycourse = FBIA(R.id.lv_mycourse);
        title_view = FBIA(R.id.title_view);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        title_view.setBackgroundColorRes(R.color.white)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setMiddleText(getString(R.string.calendar_title), R.color.cl_333333);
        // Inflated with a null parent because the ListView takes it as a header view rather than a
        // child of a layout.
        View view = LayoutInflater.from(this).inflate(R.layout.view_course_calendar_headview, null);
        initHeadView(view);


        // The header is added before setAdapter, an order that older Android versions required for
        // header views to appear.
        lv_mycourse.addHeaderView(view);
        // The adapter wraps selectLessonList by reference, so notifyDataSetChanged after editing
        // that list is enough to refresh the rows.
        adapter = new CourseCalendarAdapter(selectLessonList);
        lv_mycourse.setAdapter(adapter);
    }

    @Override
    public void initDataAfterView() {
        initDateFromDb();   // 先从数据库读取数据
        // Both requests cover the same month and key; the cached query is issued first, and either
        // reply may reach setCalendarDot first.
        initDate();
    }

    /**
     * 从网络请求数据
     */
    private void initDate() {
        // The month range comes from the calendar's displayed month and year, passed month first,
        // and is sent as decimal strings by concatenation, so a start of 1000 ms becomes "1000".
        long startMillis = DateUtils.getMonthStartMillis(monthDayView.getmDisMonth(), monthDayView.getmDisYear());
        long endMillis = DateUtils.getMonthEndMillis(monthDayView.getmDisMonth(), monthDayView.getmDisYear());
        // The query key from CalendarHelper is passed with the range; the database query in
        // initDateFromDb uses the same key, so the two sources line up.
        presenter.requestCalendarData(startMillis + "", endMillis + "", CalendarHelper.getQueryKey());

    }

    /**
     * 从数据库取数据
     */
    private void initDateFromDb() {
        // Same range computation as initDate; the two must stay in step so cached and network
        // results describe the same month.
        long startMillis = DateUtils.getMonthStartMillis(monthDayView.getmDisMonth(), monthDayView.getmDisYear());
        long endMillis = DateUtils.getMonthEndMillis(monthDayView.getmDisMonth(), monthDayView.getmDisYear());

        presenter.queryCalendarDataFromDb(startMillis + "", endMillis + "", CalendarHelper.getQueryKey());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取日历头部的View
     *
     * @param view
     */
    public void initHeadView(View view) {
        monthDayView = (MonthDateView) view.findViewById(R.id.monthdayview);
        tv_date_text = (TextView) view.findViewById(R.id.tv_date_text);
        rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);
        rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
        rl_empty = (LinearLayout) view.findViewById(R.id.rl_empty);
        monthDayView.setTextView(tv_date_text);
        // The month is changed before the query so that the query reads the new month; without a
        // network a toast is shown and the local database is queried instead.
        ClickHelper.setClickListener(rl_left, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View view) {
                monthDayView.showPreviousMonth();
                if (!NetworkUtils2.isNetworkAvailable(CourseCalendarActivity.this)) {
                    ToastHelper2.showToast("网络异常，请检查您的网络！");
                    initDateFromDb();
                } else {
                    initDate();
                }

            }
        });

        // Mirror of the left button, moving one month forward with the same offline fallback.
        ClickHelper.setClickListener(rl_right, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View view) {
                monthDayView.showNextMonth();
                if (!NetworkUtils2.isNetworkAvailable(CourseCalendarActivity.this)) {
                    ToastHelper2.showToast("网络异常，请检查您的网络！");
                    initDateFromDb();
                } else {
                    initDate();
                }

            }
        });

        // A tap on a date asks the presenter for that day's lessons, which come back through
        // setCourseListData.
        monthDayView.setDateClick(new MonthDateView.DateClickListener() {
            @Override
            public void onDateClick() {
                presenter.queryLessonsByDay(monthDayView.getmSelDay());
            }
        });
    }

    @Override
    public void setCalendarDot(List<Integer> dateList) {
        // Marks the given days on the calendar. On the first call only, it also loads the lessons
        // of the day the calendar has selected, so the list is filled at start without a tap.
        monthDayView.setDaysHasThingList(dateList);
        if (isFirst) {
            isFirst = false;
            presenter.queryLessonsByDay(monthDayView.getmSelDay());
        }
    }

    @Override
    public void setCourseListData(List<Lesson> lessons) {
        // Clears before adding, so a null or empty result leaves the list empty, and the notify
        // still runs so stale rows disappear.
        selectLessonList.clear();
        if (StringUtils2.isNotEmpty(lessons)) {
            selectLessonList.addAll(lessons);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * EventBus calls this on the main thread whatever thread posted the Lesson, and priority 1
     * places it ahead of lower-priority subscribers for the same event type.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onItemClick(Lesson lesson) {

        // Only states 2, 1 and 0 are handled; a lesson with any other state is ignored.
        if (lesson.getState() == 2) {  // 回放状态
            toVideoRecord(lesson);
        } else if (lesson.getState() == 1) { // 上课中状态
            if (VipClassHelper.isSmallClass(lesson)) {  // 小班课类型
                // Among small classes, only the "INTERVIEW_CLASS" type goes to the separate MN
                // helper; all others use the common live path.
                if ("INTERVIEW_CLASS".equals(lesson.getClassType())) {
                    toMnClassLiving(lesson);
                } else {
                    toLivingActivity(lesson);
                }
            } else {  // 非小班课类型
                toLivingActivity(lesson);
            }
        } else if (lesson.getState() == 0) { //未开课状态
            ToastHelper2.showToast("课程未开始");
        }
    }

    /**
     * 进入直播流程，数据转换
     *
     * @param lesson
     */
    private void toMnClassLiving(Lesson lesson) {
        // Builds the bean for the MN live helper, starting with action 2; more actions are added
        // only when the class, its SKU and ownership checks pass.
        MNLivingVodBean livingVodBean = new MNLivingVodBean();
        livingVodBean.isLogin = true;
        livingVodBean.startTime = lesson.getStartTime();
        livingVodBean.endTime = lesson.getEndTime();
        livingVodBean.setAction(2);
        livingVodBean.classID = lesson.getClassId();
        livingVodBean.courseId = lesson.getId();
        livingVodBean.liveId = lesson.getCcRoomId();
        livingVodBean.play_pass = lesson.getPlayPass();

        UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            livingVodBean.picUrl = userInfoEntity.getPicUrl();
            // Username falls back to the student name when the username, passed through
            // subStrNull, equals the empty string.
            livingVodBean.username = !StringUtils.subStrNull(userInfoEntity.getUsername()).equals("") ? userInfoEntity.getUsername() : userInfoEntity.getStudentName();
            livingVodBean.realname = userInfoEntity.getStudentName();
            livingVodBean.userID = userInfoEntity.getId();
            livingVodBean.studentId = userInfoEntity.getStudentId();
            livingVodBean.userPassWord = userInfoEntity.getPassword();
        }
        livingVodBean.title = lesson.getCourseName();
        // id holds the lesson id narrowed to int, while courseId keeps the full Long value.
        livingVodBean.id = lesson.getId().intValue();
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(lesson.getClassId());
        if (vipClassEntity != null) {
            SingleSkuEntity skuEntity = SkuHelper2.getSkuById(vipClassEntity.getSkuId());
            if (skuEntity != null) {
                livingVodBean.skuName = skuEntity.getName();
                livingVodBean.className = vipClassEntity.getTitle();
                livingVodBean.skuID = vipClassEntity.getSkuId();
                // isLogin was set to true above, so this test reduces to whether the user holds
                // the class's SKU.
                if (livingVodBean.isLogin && UserHelper2.getInstance().hasSku((long) vipClassEntity.getSkuId())) {
                    livingVodBean.setAction(512, 1024);
                }
            }
        }
        livingVodBean.courseName = lesson.getCourseName();
        livingVodBean.chapterName = lesson.getChapterName();
        // The class is looked up again by the bean's classID, which equals lesson.getClassId();
        // schedule fields are filled whenever the class exists, even if the SKU lookup failed.
        VipClassEntity vipClassEntity1 = VipClassHelper.getVipClass(livingVodBean.classID);
        if (vipClassEntity1 != null) {
            livingVodBean.classScheduleId = vipClassEntity1.getClassScheduleId();
            livingVodBean.classTypeId = vipClassEntity1.getClassTypeId();
            livingVodBean.classNo = vipClassEntity1.getClassNo();
        }
        // The launch happens before the statistics event is recorded.
        MNLivingVodHelper.jumpLivingSDK(this, livingVodBean);
        //埋点
        StatisticsHelper.onLivingEvent("课程日历-小班课", "1");
    }

    /**
     * 进入直播流程，数据转换
     *
     * @param lesson
     */
    public void toLivingActivity(Lesson lesson) {
        //1.创建livingVodBean
        LivingVodBean livingVodBean = new LivingVodBean();
        //是否是登录状态
        livingVodBean.isLogin = true;
        //传入开始时间
        livingVodBean.startTime = lesson.getStartTime();
        //传入结束时间
        livingVodBean.endTime = lesson.getEndTime();
        //直播的动作
        livingVodBean.setAction(2, 1024);

        //传入classid
        livingVodBean.classID = lesson.getClassId();
        // Live path starting with actions 2 and 1024; the lesson type then picks the room fields.
        livingVodBean.courseId = lesson.getId();

        // Type 1 adds action 64 and uses the CC room id with its play pass; any other type adds 32
        // and uses the live room id without a pass.
        if (1 == lesson.getType()) {
            livingVodBean.setAction(64);
            livingVodBean.liveId = lesson.getCcRoomId();
            livingVodBean.play_pass = lesson.getPlayPass();
        } else {
            livingVodBean.setAction(32);
            livingVodBean.liveId = lesson.getLiveRoomId();
        }

        livingVodBean.id = lesson.getId().intValue();
        UserInfoEntity userInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (userInfoEntity != null) {
            //用户头像
            livingVodBean.picUrl = userInfoEntity.getPicUrl();
            livingVodBean.username = userInfoEntity.getUsername();
            livingVodBean.realname = userInfoEntity.getStudentName();
            //用户id
            livingVodBean.userID = userInfoEntity.getId();
            livingVodBean.studentId = userInfoEntity.getStudentId();
            //用户密码
            livingVodBean.userPassWord = userInfoEntity.getPassword();
        }
        livingVodBean.title = lesson.getCourseName();
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(lesson.getClassId());
        if (vipClassEntity != null) {
            SingleSkuEntity skuEntity = SkuHelper2.getSkuById(vipClassEntity.getSkuId());
            if (skuEntity != null) {
                livingVodBean.skuName = skuEntity.getName();
                livingVodBean.className = vipClassEntity.getTitle();
                livingVodBean.skuID = vipClassEntity.getSkuId();
                // After this step and the next, the bean contains either 512 (special SKU) or
                // 2048, because 2048 is added only when 512 is absent.
                if (livingVodBean.isLogin && VipClassHelper.isSpecialSku(skuEntity.getSkuId())) {
                    livingVodBean.setAction(512);
                }
                if (!livingVodBean.containAction(512)) {
                    livingVodBean.setAction(2048);
                }
                // Course type "1" adds 16384 and, for a non-special SKU, 2048; course type "0"
                // adds 512; other or empty types add nothing here.
                if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "1".equals(vipClassEntity.getCourseType())) {
                    if (!VipClassHelper.isSpecialSku(vipClassEntity.getSkuId())) {
                        livingVodBean.setAction(2048);
                    }
                    livingVodBean.setAction(16384);
                } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "0".equals(vipClassEntity.getCourseType())) {
                    livingVodBean.setAction(512);
                }
            }
            // Unlike the SKU fields, schedule data is copied whenever the class exists.
            livingVodBean.classScheduleId = (vipClassEntity.getClassScheduleId());
            livingVodBean.classTypeId = vipClassEntity.getClassTypeId();
            livingVodBean.classNo = (vipClassEntity.getClassNo());
        }
        livingVodBean.courseName = lesson.getCourseName();
        livingVodBean.chapterName = lesson.getChapterName();
        LivingVodHelper.jumpLivingSDK(this, livingVodBean);
        //埋点
        StatisticsHelper.onLivingEvent("课程日历", "1");
    }

    /**
     * 进入点播流程，数据转换
     *
     * @param lesson
     */
    public void toVideoRecord(Lesson lesson) {
        // Only this launch path guards against a null lesson.
        if (lesson == null) {
            return;
        }
        LivingVodBean livingVodBean = new LivingVodBean();
        livingVodBean.isLogin = true;
        // Playback starts with actions 16 and 1024, then follows the same type split as the live
        // path, but with playback sources.
        livingVodBean.setAction(16, 1024);
        livingVodBean.classID = lesson.getClassId();
        livingVodBean.startTime = lesson.getStartTime();
        livingVodBean.endTime = lesson.getEndTime();
        livingVodBean.courseId = lesson.getId();
        livingVodBean.id = lesson.getId().intValue();
        // Type 1 uses the room id as the play URL and adds the video and playback ids and the
        // pass; other types play the video id and take the live room id for chat.
        if (1 == lesson.getType()) {
            livingVodBean.setAction(64);
            livingVodBean.vodPlayUrl = lesson.getCcRoomId();
            livingVodBean.vodccLiveId = lesson.getVideoId();
            livingVodBean.vodccRecordId = lesson.getCcPlaybackId();
            livingVodBean.play_pass = lesson.getPlayPass();
        } else {
            livingVodBean.setAction(32);
            livingVodBean.vodPlayUrl = lesson.getVideoId();
            livingVodBean.vodPostChatID = lesson.getLiveRoomId();
        }

        // Here the student name is preferred over the username, the reverse of toMnClassLiving,
        // and no password is copied into the bean.
        UserInfoEntity UserInfoEntity = UserHelper2.getInstance().getUserInfo();
        if (UserInfoEntity != null) {
            livingVodBean.picUrl = UserInfoEntity.getPicUrl();
            livingVodBean.username = !StringUtils.subStrNull(UserInfoEntity.getStudentName()).equals("") ? UserInfoEntity.getStudentName() : UserInfoEntity.getUsername();
            livingVodBean.realname = UserInfoEntity.getStudentName();
            livingVodBean.userID = UserInfoEntity.getId();
            livingVodBean.studentId = UserInfoEntity.getStudentId();
        }

        livingVodBean.title = lesson.getCourseName();
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(lesson.getClassId());
        if (vipClassEntity != null) {
            SingleSkuEntity skuEntity = SkuHelper2.getSkuById(vipClassEntity.getSkuId());
            if (skuEntity != null) {
                livingVodBean.skuName = skuEntity.getName();
                livingVodBean.skuID = vipClassEntity.getSkuId();
                if (livingVodBean.isLogin && VipClassHelper.isSpecialSku(skuEntity.getSkuId())) {
                    livingVodBean.setAction(512);
                }
                // Same course-type actions as the live path, but without the 512/2048 default that
                // precedes it there.
                if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "1".equals(vipClassEntity.getCourseType())) {
                    if (!VipClassHelper.isSpecialSku(vipClassEntity.getSkuId())) {
                        livingVodBean.setAction(2048);
                    }
                    livingVodBean.setAction(16384);
                } else if (!TextUtils.isEmpty(vipClassEntity.getCourseType()) && "0".equals(vipClassEntity.getCourseType())) {
                    livingVodBean.setAction(512);
                }
            }
            livingVodBean.classScheduleId = vipClassEntity.getClassScheduleId();
            livingVodBean.classTypeId = vipClassEntity.getClassTypeId();
            livingVodBean.classNo = vipClassEntity.getClassNo();
        }
        // Playback progress is looked up by class, course and a user key. The key is studentId
        // when the package name contains "lorlevia" and userID otherwise, so saved progress is only
        // found under the same key it was stored with.
        VideoRecordingBean videoRecordingBean = RecordHelper.getInstance().getVideoRecord(livingVodBean.classID, livingVodBean.courseId,
                (this
                        .getPackageName()
                        .contains(
                                "lorlevia")) ? livingVodBean.studentId
                        : livingVodBean.userID);
        // Without a saved record, the last-progress fields are left at the bean's defaults.
        if (videoRecordingBean != null) {
            livingVodBean.lastProgress = videoRecordingBean.getProgress();
            livingVodBean.lastMaxProgress = videoRecordingBean.getMaxProgress();
            livingVodBean.lastVideoLength = videoRecordingBean.getVideoLength();
        }
        // The class name falls back to the chapter name when no class entity exists, so it is set
        // on every playback launch.
        livingVodBean.className = vipClassEntity != null ? vipClassEntity.getTitle() : lesson.getChapterName();
        livingVodBean.courseName = lesson.getCourseName();
        livingVodBean.chapterName = lesson.getChapterName();
        // Playback goes through jumpLivingHuiFang instead of the live jump used by the other two
        // paths.
        LivingVodHelper.jumpLivingHuiFang(this, livingVodBean);
        StatisticsHelper.onPlaybackEvent("课程日历", "2");
    }

    @Override
    public void showNoData() {
        // Switches only from GONE to VISIBLE, leaving an INVISIBLE state as it is; the null check
        // covers calls made before the header is inflated.
        if (rl_empty != null && rl_empty.getVisibility() == View.GONE) {
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoData() {
        // Mirror of showNoData: it only hides a block that is currently VISIBLE.
        if (rl_empty != null && rl_empty.getVisibility() == View.VISIBLE) {
            rl_empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown, so it gets no further view callbacks
        // from this screen.
        presenter.destroy();
    }
}
