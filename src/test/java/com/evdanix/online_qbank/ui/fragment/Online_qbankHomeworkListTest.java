/*
 * Adds the homework list fragment to a bare FragmentActivity, with a VIP user set and a stub
 * server running. It waits for the fragment's adapter, then checks for one subject row, one stored
 * class under id 9, and the intent a tap starts. Teardown stops the server and deletes the stored
 * subjects and classes, so each run has to load them again.
 */
package com.evdanix.online_qbank.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.evdanix.online_qbank.bean.OnlineCurse;
import com.evdanix.online_qbank.bean.OnlineHomeWorkSubject;
import com.evdanix.online_qbank.db.OnlineCurseDao;
import com.evdanix.online_qbank.db.OnlineHomeWorkDB;
import com.evdanix.online_qbank.ui.Online_qbankHomeworkPaperList_;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.config.CourseConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The homework tab of a VIP user: shown, it loads its subjects from the server (olqbank/getHomeWork) and
 * keeps them with their classes; a subject tapped opens its papers.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankHomeworkListTest {
    /**
     * A stub server, started before CourseConfig in each setUp and stopped first in tearDown.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        CourseConfig.init(RuntimeEnvironment.getApplication());
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
        // vip "1" makes the user a VIP, the kind of user whose homework tab loads subjects.
        CourseConfig.setUser(new Gson().fromJson("{\"id\":7,\"vip\":\"1\"}", Users.class));
    }

    @After
    public void stop() throws Exception {
        server.stop();
        OnlineHomeWorkDB.getHomeWorkUserDB(RuntimeEnvironment.getApplication()).deleteAll(OnlineHomeWorkSubject.class);
        OnlineHomeWorkDB.getHomeWorkUserDB(RuntimeEnvironment.getApplication()).deleteAll(OnlineCurse.class);
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    @Test
    public void shownTheSubjectsComeFromTheServerAndOneOpensItsPapers() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Online_qbankHomeworkList list = new Online_qbankHomeworkList_();
        // shown, the page starts its own load (as the home's other pages do)
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The adapter arrives only after the load, so the loop idles and sleeps 20 ms up to 250
        // times, about 5 seconds; if it never arrives, getCount below fails on null.
        for (int i = 0; i < 250 && list.lv_olqbank_homeworklist.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.lv_olqbank_homeworklist.getAdapter().getCount());
        // One class found under id 9 shows the load also stored the subject's classes, not just
        // the rows shown.
        assertEquals(1, new OnlineCurseDao().getCurseListById(9).size());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the app's own start

        list.lv_olqbank_homeworklist.performItemClick(null, 0, 0);
        // The intent is read from the host activity, since the fragment starts it through its
        // host.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Online_qbankHomeworkPaperList_.class.getName(), next.getComponent().getClassName());
        // 9 is the same id the class lookup used, and the paper list screen is opened with this
        // subject_code extra.
        assertEquals(9, next.getIntExtra("subject_code", 0));
    }
}
