package com.evdanix.cyleria.ui.learningrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dao.VideoRecordingBeanDao;
import com.evdanix.cyleria.hepler.DBHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.ui.answer.QbankAnswerActivity;
import com.evdanix.qbank.ui.report.QbankPractiseReportActivity;
import com.evdanix.qbank.utils.ShadowAppContextHolder;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.videotransfer.entity.VideoCustomController;
import com.evdanix.living_sdk.living.RecordPlayActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Learning record: the class tab's "learning record" entry opens the record screen, whose first tab
 * downloads the student's watch records from the server and lists those of the user's classes; a row plays its lesson:
 * a video in the course player, a calendar lesson held before now in its replay room. The question-bank tab lists the
 * user's papers (a row opens its paper), the forum tab the topics the user posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppContextHolder.class)
public class LearningRecordActivityTest {

    private StubServer server;
    private boolean consented;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // the privacy consent given (as it was, after): before it every screen built here would start the launcher (SplashActivity)
        consented = com.evdanix.tool_core.helper.SharedPrefsHelper.isPrivateGuide489();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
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
        // the watch record the screen downloaded into the class database
        DBHelper.getInstance().getDaoSession().getVideoRecordingBeanDao().queryBuilder()
                .where(VideoRecordingBeanDao.Properties.ClassScheduleCourseId.in(3011L, 3101L)).buildDelete().executeDeleteWithoutDetachingEntities();
        UserInfoHelper.clearUser();
        TormeVelFrameHelper.appLoginOut();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(consented);
        server.stop();
    }

    @Test
    public void theRecordEntryListsTheStudentsWatchRecords() throws Exception {
        // the student also watched the replay of a calendar lesson (the store's "lessons": 3101, held on 2026-12-08), earlier
        JsonObject watched = server.store().list("classRecords").get(0).getAsJsonObject().deepCopy();
        watched.addProperty("classScheduleCourseId", 3101);
        watched.addProperty("updateTime", watched.get("updateTime").getAsLong() - 60_000);
        server.store().list("classRecords").add(watched);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), TormeVelFrameHelper.getClassListFragment());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        List<ClassListBean> classes = null;
        for (int i = 0; i < 400 && (classes == null || classes.isEmpty()); i++) {
            idle(20);
            Thread.sleep(25);
            classes = TormeVelFrameHelper.getInstance().getWorkLists();
        }

        tab.requireView().findViewById(R.id.tv_list_record).performClick();
        idle(100);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(LearningRecordActivity.class.getName(), opened.getComponent().getClassName());

        LearningRecordActivity records = Robolectric.buildActivity(LearningRecordActivity.class, opened).setup().get();
        Fragment videos = records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        RecyclerView list = videos.requireView().findViewById(R.id.rv_learning_record);
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idle(20);
            Thread.sleep(25);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        String shown = ((TextView) row.itemView).getText().toString();
        assertTrue(shown, shown.startsWith("Lesson 1: Assets and liabilities\nJunior accountant, full course"));

        // tapped, the row plays its lesson, a video (type 99), in the course player
        row.itemView.performClick();
        Intent played = null;
        for (int i = 0; i < 400 && (played == null || played.getData() == null); i++) {
            idle(20);
            Thread.sleep(25);
            played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("play_land_video", played.getData().getHost());
        assertEquals(3011L, ((VideoCustomController) played.getParcelableExtra("videoData")).getCourseId());

        // the calendar lesson's row opens its replay room, by the lesson's room
        RecyclerView.ViewHolder calendarRow = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(calendarRow, 1);
        assertTrue(((TextView) calendarRow.itemView).getText().toString().startsWith("Accounting elements"));
        calendarRow.itemView.performClick();
        Intent room = null;
        for (int i = 0; i < 400 && room == null; i++) {
            idle(20);
            Thread.sleep(25);
            room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(RecordPlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room-3101", room.getStringExtra("record_playurl"));
    }

    /**
     * 题库记录 lists the user's question-bank papers, newest first; a row opens its paper (tp3, saved: the answer page on
     * its questions) with the question bank on the paper's sku and subject (1 and 2), a handed-in one its report (tp4, tp1).
     * 论坛记录 lists the topics the user posted.
     */
    @Test
    public void theBankAndForumTabsListTheUsersPapersAndTopics() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long sku = StudyDataHelper.getSkuId2(app);
        long subject = StudyDataHelper.getStudyLimit(app, 1);
        try {
            LearningRecordActivity records = Robolectric.buildActivity(LearningRecordActivity.class).setup().get();
            RecyclerView papers = tab(records, 2);
            assertEquals(4, papers.getAdapter().getItemCount());
            RecyclerView.ViewHolder row = papers.getAdapter().createViewHolder(papers, 0);
            papers.getAdapter().bindViewHolder(row, 2);
            assertTrue(((TextView) row.itemView).getText().toString().startsWith("试卷 tp3"));
            row.itemView.performClick();
            idle(100);
            // the answer page (a screen left by an earlier test of the sandbox may start another)
            Intent paper = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (paper != null && !QbankAnswerActivity.class.getName().equals(paper.getComponent().getClassName())) {
                paper = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals("tp3", paper.getStringExtra("QBANK_ID"));
            assertEquals(1, StudyDataHelper.getSkuId2(app));
            assertEquals(2, StudyDataHelper.getStudyLimit(app, 1));
            // it opens on the saved attempt's paper
            QbankConfig.INSTANCE.setLastSyncTime(1L);
            ViewPager questions = Robolectric.buildActivity(QbankAnswerActivity.class, paper).setup().visible().get()
                    .findViewById(R.id.qbank_answer_vp_title);
            for (int i = 0; i < 400 && questions.getChildCount() == 0; i++) {
                idle(20);
                Thread.sleep(25);
            }
            assertTrue(((TextView) questions.getChildAt(0).findViewById(R.id.tv_questions_stems)).getText().toString()
                    .contains("Which body makes national laws?"));
            // the finished ones open their practice reports, scored from their answers: tp4 one of two right, tp1 three of four
            for (int[] finished : new int[][]{{0, 1, 2, 50}, {3, 3, 4, 75}}) {
                papers.getAdapter().bindViewHolder(row, finished[0]);
                row.itemView.performClick();
                idle(100);
                Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (opened != null && !QbankPractiseReportActivity.class.getName().equals(opened.getComponent().getClassName())) {
                    opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                QbankPractiseReportActivity report = Robolectric.buildActivity(QbankPractiseReportActivity.class, opened).setup().visible().get();
                TextView right = report.findViewById(R.id.qbank_tv_r_topic_rightnum);
                for (int i = 0; i < 400 && !String.valueOf(finished[1]).contentEquals(right.getText()); i++) {
                    idle(20);
                    Thread.sleep(25);
                }
                assertEquals(finished[1] + "/" + finished[2], right.getText() + ((TextView) report.findViewById(R.id.qbank_tv_r_topic_num)).getText().toString());
                assertEquals(String.valueOf(finished[3]), ((TextView) report.findViewById(R.id.qbank_tv_r_rate_rightrate)).getText().toString());
            }

            RecyclerView topics = tab(records, 3);
            assertEquals(1, topics.getAdapter().getItemCount());
            RecyclerView.ViewHolder topic = topics.getAdapter().createViewHolder(topics, 0);
            topics.getAdapter().bindViewHolder(topic, 0);
            assertEquals("帖子 501\n1001", ((TextView) topic.itemView).getText().toString());
        } finally {
            // the question bank's sku and subject, as the rest of the sandbox's tests find them
            StudyDataHelper.setSkuId(app, sku);
            StudyDataHelper.setProgress(app, 1, subject);
            QbankConfig.INSTANCE.setLastSyncTime(0L);
        }
    }

    /** 视频记录 lists the user's watched videos, as the server keeps them, whatever their sku. */
    @Test
    public void theVideoTabListsTheUsersWatchedVideos() throws Exception {
        JsonObject watched = new JsonObject();
        watched.addProperty("userId", 1001);
        watched.addProperty("lectureId", 9101L);
        watched.addProperty("skuId", 1);
        watched.addProperty("lectureName", "Assets and liabilities");
        watched.addProperty("title", "Junior accountant");
        watched.addProperty("updateTime", System.currentTimeMillis());
        server.store().list("videoHistory").add(watched);
        LearningRecordActivity records = Robolectric.buildActivity(LearningRecordActivity.class).setup().get();
        try {
            RecyclerView videos = tab(records, 1);
            assertEquals(1, videos.getAdapter().getItemCount());
        } finally {
            com.evdanix.duiavideomiddle.dao.UploadBeanOprDao.getInstance().delUploadBeanByLectureId(9101, records);
        }
    }

    /** The record screen's tab at index, chosen in its pager, once its list came. */
    private static RecyclerView tab(LearningRecordActivity records, int index) throws Exception {
        ViewPager pager = records.findViewById(R.id.viewPager);
        pager.setCurrentItem(index, false);
        idle(20);
        Fragment page = records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
        RecyclerView list = page.requireView().findViewById(R.id.rv_learning_record);
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idle(20);
            Thread.sleep(25);
        }
        return list;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
