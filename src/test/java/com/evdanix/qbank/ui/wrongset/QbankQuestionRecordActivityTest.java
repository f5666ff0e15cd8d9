/*
 * Robolectric tests of the practice-history page against a local stub server. Setup starts the
 * server, sets setPrivateGuide489, initialises SignatureUtils and the subject, and saves a proxied
 * logged-in user; teardown resets these stores. One test hands in a chapter paper through the
 * service before building the page, then checks the listed row and the report intent it launches.
 * The other builds the page with nothing handed in and expects the empty-state text in the status
 * view. await drives the main looper while the server answers on its own thread.
 */
package com.evdanix.qbank.ui.wrongset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.qbank.ui.report.QbankPractiseReportActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.LoginApi;
import stubserver.StubServer;

/**
 * The practice history (tab 3's history entry): a chapter paper the user handed in is listed with its
 * counts, and opening it shows its practice report for that attempt.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankQuestionRecordActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        // The proxy answers getUserId with 4002 and isLogin with true; every other method gets
        // defaultOf its return type, so the user reads as logged in without a real session.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 4002L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    private static Object defaultOf(Class<?> type) {
        // For example, a String getter gets "", a boolean one false, an int 0, and any object type
        // null.
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        // the chosen subject and the consent are kept in stores that outlive the test
        QbankConfig.INSTANCE.setLastSyncTime(0L);
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // A 15-second ceiling: if done never holds, the loop just ends and the assertions after
        // the call report the failure.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // frames (layout) and timers run as the clock moves; the stub server answers on its own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The sleep gives the server's thread real time to answer between looper steps.
            Thread.sleep(10);
        }
        // A last idle runs whatever the final step posted, so views are settled before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHandedInChapterPaperIsListedAndOpensItsReport() throws Exception {
        // the subject the home chose, and a chapter paper (source 2) handed in as the answer page does (examType 3)
        QbankConfig.INSTANCE.setLastSyncTime(1L);
        // The hand-in blocks until the server has stored it, so the history page finds the attempt
        // on its first load; the returned userPaperId is what the report intent must carry.
        PaperEntity paper = WrongSetFromTab3Test.handIn(2, new long[]{90001}, "A");

        Activity history = Robolectric.buildActivity(QbankQuestionRecordActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.qbank_rv_recordlist);
        // Both conditions are needed so the lookups below find a bound row rather than null.
        await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.qbank_tv_item_record_name) != null);
        TextView name = list.getChildAt(0).findViewById(R.id.qbank_tv_item_record_name);
        assertNotNull(name);
        assertEquals("Accounting basics: practice 1", name.getText().toString());

        list.getChildAt(0).performClick();
        // The click starts the activity at once, so the intent is read from the application's
        // shadow without waiting.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(QbankPractiseReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(paper.getUserPaperId(), opened.getStringExtra("QBANK_USERPAPERNUMBER"));
    }

    @Test
    public void noPracticeShowsTheEmptyPageNotTheNetworkError() throws Exception {
        QbankConfig.INSTANCE.setLastSyncTime(1L);
        Activity history = Robolectric.buildActivity(QbankQuestionRecordActivity.class).setup().get();
        // isShown needs the view and all its ancestors visible, so the status view must actually
        // be on screen.
        await(() -> history.findViewById(R.id.qbank_status_retry) != null && history.findViewById(R.id.qbank_status_retry).isShown());
        TextView status = history.findViewById(R.id.qbank_status_retry);
        assertNotNull(status);
        assertEquals(history.getString(R.string.qbanklayout_no_titles), status.getText().toString());
    }
}
