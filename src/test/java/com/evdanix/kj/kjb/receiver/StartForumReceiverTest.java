/*
 * Sends explicit broadcasts to StartForumReceiver and reads the activity it started from the
 * shadow application. In the pushed case the test builds PushToActivity from that intent and waits
 * for the topic and replies from the stub server. start sets the consent flag and user 1602 in
 * AppSession, and stop resets both and stops the server. The await helper here only polls and
 * never fails, so each test asserts after it.
 */
package com.evdanix.kj.kjb.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.Replay;
import com.evdanix.kj.kjb.ui.KjbMainActivity;
import com.evdanix.kj.kjb.ui.PushToActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The forum's start as the manifest's receiver gets its broadcast: a pushed topic opens over
 * the app with the topic and its replies from the server, and back only closes it; any other start opens
 * the forum's main screen for the app type the broadcast names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartForumReceiverTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        // The reply added in the pull test is given this same user id.
        AppSession.setUserId(1602);
    }

    @After
    public void stop() {
        AppSession.setUserId(0);
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 250 rounds of idle plus a 20 ms sleep, about five seconds in all. On timeout it
        // returns quietly.
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Intent broadcast(Application app) {
        // The explicit class addresses the receiver directly; no action is set.
        return new Intent().setClass(app, StartForumReceiver.class);
    }

    @Test
    public void aPushedTopicOpensWithItsRepliesAndAnyOtherStartOpensTheForum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With intent_action and push_id, the receiver starts PushToActivity, and the test checks
        // that push_id 8001 is passed through.
        app.sendBroadcast(broadcast(app).putExtra("intent_action", "com.evdanix.qbank.question_bank.sollezo")
                .putExtra("push_id", 8001));
        // Delivers the broadcast on the main looper, and the receiver's startActivity is recorded
        // by the shadow application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pushed = shadowOf(app).getNextStartedActivity();
        assertEquals(PushToActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals(8001, pushed.getIntExtra("push_id", 0));

        ActivityController<PushToActivity> controller = Robolectric.buildActivity(PushToActivity.class, pushed).setup();
        final PushToActivity page = controller.get();
        final ListView replies = (ListView) page.findViewById(IdRes.news_detail_lv);
        // getCount minus footers above the header count means at least one reply row beyond
        // headers and footers.
        await(() -> page.findViewById(IdRes.topic) != null && replies.getCount() - replies.getFooterViewsCount() > replies.getHeaderViewsCount());
        assertEquals("How is a debit posted?", ((TextView) page.findViewById(IdRes.topic)).getText().toString());
        // Reply rows start right after the list's header views.
        Replay reply = (Replay) replies.getItemAtPosition(replies.getHeaderViewsCount());
        assertEquals("Assets grow on the debit side.", reply.getReplyContent());

        // Back on a page opened over the app only finishes it; no other screen is started.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertNull("opened over the app, back opens no nav screen", shadowOf(page).getNextStartedActivity());

        // With only gang_type_code 2, the receiver opens KjbMainActivity with apptype 2.
        app.sendBroadcast(broadcast(app).putExtra("gang_type_code", 2));
        shadowOf(Looper.getMainLooper()).idle();
        Intent forum = shadowOf(app).getNextStartedActivity();
        assertEquals(KjbMainActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("the forum of the app type sent", 2, forum.getIntExtra("apptype", 0));
    }

    @Test
    public void aBroadcastWithNoExtrasOpensTheForum() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(broadcast(app));
        shadowOf(Looper.getMainLooper()).idle();
        Intent forum = shadowOf(app).getNextStartedActivity();
        assertEquals(KjbMainActivity.class.getName(), forum.getComponent().getClassName());
    }

    @Test
    public void aPullOnThePushedTopicShowsTheRepliesSentSinceAndStopsTheSpinner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built directly with isRun and isApp set, not through the receiver.
        Intent pushed = new Intent(app, PushToActivity.class).putExtra("push_id", 8001).putExtra("isRun", true)
                .putExtra("isApp", true);
        final PushToActivity page = Robolectric.buildActivity(PushToActivity.class, pushed).setup().get();
        final ListView replies = (ListView) page.findViewById(IdRes.news_detail_lv);
        // Exactly one reply must show before the second one is added, so a count of two after the
        // refresh can only come from the pull.
        await(() -> page.findViewById(IdRes.topic) != null && shown(replies) == 1);
        JsonObject later = new JsonObject();
        // A new unread reply to topic 8001 from user 1602, given the next free id in kjbReplies.
        later.addProperty("id", server.store().nextId("kjbReplies"));
        later.addProperty("topicId", 8001);
        later.addProperty("userId", 1602);
        later.addProperty("forUserId", 0);
        later.addProperty("content", "Liabilities grow on the credit side.");
        later.addProperty("date", "2026-12-15 09:00:00");
        later.addProperty("read", 0);
        server.store().list("kjbReplies").add(later);

        // Called directly, as a pull gesture would trigger it.
        page.onRefresh();
        await(() -> shown(replies) == 2);
        assertEquals(2, shown(replies));
        Replay second = (Replay) replies.getItemAtPosition(replies.getHeaderViewsCount() + 1);
        assertEquals("Liabilities grow on the credit side.", second.getReplyContent());
        assertEquals(View.GONE, page.findViewById(IdRes.progressBar2).getVisibility());
    }

    private static int shown(ListView list) {
        // Counts only reply rows; for example, one header, two replies and one footer give a count
        // of 4 and a result of 2.
        return list.getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }
}
