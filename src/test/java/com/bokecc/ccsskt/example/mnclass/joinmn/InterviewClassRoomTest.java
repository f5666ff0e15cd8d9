package com.bokecc.ccsskt.example.mnclass.joinmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLVDataTransfer;
import com.bokecc.ccsskt.example.mnclass.joinmn.view.JoinMnLivingActivity;
import com.evdanix.living_sdk.living.LivingRoomTest;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import stubserver.StubServer;

/**
 * An interview (small) class's live lesson: the class tab's running class, its lesson live now, opens the
 * small-class room, which logs in to the lesson's CC room through JoinPresenter and the CC class SDK's session;
 * the CC class service (a stand-in here) can't be reached, so the room shows the failed login.
 */
@RunWith(RobolectricTestRunner.class)
public class InterviewClassRoomTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // no class list kept from an earlier test of the sandbox: as after a sign-out
        TormeVelFrameHelper.appLoginOut();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stop() {
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theClassTabsInterviewLessonLogsInToTheSmallClassRoom() throws Exception {
        LivingRoomTest.signIn();
        // the class has an interview lesson live now, in the CC room "mn-room-9"
        JsonObject lesson = LivingRoomTest.todaysLesson(server, 3019, "Interview practice");
        lesson.addProperty("type", 1);
        lesson.addProperty("liveRoomId", "mn-room-9");
        lesson.addProperty("classType", "INTERVIEW_CLASS");
        LivingRoomTest.openTodaysLiveLesson();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinMnLivingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("mn-room-9", MNLVDataTransfer.getInstance().getLvData().liveId);
        JoinMnLivingActivity room = Robolectric.buildActivity(JoinMnLivingActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = room.findViewById(android.R.id.content);
        String shown = ((TextView) content.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.startsWith("Interview practice\nmn-room-9"));
        assertTrue(shown, shown.endsWith("cannot reach the CC class service: login"));
    }
}
