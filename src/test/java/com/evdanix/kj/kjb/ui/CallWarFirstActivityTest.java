/*
 * Drives CallWarFirstActivity and RankingActivity under Robolectric against a StubServer that is
 * started fresh for each test. Before each test, user 1601 is saved in DB and set as the
 * AppSession user; afterwards the session id goes back to 0. Each test builds the activity with a
 * groupId extra, then polls the main looper until the adapter, filled after the server replies, is
 * set. Assertions then read the adapter's items, the intents captured by the activity's shadow,
 * and view texts.
 */
package com.evdanix.kj.kjb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarFirst;
import com.evdanix.kj.kjb.view.EveryPracticeListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The old forum's daily practice, opened as its daily notification opens it (group 1): the group's
 * days come from the server newest first, the one the user answered marked; a day not answered opens the
 * daily quiz's answer screen with its paper.
 */
@RunWith(RobolectricTestRunner.class)
public class CallWarFirstActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // Started before any activity is built, so the requests an activity makes while it is
        // created already reach the stub server.
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        User user = new User();
        user.setId(1601);
        // The same id, 1601, is stored as a User row and set as the session user; the ranking test
        // later expects 1601 in second place.
        DB.getDB().saveOrUpdate(user);
        AppSession.setUserId(1601);
    }

    @After
    public void stop() {
        // Resetting the session id to 0 keeps user 1601 from carrying over into a later test in
        // the same sandbox.
        AppSession.setUserId(0);
        server.stop();
    }

    @Test
    public void theGroupsDaysAreListedAndAnOpenDayIsAnswered() throws Exception {
        // isNotifi true opens the screen as the daily notification does; group 1 is the group
        // whose two days the server lists.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CallWarFirstActivity.class)
                .putExtra("groupId", 1).putExtra("isNotifi", true);
        // setup() runs create, start and resume; the days arrive afterwards, so adapter may still
        // be null here.
        CallWarFirstActivity practice = Robolectric.buildActivity(CallWarFirstActivity.class, open).setup().get();
        EveryPracticeListView list = (EveryPracticeListView) practice.findViewById(IdRes.cw_first_listview);
        // Polls at most 250 times, 20 ms apart (about 5 s); each round runs queued main-looper
        // tasks so the server reply can set the adapter, and the loop stops as soon as it is
        // non-null.
        for (int i = 0; i < 250 && practice.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // On timeout the adapter is still null, so this fails with a message rather than a
        // NullPointerException further down.
        assertNotNull("the days are listed once the server answered", practice.adapter);
        assertEquals("the group's two days", 2, practice.adapter.getCount());
        EveryPraticeCallWarFirst newest = (EveryPraticeCallWarFirst) practice.adapter.getItem(0);
        assertEquals("the newest day first", 702, newest.getId());
        // userStatus 1 marks the answered day, so day 702 at index 0 is the unanswered one, which
        // is why tapping it opens the answer screen.
        assertEquals("the older day was answered", 1, ((EveryPraticeCallWarFirst) practice.adapter.getItem(1)).getUserStatus());

        // The row view is built directly through adapter.getView with the list as its parent, and
        // the click goes to that view.
        practice.adapter.getView(0, null, list).performClick();
        Intent answer = shadowOf(practice).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        // paperId carries the day's own id, 702, and paperTime carries its date string.
        assertEquals(702, answer.getIntExtra("paperId", 0));
        assertEquals("2026-12-15", answer.getStringExtra("paperTime"));
    }

    /** The days' list ends with its load-more footer; load more enabled, a tap on it starts loading. */
    @Test
    public void theDaysListEndsWithItsLoadMoreFooter() throws Exception {
        // No isNotifi extra here: the list still loads for group 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CallWarFirstActivity.class).putExtra("groupId", 1);
        CallWarFirstActivity practice = Robolectric.buildActivity(CallWarFirstActivity.class, open).setup().get();
        for (int i = 0; i < 250 && practice.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        EveryPracticeListView list = practice.listView;
        assertEquals("the load-more footer", 1, list.getFooterViewsCount());
        list.setPullLoadEnable(true);
        // list.getAdapter() wraps the days with the footer, so the last position, count - 1, is
        // the footer, and getView hands back the footer view whose hint is read below.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        // Read straight after the click without idling the looper: the footer switches to its
        // loading text at once.
        assertEquals("Loading...", ((TextView) footer.findViewById(IdRes.xlistview_footer_hint_textview)).getText().toString());
    }

    /** The practice opened again for another group while it runs lists that group's days (group 2 has none). */
    @Test
    public void aNewIntentForAnotherGroupListsThatGroup() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CallWarFirstActivity.class).putExtra("groupId", 1);
        // The controller is kept so a second intent can be delivered to this same running
        // instance.
        ActivityController<CallWarFirstActivity> controller = Robolectric.buildActivity(CallWarFirstActivity.class, open).setup();
        CallWarFirstActivity practice = controller.get();
        for (int i = 0; i < 250 && practice.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("group 1's two days", 2, practice.adapter.getCount());

        // newIntent hands the intent to the running activity instead of creating a new one; group
        // 2 has no days on the server.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), CallWarFirstActivity.class).putExtra("groupId", 2));
        // practice.adapter is read again on each round, and the loop waits until its count drops
        // from 2 to 0.
        for (int i = 0; i < 250 && practice.adapter.getCount() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, practice.groupId);
        assertEquals("group 2 has no days", 0, practice.adapter.getCount());
    }

    /** 排行 (the title's right button) opens the ranking: the users with daily-quiz results, the best first. */
    @Test
    public void theRankingListsTheUsersByTheirResults() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CallWarFirstActivity.class).putExtra("groupId", 1);
        CallWarFirstActivity practice = Robolectric.buildActivity(CallWarFirstActivity.class, open).setup().get();
        // The right bar button is clicked right after setup, without waiting for the days to load.
        practice.findViewById(IdRes.bar_right).performClick();
        Intent ranking = shadowOf(practice).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        RankingActivity page = Robolectric.buildActivity(RankingActivity.class, ranking).setup().get();
        for (int i = 0; i < 250 && page.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the ranking is listed once the server answered", page.adapter);
        // Ten users come back; 1602 is first and session user 1601 second, which is why the rank
        // text reads 2.
        assertEquals(10, page.adapter.getCount());
        assertEquals("hao, all right, first", 1602, page.adapter.getItem(0).getUserid());
        assertEquals(1601, page.adapter.getItem(1).getUserid());
        assertEquals("我当前的排名为：2", ((TextView) page.findViewById(IdRes.is_ranking_tv)).getText().toString());
    }
}
