package com.evdanix.cyleria.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dao.CourseBeanDao;
import com.evdanix.cyleria.dialog.MyKnowDialog;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.ui.mycertificate.view.MyCertificateActivity;
import com.evdanix.cyleria.ui_new.course.view.course.CourseActivity;
import com.evdanix.cyleria.ui_new.course.view.work.WorkActivity;
import com.evdanix.cyleria.ui_new.course_home.CourseHomeActivity;
import com.evdanix.cyleria.ui_new.course_home.adapter.CourseHomeAdapter;
import com.evdanix.cyleria.ui_new.report.view.LearnReportActivity;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.lorlevia.application.AppPayCallBack;
import com.evdanix.lorlevia.home.VideoActivity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.TimeJobNextHelper;
import com.evdanix.duiavideomodule.DuiaVideoPlayerActivity;
import com.evdanix.videotransfer.entity.VideoCustomController;

import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.DateUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.facade.UserInfoHelper;
import duia.lorlevia.login.ui.wechat.WeChatRemindActivity;
import pay.clientZfb.paypost.creater.CallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import pay.webview.PayWebActivity;
import duia.lorlevia.login.LoginTestSupport;
import session.LoginApi;
import stubserver.StubServer;

/**
 * My classes, tab 1: the tab's fragment, made by the name TormeVelFrameHelper gives as the
 * main screen makes it, loads the stored user's running classes from the server and lists them; a
 * class is entered from its row into its course home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evdanix.cyleria.ui.home")
public class ClassListNewFragmentTest {

    private StubServer server;
    private CallBack payCallBack;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        payCallBack = PayCreater.getInstance().callBack;
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // The application starts Fresco; the manifest names no application yet.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "getStudentId": return 5001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), false);
    }

    @After
    public void stop() {
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().deleteByKey(11L);
        UserInfoHelper.clearUser();
        PayCreater.getInstance().callBack = payCallBack;
        server.stop();
    }

    @Test
    public void tabOneListsTheStoredUsersRunningClasses() throws Exception {
        View row = classRow();
        ArrayList<View> shown = new ArrayList<>();
        row.findViewsWithText(shown, "Junior accountant, full course", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    /** Entering a class from its row opens the class's course home, which shows the class by name and its service end. */
    @Test
    public void enteringAClassOpensItsCourseHome() throws Exception {
        View row = classRow();
        row.findViewById(R.id.tv_item_bt_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0);
        assertEquals(CourseHomeActivity.class.getName(), target.activityInfo.name);

        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TextView name = home.findViewById(R.id.tv_title_name_fl);
        assertEquals("Junior accountant, full course", name.getText().toString());
        // the class's short info: its live lessons end 2027-01-12, its service with the stop day 2099-12-31
        TextView tip = home.findViewById(R.id.tv_title_tip);
        for (int i = 0; i < 400 && tip.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals("本期直播课至2027年1月12日结课，服务期至2099年12月31日", tip.getText().toString());
    }

    /** The extension notice, made fresh, shows over the course home with the service's new end. */
    @Test
    public void theExtensionNoticeShowsOverTheCourseHome() throws Exception {
        CourseHomeActivity home = courseHome(0);
        MyKnowDialog notice = MyKnowDialog.KnowDialogFactory.create(false, false, Gravity.CENTER).withTime("2027-06-30");
        notice.showDialog(home.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = notice.requireView().findViewById(R.id.tv_know_content);
        assertEquals("重修服务期已延期至2027-06-30", content.getText().toString());
    }

    /** The course home's 视频 opens the video list of the class's exam (sku 1), as the home tab's 更多 opens it. */
    @Test
    public void courseHomesVideoOpensTheExamsVideoList() throws Exception {
        CourseHomeActivity home = courseHome(0);
        Intent list = tapUntilOpened(home, () -> toolEntry(home, R.id.cl_func_video), VideoActivity.class.getName());
        assertEquals("1", list.getBundleExtra("scheme").getString("skuId"));
    }

    /**
     * The course home's AI tile (the exam has the AI function) opens the AI page, its community tile (the class has
     * a forum group) the forum home, and the WeChat card's 微信提醒 the WeChat reminder.
     */
    @Test
    public void courseHomesAiCommunityAndWeChatReminderOpenTheirScreens() throws Exception {
        storeExam();
        // the web pages' login-free answers, as the start sets them (AppStartHelper.mustInit)
        PayCreater.getInstance().callBack = new AppPayCallBack();
        CourseHomeActivity home = courseHome(0);
        Intent ai = tapUntilOpened(home, () -> toolEntry(home, R.id.cl_func_ai), PayWebActivity.class.getName());
        assertEquals("100", ai.getStringExtra("urlType"));
        // the tile shows once the class's forum is known
        tapUntilOpened(home, () -> toolEntry(home, R.id.cl_func_zx), ForumHomeActivity.class.getName());
        assertEquals(View.VISIBLE, toolEntry(home, R.id.cl_func_zx).getVisibility());
        // the card a user bound to the official account gets (cl_wx_bind)
        tapUntilOpened(home, () -> home.findViewById(R.id.v_replace_bind_three), WeChatRemindActivity.class.getName());
    }

    /** The course home's 服务 → 关闭班级, for a class the server doesn't let close (close 0), toasts the server's reason. */
    @Test
    public void closeClassToastsTheServersReasonWhenTheClassCantBeClosed() throws Exception {
        CourseHomeActivity home = courseHome(0);
        String reason = server.store().find("classes", "classStudentId", "7001").getAsJsonObject("services")
                .get("closeReason").getAsString();
        // tapped again until the class's services came from the server
        for (int i = 0; i < 400 && !reason.equals(LoginTestSupport.lastToast()); i++) {
            if (i % 40 == 0) {
                serviceEntry(home, "关闭班级").performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(reason, LoginTestSupport.lastToast());
    }

    /**
     * The course home's services, once the server's came (no hide list): a class that is no interview class
     * (course type 0) lists no device check.
     */
    @Test
    public void courseHomeListsNoDeviceCheckForAClassThatIsNoInterviewClass() throws Exception {
        CourseHomeActivity home = courseHome(0);
        for (int i = 0; i < 400 && serviceEntry(home, "设备检测") != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertNotNull(serviceEntry(home, "关闭班级"));
        assertNull(serviceEntry(home, "设备检测"));
    }

    /**
     * The reminder job's next lesson (TimeJobNextHelper, through TormeVelFrameHelper): of the stored bought lessons,
     * the earliest from today on, timed at its start; yesterday's lesson is passed over.
     */
    @Test
    public void theReminderJobsNextLessonIsTheFirstFromToday() throws Exception {
        long today = DateUtils.getDayStartMillis(ServerTimeHelper.getServerTime());
        CourseBean yesterday = storedLesson(9911, DateUtils.formatMillis(today - 24 * 3600 * 1000L, "yyyy-MM-dd"), "09:00");
        CourseBean first = storedLesson(9912, DateUtils.formatMillis(today, "yyyy-MM-dd"), "00:00");
        CourseBeanDao lessons = com.evdanix.cyleria.hepler.DBHelper.getInstance().getDaoSession().getCourseBeanDao();
        lessons.insertInTx(yesterday, first);
        try {
            TimeMangerEntity next = Observable.create(TimeJobNextHelper.getNextJob()).blockingFirst();
            assertEquals(String.valueOf(first.getId()), next.getId());
            assertEquals(DateUtils.parseDateTime(today, "00:00"), next.getRealTime());
        } finally {
            lessons.deleteInTx(yesterday, first);
        }
    }

    private static CourseBean storedLesson(int courseId, String date, String start) {
        CourseBean lesson = new CourseBean();
        lesson.setClassId(9901);
        lesson.setCourseId(courseId);
        lesson.setCourseIsBuy(true);
        lesson.setCourseDate(date);
        lesson.setCourseStartTime(start);
        return lesson;
    }

    /** The tab's "more" shows its title popup, whose certificate row opens the user's certificates. */
    @Test
    public void theMorePopupsCertificateRowOpensTheCertificates() throws Exception {
        Fragment tab = classTab();
        tab.requireView().findViewById(R.id.iv_list_more).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.ll_zhengshu).performClick();
        assertFalse(more.isShowing());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCertificateActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * The course home's main-course entry opens the class timetable, which lists the class's chapters
     * from the server (one chapter here, so its name shows in the single-chapter title); its lesson's row opens
     * the lesson in the player.
     */
    @Test
    public void courseHomeOpensTheTimetableWhoseLessonOpensInThePlayer() throws Exception {
        CourseActivity course = openTimetable();
        TextView chapter = course.findViewById(R.id.tv_single_chapter);
        assertEquals("Chapter 1: Accounting elements", chapter.getText().toString());
        ViewPager pager = course.findViewById(R.id.moretab_viewPager);
        assertEquals(1, pager.getAdapter().getCount());

        // The chapter's lesson row opens the player with the lesson (what the player then plays and records
        // from this intent is DuiaVideoPlayerActivityTest's).
        firstLesson(course).performClick();
        Intent play = null;
        for (int i = 0; i < 200 && play == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
            for (Intent x = shadowOf(course).getNextStartedActivity(); x != null && play == null; x = shadowOf(course).getNextStartedActivity()) {
                play = x.hasExtra("videoData") ? x : null;
            }
        }
        assertEquals(DuiaVideoPlayerActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(play, 0).activityInfo.name);
        VideoCustomController lesson = play.getParcelableExtra("videoData");
        assertEquals(3011, lesson.getCourseId());
        assertEquals(9001, lesson.getLectureId());
    }

    /**
     * The stored live class (303: its lesson live now has homework) has the timetable show the learning report
     * entry, which opens the class's report.
     */
    @Test
    public void theLiveClassTimetablesReportEntryOpensTheReport() throws Exception {
        // the report needs the exam's question bank and videos (tk, sp)
        storeExam();
        CourseActivity course = openTimetable(1);
        // the entry comes with the lessons' homework, asked after the chapters
        for (int i = 0; i < 200 && course.findViewById(R.id.ll_study_progress) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertNotNull(course.findViewById(R.id.ll_study_progress));
        course.findViewById(R.id.ll_study_progress).performClick();
        Intent opened = shadowOf(course).getNextStartedActivity();
        assertEquals(LearnReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(303, ((ClassListBean) opened.getParcelableExtra("classBean")).getClassId());
    }

    /** The class's exam (sku 1) as the start stores it, with its functions. */
    private void storeExam() {
        SingleSkuEntity sku = new SingleSkuEntity();
        sku.setId(11);
        sku.setSkuId(1L);
        sku.setFunction(server.store().find("skus", "skuId", "1").get("function").getAsString());
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku);
    }

    /** The running class's row enters its course home, whose main-course entry opens the class timetable, shown once its chapters came. */
    public static CourseActivity openTimetable() throws Exception {
        return openTimetable(0);
    }

    /** The same from the running class's row at the given place. */
    public static CourseActivity openTimetable(int position) throws Exception {
        CourseHomeActivity home = courseHome(position);
        Intent timetable = tapUntilOpened(home, () -> mainCourseEntry(home), CourseActivity.class.getName());

        // The chapters come, then the answers after them (the reminders' lead times, the lessons' progress).
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, timetable).setup().get();
        TextView chapter = course.findViewById(R.id.tv_single_chapter);
        for (int i = 0; i < 440 && (chapter.getText().length() == 0 || i < 40); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        return course;
    }

    /** The running class's row enters its course home, whose 作业 entry opens the class's homework page, shown once its chapters came. */
    public static WorkActivity openHomework() throws Exception {
        CourseHomeActivity home = courseHome(0);
        Intent homework = tapUntilOpened(home, () -> firstCard(home).findViewById(R.id.v_homework_bg), WorkActivity.class.getName());
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class, homework).setup().get();
        Fragment page = work.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        for (int i = 0; i < 400 && page.getChildFragmentManager().getFragments().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        return work;
    }

    /** The course home of the running class at the given place, entered from its row. */
    private static CourseHomeActivity courseHome(int position) throws Exception {
        View row = classRow(position);
        row.findViewById(R.id.tv_item_bt_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CourseHomeActivity home = Robolectric.buildActivity(CourseHomeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return home;
    }

    /**
     * Taps the course home's entry until it opens the screen named: the first tap fetches the class's checks (opening
     * notice, roll card, agreement); once they pass, a tap opens. Another screen the tap may start is passed over.
     */
    private static Intent tapUntilOpened(CourseHomeActivity home, Supplier<View> entry, String screen) throws Exception {
        Intent opened = null;
        for (int i = 0; i < 400 && opened == null; i++) {
            if (i % 40 == 0 && !loading(home)) {
                entry.get().performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
            for (Intent x = shadowOf(home).getNextStartedActivity(); x != null && opened == null; x = shadowOf(home).getNextStartedActivity()) {
                ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(x, 0);
                opened = target != null && screen.equals(target.activityInfo.name) ? x : null;
            }
        }
        assertNotNull(opened);
        return opened;
    }

    /** An entry of the course home's learning tools (bound afresh, as the main-course entry is). */
    private static View toolEntry(CourseHomeActivity home, int id) {
        RecyclerView list = home.findViewById(R.id.rlv_course_home);
        int row = 0;
        while (list.getAdapter().getItemViewType(row) != CourseHomeAdapter.FUNCTION_ADP) {
            row++;
        }
        RecyclerView.ViewHolder tools = list.getAdapter().createViewHolder(list, CourseHomeAdapter.FUNCTION_ADP);
        list.getAdapter().bindViewHolder(tools, row);
        return tools.itemView.findViewById(id);
    }

    /** The timetable's (or the homework page's) first chapter page's first lesson row, laid out. */
    public static View firstLesson(FragmentActivity course) {
        Fragment page = course.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView lessons = page.requireView().findViewById(R.id.recycle_view);
        lessons.measure(0, 0);
        lessons.layout(0, 0, 1080, 1920);
        return lessons.getChildAt(0);
    }

    /** The main-course entry of the course home's first card (bound afresh, so a tap is not held back by the last one). */
    /** Whether the course home's loading dialog is up: a tap while it is would show that dialog a second time. */
    private static boolean loading(CourseHomeActivity home) {
        for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.evdanix.tool_core.view.ProgressDialog) return true;
        }
        return false;
    }

    private static View mainCourseEntry(CourseHomeActivity home) {
        return firstCard(home).findViewById(R.id.v_main_course_bg);
    }

    private static View firstCard(CourseHomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rlv_course_home);
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(first, 0);
        return first.itemView;
    }

    /** The course home's service entry of that name, bound afresh from the home's list. */
    private static View serviceEntry(CourseHomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.rlv_course_home);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView services = bound(list, i).findViewById(R.id.rlv_service_subject);
            for (int j = 0; services != null && j < services.getAdapter().getItemCount(); j++) {
                View cell = bound(services, j);
                if (name.contentEquals(((TextView) cell.findViewById(R.id.tv_item_service)).getText())) {
                    return cell.findViewById(R.id.v_service_replace);
                }
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * The tab made by the name TormeVelFrameHelper gives, as the main screen makes it, once the
     * stored user's classes have come: its first page's row for the first of the three running classes.
     */
    private static View classRow() throws Exception {
        return classRow(0);
    }

    private static View classRow(int position) throws Exception {
        Fragment tab = classTab();
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_class_list + ":0");
            list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rlv_class_list_data);
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /** The tab made by the name TormeVelFrameHelper gives, as the main screen makes it, once the stored user's classes have come. */
    private static Fragment classTab() throws Exception {
        String name = TormeVelFrameHelper.getClassListFragment();
        assertEquals(ClassListNewFragment.class.getName(), name);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory().instantiate(host.getClassLoader(), name);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        List<ClassListBean> classes = null;
        for (int i = 0; i < 400 && (classes == null || classes.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
            classes = TormeVelFrameHelper.getInstance().getWorkLists();
        }
        assertEquals(3, classes.size());
        assertEquals(7001, classes.get(0).getClassStudentId());
        return tab;
    }
}
