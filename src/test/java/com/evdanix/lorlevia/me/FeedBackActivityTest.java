/*
 * Runs the application's startInit with the stub server up, opens FeedBackActivity and taps one of
 * its rows. It then polls until the stub server has counted exactly one consult report. Each row
 * writes its own position value into the xnsetting preferences, which the test reads back. The
 * first test also checks which activity was started next. The polling loop mixes real sleeps with
 * idling the main looper, so work on other threads and work posted back to the main thread both
 * progress.
 */
package com.evdanix.lorlevia.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Feedback (me tab → 意见反馈, FeedBackActivity): the function-problem row opens the customer-service consult
 * through TormeVelFrameHelper.serviceByNet, which calls SobotHelper by the form it names; the consult starts from
 * the row's place and is reported to the consult statistics service.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // Set before startInit runs, and reset in stop so the flag does not carry into other test
        // classes.
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
    }

    @After
    public void stop() {
        server.stop();
        // Puts the guide flag back to false after the server is stopped.
        SharedPrefsHelper.setPrivateGuide489(false);
    }

    @Test
    public void theFunctionProblemRowOpensTheConsult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        screen.findViewById(R.id.rl_gnyc).performClick();
        // Up to 200 rounds, each a 20 ms real sleep plus 100 ms of looper time, which is about 4 s
        // real and 20 s virtual at most; the loop ends as soon as the count leaves 0.
        for (int i = 0; i < 200 && server.store().counted("tongji:consult") == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, server.store().counted("tongji:consult"));
        // Reads the key with "" as its default, so a missing value fails the comparison instead of
        // yielding null.
        assertEquals("15855876_gnyc", app.getSharedPreferences("xnsetting", 0).getString("position", ""));
        // the consult's chat window (the XiaoNeng SDK opens the one the app hands in)
        assertEquals(com.evdanix.xn.XNFullActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theImprovementRowOpensTheConsult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        screen.findViewById(R.id.rl_gjyj).performClick();
        // Same wait as the first test, for the row's own report.
        for (int i = 0; i < 200 && server.store().counted("tongji:consult") == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, server.store().counted("tongji:consult"));
        // Only the stored position is checked here; the started activity is left unread.
        assertEquals("15855876_gjyj", app.getSharedPreferences("xnsetting", 0).getString("position", ""));
    }
}
