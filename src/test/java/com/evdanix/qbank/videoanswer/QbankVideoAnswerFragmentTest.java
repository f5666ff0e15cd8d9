/*
 * Runs a course practice from start to report against a local StubServer, with a logged-in user
 * faked through a dynamic proxy of LoginApi. The test opens QbankContainerActivity, picks an
 * option, hands in through the confirm dialog, then reads the report's views and the attempt the
 * server stored. Replies arrive off the main thread, so each wait goes through await, which keeps
 * advancing the paused Robolectric main looper until a condition holds. Teardown reverts the
 * preference flag and the saved user so later tests in the same JVM do not inherit them.
 */
package com.evdanix.qbank.videoanswer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.duiavideomiddle.activity.QbankContainerActivity;
import com.evdanix.lorlevia.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowDialog;

import session.LoginApi;
import stubserver.StubServer;

/**
 * The question bank in a video course's practice: the course's practice container (QbankContainerActivity) gets its page
 * from the question bank (QbankTransferHelper -> QbankTransferImpl), the video answer page; a question answered
 * there is handed in and the page gives way to the practice's report with the server's counts.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankVideoAnswerFragmentTest {

    /**
     * A new server is started for each test in start and stopped in stop; the stored attempt
     * asserted at the end is read from its store.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        // Only getUserId and isLogin get real answers, so the user reads as logged in with id
        // 4006. Every other LoginApi method returns defaultOf of its return type. The stored
        // attempt is later looked up by this id.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 4006L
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
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    /**
     * Polls done for up to 15000 ms of wall time; each round advances the main looper by 20 ms and
     * sleeps 10 ms so server threads can reply. A timeout returns silently, so the following
     * assertion is what fails. The last idle runs whatever the final round posted.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCoursePracticeIsAnsweredAndHandedInToItsReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbankContainerActivity.class)
                .putExtra("examId", "501").putExtra("examstate", -1);
        Activity container = Robolectric.buildActivity(QbankContainerActivity.class, intent).setup().visible().get();
        ViewPager pager = container.findViewById(R.id.qbank_vanswer_vp_title);
        // The pager gets its first page only once the paper arrives from the server, so the wait
        // is on its first child.
        await(() -> pager != null && pager.getChildCount() > 0);
        RecyclerView options = pager.getChildAt(0).findViewById(R.id.qbank_vanswer_select_rlv_select);
        // At least two rows are needed because the click below takes index 1, the second option.
        await(() -> options.getChildCount() > 1);
        // question 1 (single choice, B is right): the user picks B
        options.getChildAt(1).findViewById(R.id.qbank_vanswer_select_pll_item).performClick();
        // Runs the work the pick posted before handing in, so the submission sees the chosen
        // option.
        shadowOf(Looper.getMainLooper()).idle();

        container.findViewById(R.id.qbank_vanswer_submit_btn).performClick();
        // Handing in first shows a confirm dialog; its left button is the one that confirms here.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.qbank_dialog_common_left_tv).performClick();

        // the report (reports/reports) takes the answer page's place in the container
        await(() -> container.findViewById(R.id.qbank_vreport_tv_title_right_count) != null
                && ((TextView) container.findViewById(R.id.qbank_vreport_tv_title_right_count)).getText().length() > 0);
        assertEquals("1", ((TextView) container.findViewById(R.id.qbank_vreport_tv_title_right_count)).getText().toString());
        assertEquals("4", ((TextView) container.findViewById(R.id.qbank_vreport_tv_title_count)).getText().toString());
        // The attempt is found by userId 4006, the id the proxied user reports.
        JsonObject attempt = server.store().find("qbankUserPapers", "userId", "4006");
        assertEquals(100, attempt.get("status").getAsInt());
        // The answer kept under question 90001 must carry status 1, in line with the report
        // showing 1 right.
        assertEquals(1, attempt.getAsJsonObject("answers").getAsJsonObject("90001").get("status").getAsInt());
    }
}
