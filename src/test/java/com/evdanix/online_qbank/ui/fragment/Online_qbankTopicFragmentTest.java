/*
 * Hosts the topic fragment in a bare FragmentActivity with a non-VIP user and two papers of
 * subject 30 in Read_TikuDB: paper 61 of type 1 and paper 62 of type 0. The grid is read right
 * after commitNow with no polling, so the test expects it to be filled at once. The first tap
 * opens the answer screen; then a Userpaper with status 3 is saved for paper 61, and the same tap
 * opens the report. Teardown deletes both papers and every Userpaper in USer_DB.
 */
package com.evdanix.online_qbank.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.evdanix.online_qbank.ui.Online_qbankHomeworkReportActivity_;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.Read_TikuDB;
import com.example.duia.olqbank.db.USer_DB;
import com.example.resources.AppResources;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The topic tab: the subject's topic papers (type 1) are listed, not its chapter papers; a paper
 * tapped opens the answer screen, and once handed in, its report.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankTopicFragmentTest {

    @Before
    public void store() throws Exception {
        CourseConfig.init(RuntimeEnvironment.getApplication());
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
        // vip "0" makes this a user without VIP; the topic tab is still expected to list and open
        // papers.
        CourseConfig.setUser(new Gson().fromJson("{\"id\":7,\"vip\":\"0\"}", Users.class));
        Gson gson = new Gson();
        Read_TikuDB.getDB(RuntimeEnvironment.getApplication()).saveOrUpdateAll(Arrays.asList(
                gson.fromJson("{\"id\":61,\"subject_code\":30,\"type\":1,\"name\":\"2025 真题\"}", Paper.class),
                gson.fromJson("{\"id\":62,\"subject_code\":30,\"type\":0,\"name\":\"第一章\"}", Paper.class)));
    }

    @After
    public void forget() throws Exception {
        // Deletes the two papers by id, while the Userpaper saved during the test is removed by
        // the line below.
        Read_TikuDB.getDB(RuntimeEnvironment.getApplication()).delete(Paper.class, WhereBuilder.b("id", "in", new Integer[]{61, 62}));
        USer_DB.getDB(RuntimeEnvironment.getApplication()).deleteAll(Userpaper.class);
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    @Test
    public void aTopicPaperOpensItsAnswerScreenAndOnceHandedInItsReport() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Online_qbankTopicFragment()).commitNow();
        // The grid is looked up on the host, since the fragment's view is added to the host's
        // content.
        GridView grid = (GridView) host.findViewById(AppResources.IdRes2.olqbank_gridview_topic);
        assertEquals(1, grid.getAdapter().getCount());
        // The one cell is paper 61, the type-1 paper, not the type-0 paper 62.
        assertEquals(61, ((Paper) grid.getAdapter().getItem(0)).getId());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // No Userpaper exists for paper 61 yet, so the tap goes to the answer screen.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Online_qbank_AnswerActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(61, next.getIntExtra("paperid", 0));
        // Opened from the topic tab, the paper arrives with title_type "topic".
        assertEquals("topic", next.getStringExtra("title_type"));

        // Status 3 on paper 61's Userpaper is the only change between the two taps, so it alone
        // turns the tap toward the report.
        USer_DB.getDB(RuntimeEnvironment.getApplication()).save(new Gson().fromJson("{\"id\":-5,\"paper_id\":61,\"status\":3}", Userpaper.class));
        // The same grid is tapped without reloading, so the fragment is expected to read the
        // paper's state when the tap happens.
        grid.performItemClick(null, 0, 0);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Online_qbankHomeworkReportActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(61, next.getIntExtra("paperid", 0));
    }
}
