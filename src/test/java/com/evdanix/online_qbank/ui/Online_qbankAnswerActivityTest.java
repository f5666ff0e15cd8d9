package com.evdanix.online_qbank.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evdanix.online_qbank.bean.OnlineUserWrongAnswerItem;
import com.evdanix.online_qbank.bean.ResultEvent;
import com.evdanix.online_qbank.db.OnlineHomeWorkDB;
import com.evdanix.online_qbank.db.OnlineUserTitleWrong_Dao;
import com.evdanix.online_qbank.db.OnlineUserWrongAnswerItem_Dao;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.evdanix.online_qbank.service.SyncService_;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.ui.fragment.OlqbankBaseAnsFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The online bank's homework answer screen, as the report and the homework list open it
 * (paper type "4"): a paper not stored yet is fetched from the server and shown; a right option is
 * stored in the homework store and counted, and the page turns; a wrong one goes into the wrong
 * titles; handing in scores the paper and opens the homework report with its score. 再做一次 opens the
 * paper again, now stored and unchanged: a new wrong answer goes into the wrong titles too (it needs the paper).
 * A wrong entry title's rows are stored under local ids; the papers' sync that the closing report starts succeeds
 * when the server has nothing new.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankAnswerActivityTest {
    private StubServer server;
    private Context app;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        app = RuntimeEnvironment.getApplication();
        CourseConfig.init(app);
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        DbUtils bank = OnlineHomeWorkDB.getHomeWorkDB(app);
        bank.deleteAll(Title.class);
        bank.deleteAll(Paper.class);
        DbUtils user = OnlineHomeWorkDB.getHomeWorkUserDB(app);
        user.deleteAll(UserPaperAnswer.class);
        user.deleteAll(Userpaper.class);
        user.deleteAll(UserTitleWrong.class);
        user.deleteAll(OnlineUserWrongAnswerItem.class);
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    private static void tap(Online_qbankAnswerActivity activity, int page, int option) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            OlqbankBaseAnsFragment answerPage = (OlqbankBaseAnsFragment) f;
            if (answerPage.page_index == page) {
                answerPage.fenlu_listivew.performItemClick(null, option, option);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Online_qbankAnswerActivity open(Intent intent) throws Exception {
        Online_qbankAnswerActivity activity = Robolectric.buildActivity(Online_qbankAnswerActivity_.class, intent).setup().get();
        for (int i = 0; i < 250 && activity.titlesList.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, activity.titlesList.size());
        return activity;
    }

    /** Hands the paper in and shows its report, as a VIP user of the homework sees it: 50%. */
    private static Online_qbankHomeworkReportActivity handIn(Online_qbankAnswerActivity activity) {
        activity.findViewById(com.example.olqbank.R.id.olqbank_answer_commit_tv).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(Online_qbankHomeworkReportActivity_.class.getName(), report.getComponent().getClassName());
        assertEquals(2401, report.getIntExtra("paperid", 0));
        assertTrue(activity.isFinishing());
        Online_qbankHomeworkReportActivity reportPage = Robolectric.buildActivity(Online_qbankHomeworkReportActivity_.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50%", ((TextView) reportPage.findViewById(com.example.olqbank.R.id.report_score)).getText().toString());
        return reportPage;
    }

    @Test
    public void aFetchedHomeworkPaperIsAnsweredCountedAndHandedIn() throws Exception {
        CourseConfig.setUser(new Gson().fromJson("{\"id\":7,\"vip\":\"1\"}", Users.class));
        Online_qbankAnswerActivity activity = open(new Intent(app, Online_qbankAnswerActivity_.class).putExtra("paperid", 2401)
                .putExtra("collect_source", "4").putExtra("title_type", "4"));
        assertEquals("Homework 1: accounting basics", activity.paper_info.getName());
        assertEquals("1/2", activity.olqbank_answer_num_tv.getText().toString());

        tap(activity, 0, 1);
        assertEquals("1", activity.olqbank_answer_done_tv.getText().toString());
        assertEquals(1, activity.olqbank_answer_viewpager.getCurrentItem());

        tap(activity, 1, 1);
        assertEquals("2", activity.olqbank_answer_done_tv.getText().toString());
        UserTitleWrong wrong = new OnlineUserTitleWrong_Dao(app).find_by_tiId(240102, "4");
        assertNotNull(wrong);
        assertEquals(0, wrong.getIs_right());

        Online_qbankHomeworkReportActivity reportPage = handIn(activity);
        assertEquals(50.0, new OnlineUserpaper_Dao(app).findone_nan_pId(2401).getScore_rate(), 0.001);

        // 再做一次: the stored paper, unchanged on the server, is taken again; the first title wrong this time
        reportPage.findViewById(com.example.olqbank.R.id.report_again).performClick();
        activity = open(shadowOf(reportPage).getNextStartedActivity());
        tap(activity, 0, 0);
        tap(activity, 1, 0);
        assertEquals(0, new OnlineUserTitleWrong_Dao(app).find_by_tiId(240101, "4").getIs_right());
        handIn(activity);
    }

    /** A homework paper the server no longer has: its error reply stores nothing, and the retry bar is shown. */
    @Test
    public void aPaperTheServerDoesNotHaveShowsTheRetryBar() throws Exception {
        CourseConfig.setUser(new Gson().fromJson("{\"id\":7,\"vip\":\"1\"}", Users.class));
        Online_qbankAnswerActivity activity = Robolectric.buildActivity(Online_qbankAnswerActivity_.class,
                new Intent(app, Online_qbankAnswerActivity_.class).putExtra("paperid", 2499)
                        .putExtra("collect_source", "4").putExtra("title_type", "4")).setup().get();
        for (int i = 0; i < 250 && activity.no_net_bar.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.no_net_bar.getVisibility());
    }

    /** A wrong entry title's rows go into the homework store once each, every one under its own local (negative) id. */
    @Test
    public void aWrongTitlesEntryRowsAreStoredUnderLocalIds() throws Exception {
        ArrayList<OnlineUserWrongAnswerItem> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(new OnlineUserWrongAnswerItem(0, -4, i + 1, "", "", "", 0, "", 0, -1, -2));
        }
        new OnlineUserWrongAnswerItem_Dao().save_updateall(rows);
        List<OnlineUserWrongAnswerItem> stored = new OnlineUserWrongAnswerItem_Dao().getUPAIBywrongAnswerId(-4);
        assertEquals(3, stored.size());
        for (OnlineUserWrongAnswerItem row : stored) {
            assertTrue(row.getId() < 0);
        }
    }

    /** The papers' sync that the closing report starts: with no paper of the user's on the server since its cursor, it succeeds. */
    @Test
    public void aPaperSyncWithNothingNewOnTheServerSucceeds() throws Exception {
        Results results = new Results();
        EventBus.getDefault().register(results);
        try {
            Robolectric.buildService(SyncService_.class, new Intent().putExtra("sync_type", 1)).create().startCommand(0, 1);
            for (int i = 0; i < 250 && results.got.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals(Arrays.asList(1), results.got);
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }

    public static class Results {
        final List<Integer> got = new CopyOnWriteArrayList<>();

        public void onEvent(ResultEvent event) {
            got.add(event.getResult());
        }
    }
}
