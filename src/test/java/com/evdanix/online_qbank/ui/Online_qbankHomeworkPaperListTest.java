/*
 * Drives the homework paper list for subject 9 under Robolectric. Setup stores a VIP user and two
 * classes under chapter 9 in the homework user store, and drops the bank's Title and Paper tables.
 * The test taps each grid cell and reads the next started activity. CourseConfig is process-wide
 * state, so teardown removes the classes and puts the user back to none and id -1 for the next
 * test.
 */
package com.evdanix.online_qbank.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evdanix.online_qbank.bean.OnlineCurse;
import com.evdanix.online_qbank.db.OnlineHomeWorkDB;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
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

/**
 * A homework subject's papers: a class's homework paper not begun and not stored yet (nothing
 * stores a paper or its titles before this tap) opens in the homework answer screen, which fetches it;
 * one not uploaded yet (paper -1) opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankHomeworkPaperListTest {
    private Context app;

    @Before
    public void store() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CourseConfig.init(app);
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
        Gson gson = new Gson();
        CourseConfig.setUser(gson.fromJson("{\"id\":7,\"vip\":\"1\"}", Users.class));
        // Two classes under chapter 9: class 1 points at paper 2401 and class 2 at paper -1, the
        // one the test expects to open nothing.
        OnlineHomeWorkDB.getHomeWorkUserDB(app).saveOrUpdateAll(java.util.Arrays.asList(
                gson.fromJson("{\"id\":1,\"chapter_id\":9,\"class_order\":1,\"paper_id\":2401,\"course_name\":\"Lesson 1\"}", OnlineCurse.class),
                gson.fromJson("{\"id\":2,\"chapter_id\":9,\"class_order\":2,\"paper_id\":-1,\"course_name\":\"Lesson 2\"}", OnlineCurse.class)));
        // Dropping both tables means no earlier test can leave paper 2401 or its titles stored, so
        // the first tap always meets a paper that is not stored yet.
        OnlineHomeWorkDB.getHomeWorkDB(app).dropTable(Title.class);
        OnlineHomeWorkDB.getHomeWorkDB(app).dropTable(Paper.class);
    }

    @After
    public void forget() throws Exception {
        OnlineHomeWorkDB.getHomeWorkUserDB(app).deleteAll(OnlineCurse.class);
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    @Test
    public void aHomeworkPaperNotStoredYetOpensInTheAnswerScreenAndOneNotUploadedDoesNot() {
        // subject_code 9 equals the chapter_id of both stored classes, so both are expected in the
        // grid.
        Intent intent = new Intent(app, Online_qbankHomeworkPaperList_.class).putExtra("subject_code", 9);
        Online_qbankHomeworkPaperList list = Robolectric.buildActivity(Online_qbankHomeworkPaperList_.class, intent).setup().get();
        // Runs the queued main-thread work so the grid's adapter is filled before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.olqbank_gridview_topic.getAdapter().getCount());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the app's own start

        // Position 1 is the class whose paper is -1, so no activity may start.
        list.olqbank_gridview_topic.performItemClick(null, 1, 1);
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // Position 0 is class 1, whose paper_id 2401 must come through as the paperid extra.
        list.olqbank_gridview_topic.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Online_qbankAnswerActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2401, next.getIntExtra("paperid", 0));
        // The answer screen is expected to receive title_type "4" for a homework paper.
        assertEquals("4", next.getStringExtra("title_type"));
    }
}
