package com.evdanix.banji.ui.classhomepage.view;

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.ChapterBean;
import com.evdanix.banji.ui.schedule.view.ScheduleActivity;
import com.evdanix.community.ui.allquestion.adapter.WaitAnswerAdapter;
import com.evdanix.community.ui.allquestion.view.AllQuestionActivity;
import com.evdanix.cyleria.entity.OtherClassBean;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.duiadown.DuiaDownManagerAddTaskTest;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.video.HorizontalVideoActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;

import app.facade.UserInfoHelper;
import duia.lorlevia.core.dao.LessonDao;
import duia.lorlevia.core.event.CourseListRefreshEvent;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import session.LoginApi;
import stubserver.StubServer;

/**
 * A retake push opened while the program runs reaches the receiver the manifest registers, which opens the
 * VIP class page of the push's class; the page shows the class the stub server gives for the signed-in user. From it,
 * the schedule lists the class's chapters (its video lesson plays its lecture's address in the landscape player, or its file once downloaded), the
 * other classes' dialog the running classes of its type to sit in on, and the questions the unanswered questions of
 * the class's board in the community.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPClassActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // no download task kept by an earlier test: its lesson would play its file
        DuiaDownManagerAddTaskTest.clearDownloads();
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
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
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setStudentId(5001);
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        // no row of class 301 or of its lessons kept by an earlier test: the page and its schedule show the server's
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().deleteByKey(301L);
        LessonDao lessons = DatabaseHelper.getInstance().getDaoSession().getLessonDao();
        lessons.deleteInTx(lessons.queryBuilder().where(LessonDao.Properties.ClassId.eq(301)).list());
    }

    @After
    public void stop() {
        // the consent is kept by the first Application of the sandbox: the start-up test that may follow asks for it
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        TormeVelFrameHelper.appLoginOut();
        DuiaDownManagerAddTaskTest.clearDownloads();
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theScheduleListsTheClassChapters() throws Exception {
        VIPClassActivity page = openClassPage();
        page.findViewById(R.id.ll_schedule_layout).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), opened.getComponent().getClassName());

        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, opened).setup().get();
        ExpandableListView list = schedule.findViewById(R.id.elv_schedule);
        await(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("Chapter 1: Accounting elements",
                ((ChapterBean) list.getExpandableListAdapter().getGroup(0)).getChapterName());
        // its live lesson (not begun) shows its times; the video lesson before it reads 视频
        TextView lesson = list.getExpandableListAdapter().getChildView(0, 1, true, null, list).findViewById(R.id.tv_course_state);
        assertEquals("19:00-21:00", lesson.getText().toString());
    }

    /** A reload of the schedule that brings no chapters (the class's list gone from the server) keeps them shown. */
    @Test
    public void aScheduleReloadBringingNoChaptersKeepsThemShown() throws Exception {
        openClassPage().findViewById(R.id.ll_schedule_layout).performClick();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ExpandableListView list = schedule.findViewById(R.id.elv_schedule);
        View living = schedule.findViewById(R.id.tv_paly_type_living), video = schedule.findViewById(R.id.tv_paly_type_video);
        await(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(View.VISIBLE, living.getVisibility());
        server.store().list("classChapters").remove(server.store().find("classChapters", "classId", "301"));
        org.greenrobot.eventbus.EventBus.getDefault().post(new CourseListRefreshEvent());
        // the answer has come: no lessons, so neither kind is flagged
        await(() -> living.getVisibility() == View.GONE && video.getVisibility() == View.GONE);
        assertEquals("Chapter 1: Accounting elements",
                ((ChapterBean) list.getExpandableListAdapter().getGroup(0)).getChapterName());
    }

    @Test
    public void theVideoLessonOpensTheLecturePlayerOnItsAddress() throws Exception {
        String address = "http://img.example/files/videos/9001-sd.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(600000, 0));
        java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        VIPClassActivity page = openClassPage();
        page.findViewById(R.id.ll_schedule_layout).performClick();
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ExpandableListView list = schedule.findViewById(R.id.elv_schedule);
        await(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.ll_right).performClick();

        // the link the lesson opens is the landscape lecture player's, with the lesson's lecture and line
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HorizontalVideoActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals(3011, link.getIntExtra("courseId", 0));
        assertEquals("9001", link.getStringExtra("lectureId"));
        assertEquals("1", link.getStringExtra("player_type"));
        Robolectric.buildActivity(HorizontalVideoActivity.class,
                link.setClassName(RuntimeEnvironment.getApplication(), HorizontalVideoActivity.class.getName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> !players.isEmpty() && players.get(players.size() - 1).getDataSource() != null);
        assertEquals(DataSource.toDataSource(address), players.get(players.size() - 1).getDataSource());

        // its video downloaded (on Wi-Fi, as the download manager holds downloads on a mobile network), 视频 opens
        // the player on the downloaded file
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        OfflineFrameHelper.initDown();
        DownTaskEntity lecture = new DownTaskEntity();
        lecture.setDownType(99);
        lecture.setClassID("301");
        lecture.setCourseId(3011);
        lecture.setDownUrl("9001");
        lecture.setVideo_player_type("1");
        assertEquals(10, DuiaDownManager.getInstance().addTask(lecture));
        for (int i = 0; i < 600 && DuiaDownData.getDownEntity(lecture.getFileName()).getStatus() != 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        DownTaskEntity task = DuiaDownData.getDownEntity(lecture.getFileName());
        assertEquals(400, task.getStatus());
        schedule = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(schedule.getIntent())).setup().get();
        ExpandableListView again = schedule.findViewById(R.id.elv_schedule);
        await(() -> again.getExpandableListAdapter().getGroupCount() > 0);
        again.getExpandableListAdapter().getChildView(0, 0, false, null, again).findViewById(R.id.ll_right).performClick();
        link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(true, link.getBooleanExtra("isCacheVideo", false));
        assertEquals(task.getFilePath(), link.getStringExtra("videoPath"));
    }

    @Test
    public void theOtherClassesDialogListsTheRunningClassesOfTheType() throws Exception {
        VIPClassActivity page = openClassPage();
        page.toAttend();
        shadowOf(Looper.getMainLooper()).idle();
        ListView running = page.otherClassDialog.getView().findViewById(R.id.listView);
        await(() -> running.getAdapter() != null && running.getAdapter().getCount() > 0);
        assertEquals(1, running.getAdapter().getCount());
        assertEquals("A311", ((OtherClassBean) running.getAdapter().getItem(0)).getClassNo());
    }

    @Test
    public void theQuestionsOpenTheUnansweredQuestionsOfTheClassBoard() throws Exception {
        VIPClassActivity page = openClassPage();
        page.findViewById(R.id.ll_question).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllQuestionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(11, opened.getIntExtra("bid", 0));

        AllQuestionActivity questions = Robolectric.buildActivity(AllQuestionActivity.class, opened).setup().get();
        RecyclerView list = questions.findViewById(com.evdanix.community.R.id.rv_allquestion);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Which depreciation method is asked most?", ((WaitAnswerAdapter) list.getAdapter()).getItem(0).getTitle());
    }

    /** The questions screen opened again (a new intent, then its resume) lists each question once. */
    @Test
    public void theQuestionsOpenedAgainListEachQuestionOnce() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AllQuestionActivity.class).putExtra("bid", 11);
        org.robolectric.android.controller.ActivityController<AllQuestionActivity> questions =
                Robolectric.buildActivity(AllQuestionActivity.class, open).setup();
        RecyclerView list = questions.get().findViewById(com.evdanix.community.R.id.rv_allquestion);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // as the system delivers it: paused, the new intent, resumed
        questions.pause().newIntent(open).resume();
        await(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The class page opened while the server can't be reached is pulled to refresh; once it can, a pull shows the class. */
    @Test
    public void theClassPageOpenedOfflineIsPulledToRefresh() throws Exception {
        server.stop();
        VIPClassActivity page = Robolectric.buildActivity(VIPClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VIPClassActivity.class).putExtra("classId", 301)).setup().get();
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        server = new StubServer().start();
        refresh.autoRefresh();
        TextView title = page.findViewById(R.id.tv_classname2);
        await(() -> "Junior accountant, full course-A301".contentEquals(title.getText()));
        assertEquals("Junior accountant, full course-A301", title.getText().toString());
    }

    private VIPClassActivity openClassPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"rebuild\",\"oldClassId\":\"301\"}")
                .addCategory("com.evdanix.lorlevia"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VIPClassActivity.class.getName(), opened.getComponent().getClassName());

        VIPClassActivity page = Robolectric.buildActivity(VIPClassActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.tv_classname2);
        // a class row kept by an earlier test of the sandbox may show first: wait for the server's
        await(() -> "Junior accountant, full course-A301".contentEquals(title.getText()));
        return page;
    }
}
