package com.evdanix.living_sdk.living;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import stubserver.StubServer;

/**
 * A class's live lesson (job 11): the room launcher opens the live room, which shows the lesson's
 * chat below the player and asks the server how long the lesson's rating stays open; the lesson not
 * yet shared today, it asks for the share first, then joins the room and reports that the live
 * service (Gensee, a stand-in here) can't be reached, staying open. A class lesson's replay opens the
 * replay room, which closes telling the replay is not ready when the CC replay service can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class LivingRoomTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stop() {
        // the consent is kept by the first Application of the sandbox: the start-up test that may follow asks for it
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
    }

    @Test
    public void theLauncherOpensTheLiveRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LivingVodBean lesson = new LivingVodBean();
        lesson.liveId = "room-7";
        lesson.title = "Cost accounting, lesson 3";
        lesson.setAction(2, 32);
        lesson.userID = 1001;
        lesson.classID = 7;
        lesson.courseId = 9;
        lesson.skuID = 1;
        lesson.startTime = "19:00";
        lesson.endTime = "21:00";
        LivingVodHelper.jumpLivingSDK(app, lesson);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LivingSDKActivity.class.getName(), opened.getComponent().getClassName());
        LivingSDKActivity room = Robolectric.buildActivity(LivingSDKActivity.class, opened).setup().get();
        assertFalse(room.isFinishing());
        assertNotNull(room.findViewById(R.id.rv_chat_content));

        Field mark = LivingSDKActivity.class.getDeclaredField("markHelper");
        mark.setAccessible(true);
        await(() -> get(mark, room) != null);
        // the lesson is not shared today: the room asks first; "later" plays it
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EventBus.getDefault().register(this);
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> reports.contains("连接服务器失败"));
        EventBus.getDefault().unregister(this);
        assertTrue(reports.contains("连接服务器失败"));
        assertFalse(room.isFinishing());
    }

    @Test
    public void theLauncherOpensTheReplayRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LivingVodBean lesson = new LivingVodBean();
        lesson.title = "Cost accounting, lesson 3";
        lesson.setAction(4);
        lesson.vodPlayUrl = "vod-7";
        lesson.vodccLiveId = "room-7";
        lesson.startTime = "19:00";
        lesson.endTime = "21:00";
        LivingVodHelper.jumpLivingHuiFang(app, lesson);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordPlayActivity.class.getName(), opened.getComponent().getClassName());
        RecordPlayActivity room = Robolectric.buildActivity(RecordPlayActivity.class, opened).setup().get();
        // the CC replay service can't be had: the replay room says the replay is not ready and closes
        await(room::isFinishing);
        assertTrue(room.isFinishing());
        assertEquals("回放生成中", ShadowToast.getTextOfLatestToast());
    }

    private final List<Object> reports = new ArrayList<>();

    @Subscribe
    public void onRoomReport(EventDuiaSDKMsg msg) {
        if (msg.getType() == 14) {
            reports.add(msg.getNeed());
        }
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
