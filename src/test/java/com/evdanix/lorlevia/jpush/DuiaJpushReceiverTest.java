/*
 * Tests that build JPush broadcast intents with push(), send them through the application so the
 * registered receivers handle them, then check the notice table through JpushDbHelper's DAO, the
 * notification manager's shadow and the activities started. Each test needs the stub server and
 * the Application's init from start(). Afterwards, stop() clears the in-memory user, stops the
 * server and drops sticky EventBus events so the next test starts clean. After each broadcast the
 * main looper is idled so the receivers run before anything is asserted.
 */
package com.evdanix.lorlevia.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.evdanix.duiba.luntan.reply.MyReplyActivity;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.NormalWebViewActivity;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushDbHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import stubserver.StubServer;

/**
 * A notice pushed while the program runs reaches the receiver the manifest registers for JPush's
 * broadcasts, which keeps it unread in the notice table; opening its notification marks it read and opens the
 * notice's page.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaJpushReceiverTest {

    /**
     * The id 77 here is the key later loaded from the notice table and the id expected in the page
     * URL; endTime is computed once, at class load, as now plus 86400000 ms, one day.
     */
    private static final String NOTICE = "{\"id\":\"77\",\"type\":\"1\",\"sku\":\"1\",\"title\":\"Exam dates\","
            + "\"content\":\"\",\"image\":\"\",\"endTime\":\"" + (System.currentTimeMillis() + 86400000L) + "\"}";

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
    }

    @After
    public void stop() {
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aPushedNoticeIsKeptAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The main screen is set up first so the startups it triggers happen before the push is
        // sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Draining the started activities matters: without it, the later getNextStartedActivity
        // could return an intent the main screen started instead of the notice's page.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }

        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        shadowOf(Looper.getMainLooper()).idle();
        JpushMessageEntity kept = JpushDbHelper.getInstance().getDao(app).load(77L);
        assertEquals("Exam dates", kept.getTitle());
        // The 5 comes from push(), which puts it in EXTRA_NOTIFICATION_ID, so the stored row
        // carries the notification it arrived with.
        assertEquals(5, kept.getNotificationId());
        // False here means unread; the opened broadcast below must flip it to true.
        assertFalse(kept.getIsShow());

        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(JpushDbHelper.getInstance().getDao(app).load(77L).getIsShow());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the tail of the URL is checked, and the URL itself is the failure message so a
        // mismatch shows what was built.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("appJpushMessage/view/?id=77&from=app"));
        assertEquals("Exam dates", page.getStringExtra("title"));
    }

    /** A notice whose id is no number can't be kept: its notification is taken down and nothing is stored. */
    @Test
    public void aNoticeThatCantBeReadIsTakenDown() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted under id 5, the same id push() sends, so the test can see
        // whether the receiver cancels it.
        notifications.notify(5, new Notification.Builder(app, "push").setContentTitle("Exam dates").build());
        assertNotNull(shadowOf(notifications).getNotification(5));
        // The row count is taken before the broadcast; an equal count afterwards shows no row was
        // added.
        long kept = JpushDbHelper.getInstance().getDao(app).count();

        // Replacing the quoted "77" with "seventy" leaves the payload valid JSON but makes its id
        // non-numeric.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, NOTICE.replace("\"77\"", "\"seventy\"")));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(notifications).getNotification(5));
        assertEquals(kept, JpushDbHelper.getInstance().getDao(app).count());
    }

    /** A class-change push that carries no result is no failure: its notification stays up. */
    @Test
    public void aClassChangeWithoutAResultKeepsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(5, new Notification.Builder(app, "push").setContentTitle("Class changed").build());

        // This payload holds only a type, and the notification under id 5 is expected to survive
        // its handling.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"classChange\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(shadowOf(notifications).getNotification(5));
    }

    /**
     * The forum's own receiver, registered for the opened broadcast as the app's is, opens a reply notice on
     * 我的回复 (its 清空 takes the user's replies off his list) and a topic notice on the topic.
     */
    @Test
    public void aForumNoticeOpensMyRepliesOrItsTopic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        // The user 1001 is signed in in memory; stop() resets it with resetUserInfoFormRAM.
        LoginUserInfoHelper.getInstance().setUserInfo(user);

        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"msg\":\"duiba_normal_topic_17106\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyReplyActivity.class.getName(), opened.getComponent().getClassName());
        MyReplyActivity replies = Robolectric.buildActivity(MyReplyActivity.class, opened).setup().get();
        RecyclerView list = replies.findViewById(com.evdanix.duiba.luntan.R.id.fragment_mine_reply_rv);
        // The list fills after the activity is set up, so this polls up to 500 rounds of idle()
        // until exactly two replies are shown.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() != 2); i++) {
            idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the right-hand title text opens a confirm dialog, and its positive button
        // carries out the clearing.
        replies.findViewById(com.evdanix.duiba.luntan.R.id.tvRightText).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing also completes asynchronously, hence the second bounded poll until the adapter
        // is empty.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() > 0; i++) {
            idle();
        }
        assertEquals(0, list.getAdapter().getItemCount());

        // A payload with topicId instead of msg is expected to open the topic page rather than the
        // reply list.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"topicId\":17003,\"pageFlag\":2}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent topic = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The topic id travels as a long extra under TopicDetailActivity.topicIdKey; 0 is the
        // default when it is absent.
        assertEquals(17003L, topic.getLongExtra(TopicDetailActivity.topicIdKey, 0));
    }

    /**
     * One idle round advances the main looper by 20 ms and sleeps 10 ms of real time, giving other
     * threads time to post their results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }

    private static Intent push(String action) {
        return push(action, NOTICE);
    }

    /**
     * The category com.evdanix.lorlevia is added so the broadcast matches receivers whose filters
     * require it; the payload goes in EXTRA_EXTRA and the notification id is always 5.
     */
    private static Intent push(String action, String payload) {
        return new Intent(action)
                .putExtra(JPushInterface.EXTRA_EXTRA, payload)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 5)
                .addCategory("com.evdanix.lorlevia");
    }
}
