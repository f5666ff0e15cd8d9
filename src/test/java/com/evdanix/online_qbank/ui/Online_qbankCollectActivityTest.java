/*
 * Seeds one collected title in the user database, with the course and user set through
 * CourseConfig first, then builds the collect screen and reads the list on its tab at index 1. One
 * test taps that row and checks the intent the screen starts. The other recreates the activity and
 * finds the tab's fragment by the tag a FragmentPagerAdapter gives it. @After deletes every stored
 * collect row and clears the user, so no row outlives its test.
 */
package com.evdanix.online_qbank.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import android.support.v4.app.Fragment;

import com.evdanix.online_qbank.R;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.USer_DB;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The online bank's collected titles: a chapter title the user collected is listed on the chapter
 * tab, and a tap opens it in the answer screen as a collected title.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankCollectActivityTest {
    private Context app;

    @Before
    public void store() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CourseConfig.init(app);
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
        CourseConfig.setUser(new Gson().fromJson("{\"id\":7,\"vip\":\"1\"}", Users.class));
        // The row carries the same sku 3 and subject 30 given to setCourse above, and title 101 is
        // the one id the tap is expected to pass in the "array" extra.
        USer_DB.getDB(app).saveOrUpdate(new Gson().fromJson(
                "{\"id\":-1,\"sku_id\":3,\"subject_code\":30,\"paper_id\":5,\"title_id\":101,\"collect_source\":\"chapter\"}",
                UserTitleCollect.class));
    }

    @After
    public void forget() throws Exception {
        USer_DB.getDB(app).deleteAll(UserTitleCollect.class);
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    @Test
    public void aCollectedChapterTitleIsListedAndOpensAsCollected() {
        Online_qbankCollectActivity screen = Robolectric.buildActivity(Online_qbankCollectActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 of listframent is the tab whose list must show the single seeded row.
        ListView chapter = (ListView) screen.listframent.get(1).getView().findViewById(R.id.list);
        assertEquals(1, chapter.getAdapter().getCount());
        // The next started-activity read should return the start the tap causes, so anything
        // queued before it is dropped here.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the app's own start

        chapter.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Online_qbank_AnswerActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("collect", next.getStringExtra("title_type"));
        // The extra must equal an ArrayList holding just 101, the seeded title_id.
        assertEquals(new ArrayList<Integer>(Arrays.asList(101)), next.getSerializableExtra("array"));
    }

    @Test
    public void afterARotationTheChapterTabStillListsTheCollectedTitle() {
        ActivityController<Online_qbankCollectActivity_> controller = Robolectric.buildActivity(Online_qbankCollectActivity_.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate tears the activity down and builds a new one from its saved state, as a
        // rotation does; the looper is idled again so the restored pages can refill.
        Online_qbankCollectActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager tags its page at position 1 with the view pager's id and position; looking the
        // fragment up by that tag reaches the restored page.
        Fragment chapter = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + screen.online_home_viewPager.getId() + ":1");
        assertEquals(1, ((ListView) chapter.getView().findViewById(R.id.list)).getAdapter().getCount());
    }
}
