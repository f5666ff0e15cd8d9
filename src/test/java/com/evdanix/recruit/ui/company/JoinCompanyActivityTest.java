/*
 * Sends the join form on JoinCompanyActivity and destroys the activity at once. The StubServer's
 * handler for api/apply/join counts down a latch when the request arrives. After the latch, the
 * main looper is run for a while so any reply callback can fire, and by then no toast may have
 * appeared.
 */
package com.evdanix.recruit.ui.company;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.evdanix.recruit.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Joining as a company: the form is sent, and the user leaves the screen before the server answers;
 * the answer then reaches no screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinCompanyActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
    }

    @Test
    public void anAnswerAfterTheScreenIsLeftReachesNoScreen() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        // The latch drops as the request arrives, before the reply goes out. That proves the
        // request was sent even though the screen is already gone.
        server.on("api/apply/join", (p, st) -> {
            answered.countDown();
            return Store.ok("");
        });
        ActivityController<JoinCompanyActivity> form = Robolectric.buildActivity(JoinCompanyActivity.class).setup();
        ((EditText) form.get().findViewById(R.id.et_name)).setText("Acme");
        ((EditText) form.get().findViewById(R.id.et_person)).setText("Li Lei");
        ((EditText) form.get().findViewById(R.id.et_phone)).setText("13800138000");
        form.get().findViewById(R.id.tv_save).performClick();
        // The main looper has not been idled since the click, so anything the reply posts can only
        // run after destroy.
        form.pause().stop().destroy();

        // Bounded at 10 seconds; false means the form never sent the request.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        // Forty rounds of 20 ms looper time plus a 25 ms sleep give about 40 × 45 ms = 1.8 s of
        // wall time. That is long enough for the reply to arrive and its posted work to run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        // the answer reached no screen: no "信息提交成功", no dialog dismissed on the gone screen
        assertNull(ShadowToast.getLatestToast());
    }
}
