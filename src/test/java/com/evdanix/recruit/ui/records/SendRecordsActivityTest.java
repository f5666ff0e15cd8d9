/*
 * Seeds one application into the StubServer's recruit data. It then checks that a push intent to
 * MainActivity starts a link that the manifest resolves to SendRecordsActivity, and opens that
 * activity with it. The list fills from the server asynchronously, so the test pumps the looper
 * and lays the RecyclerView out by hand until a row exists. Tapping the row must start the job's
 * web page and change isReadKnow on the very JsonObject added to the store. Teardown destroys
 * whichever activities were built and resets the user, the preference flag and EventBus sticky
 * events.
 */
package com.evdanix.recruit.ui.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.recruit.R;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * The applications: a push that an employer read an application opens the main screen with
 * jumpto "recruit_read" (DuiaJpushReceiver.startMainWithJump), which opens the scheme link recruit_history
 * (MainActivity -> SchemeHelper -> SendRecordsActivity); it lists the user's applications as the server
 * stores them, and tapping one marks it seen on the server and opens the job's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SendRecordsActivityTest {

    private StubServer server;
    /**
     * Held as fields so stop can destroy whatever the test got as far as building; either stays
     * null if the test failed earlier.
     */
    private ActivityController<?> main;
    private ActivityController<SendRecordsActivity> records;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        SharedPrefsHelper.setPrivateGuide489(true);
        // The proxied user answers getUserId with 1001, the same value as the seeded row's uid.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    /**
     * A proxied method returning boolean, int or long must not get null, since the proxy unboxes
     * the result. String gets an empty string and every other type gets null.
     */
    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        if (records != null) {
            records.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        UserInfoHelper.clearUser();
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
        // The EventBus default instance outlives each test, so sticky events posted during the
        // flow are removed here.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theReadPushOpensTheApplicationsAndARowOpensItsJob() throws Exception {
        // the user applied for job 9001 before; the employer has read it
        JsonObject applied = new JsonObject();
        applied.addProperty("id", 1);
        applied.addProperty("uid", 1001L);
        // saId 9001 is the job this row points to; the push's stationId and the job page URL
        // checked below use the same id.
        applied.addProperty("saId", "9001");
        applied.addProperty("rid", 1L);
        applied.addProperty("createTime", System.currentTimeMillis());
        applied.addProperty("isRead", 1);
        applied.addProperty("readTime", System.currentTimeMillis());
        // Starts at 0; the tap on the row must turn it into 1 on the server.
        applied.addProperty("isReadKnow", 0);
        server.store().object("recruit").getAsJsonArray("applications").add(applied);

        Bundle push = new Bundle();
        push.putString("stationId", "9001");
        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("jumpto", "recruit_read").putExtra("scheme", push);
        main = Robolectric.buildActivity(MainActivity.class, fromPush).setup();
        // Lets MainActivity act on the jumpto extra before its started activities are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent link = null;
        // Drains every activity started so far and keeps the last one whose data host is
        // recruit_history, skipping other starts made by the main screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getData() != null && "recruit_history".equals(next.getData().getHost())) {
                link = next;
            }
        }
        assertNotNull("the main screen opens the recruit_history link", link);
        // The test builds SendRecordsActivity itself, so resolving the link through the package
        // manager is what proves the link reaches that activity.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SendRecordsActivity.class.getName(), handler.activityInfo.name);

        records = Robolectric.buildActivity(SendRecordsActivity.class, link).setup();
        RecyclerView list = records.get().findViewById(R.id.rv_recruit_sendrecords);
        // Up to 400 rounds. The adapter can hold the row before the RecyclerView has any child
        // views, so each round forces a measure and a 480×800 layout after advancing the looper.
        for (int i = 0; i < 400 && (list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            Thread.sleep(25);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.tv_job_name);
        // The seeded row carries no job name, so this text comes from data the app loads for the
        // row rather than from the seeded object.
        assertEquals("Accounting assistant", name.getText().toString());

        list.getChildAt(0).performClick();
        Intent job = shadowOf(records.get()).getNextStartedActivity();
        assertNotNull(job);
        assertEquals(WebViewActivity.class.getName(), job.getComponent().getClassName());
        // The URL is passed as the failure message so a mismatch shows the full address.
        assertTrue(job.getStringExtra("url"), job.getStringExtra("url").endsWith("h5/job?id=9001"));
        // Marking the row seen finishes after the job page has started, so the loop polls the
        // seeded object's isReadKnow for up to 400 rounds.
        for (int i = 0; i < 400 && applied.get("isReadKnow").getAsInt() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals("the row is marked seen on the server", 1, applied.get("isReadKnow").getAsInt());
    }
}
