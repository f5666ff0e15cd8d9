/*
 * Checks the unfinished-papers screen for a VIP user. Setup starts a stub server, stores paper
 * 2401 and its two titles in the homework bank, and stores a begun Userpaper for that paper
 * through OnlineUserpaper_Dao. The test then moves the pager to page 2, taps the single listed row
 * and inspects the intent. Teardown stops the server and empties titles, papers, answers and user
 * papers from both homework stores, so each run starts from only what setup wrote.
 */
package com.evdanix.online_qbank.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.db.OnlineHomeWorkDB;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.config.CourseConfig;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The online bank's unfinished papers: a VIP user's begun homework paper is listed on the
 * homework tab with its answered count, and a tap goes on with it in its answer screen, on the same
 * user's paper.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankNnfinshActivityTest {
    /**
     * A stub server, started fresh in each setUp and stopped first in tearDown.
     */
    private StubServer server;
    private Context app;

    @Before
    public void store() throws Exception {
        server = new StubServer().start();
        app = RuntimeEnvironment.getApplication();
        CourseConfig.init(app);
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
        Gson gson = new Gson();
        CourseConfig.setUser(gson.fromJson("{\"id\":7,\"vip\":\"1\"}", Users.class));
        // The bank store holds the paper and its titles; the user store, cleared separately in
        // tearDown, holds answers and user papers.
        DbUtils bank = OnlineHomeWorkDB.getHomeWorkDB(app);
        bank.saveOrUpdate(gson.fromJson("{\"id\":2401,\"name\":\"Homework 1: accounting basics\",\"subject_code\":30,"
                + "\"update_time\":\"2026-12-01 08:00:00\"}", Paper.class));
        // Two titles of paper 2401, one of type 1 and one of type 3, so the paper has titles to
        // count answers against.
        bank.saveOrUpdateAll(Arrays.asList(
                gson.fromJson("{\"id\":240101,\"paper_id\":2401,\"type_code\":1,\"des\":\"q1\",\"itemA\":\"a\",\"itemB\":\"b\",\"answer\":\"B\"}", Title.class),
                gson.fromJson("{\"id\":240102,\"paper_id\":2401,\"type_code\":3,\"des\":\"q2\",\"answer\":\"A\"}", Title.class)));
        // User paper id -5, with status 1 and source "4", is the begun paper; the test expects
        // this same -5 back as the userPaperId extra, so the tap goes on with this record rather
        // than starting a new one.
        new OnlineUserpaper_Dao(app).saveBy_userpaper(gson.fromJson(
                "{\"id\":-5,\"paper_id\":2401,\"sku_id\":3,\"status\":1,\"userpaper_source\":\"4\"}", Userpaper.class));
    }

    @After
    public void forget() throws Exception {
        server.stop();
        DbUtils bank = OnlineHomeWorkDB.getHomeWorkDB(app);
        bank.deleteAll(Title.class);
        bank.deleteAll(Paper.class);
        DbUtils user = OnlineHomeWorkDB.getHomeWorkUserDB(app);
        user.deleteAll(UserPaperAnswer.class);
        user.deleteAll(Userpaper.class);
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    @Test
    public void aBegunHomeworkPaperIsListedAndGoesOnInItsAnswerScreen() throws Exception {
        Online_qbankNnfinshActivity list = Robolectric.buildActivity(Online_qbankNnfinshActivity_.class).setup().get();
        // Index 2 is the homework tab; it is selected before idling so that page's list has loaded
        // by the time it is read.
        list.online_home_viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // the page shown last is the homework tab's
        ListView papers = (ListView) list.fragment.getView().findViewById(R.id.list);
        // Only one Userpaper is stored, so exactly one row is expected.
        assertEquals(1, papers.getAdapter().getCount());
        papers.performItemClick(null, 0, 0);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Online_qbankAnswerActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2401, next.getIntExtra("paperid", 0));
        // The -5 from setup must reach the answer screen unchanged.
        assertEquals(-5, next.getIntExtra("userPaperId", 0));
    }
}
