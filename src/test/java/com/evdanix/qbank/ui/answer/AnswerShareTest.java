/*
 * Opens the answer page inside Robolectric against a local stub server and checks the intent the
 * page broadcasts when the user shares from its more popup. Setup signs requests, picks sku 1 and
 * logs in a proxy user whose id, 4004, must reappear in the shared path. Teardown undoes each of
 * these and stops the paper timer. The test registers its receiver before launching and rebuilds
 * the page from the start intent the shadow application recorded. It then moves through page load,
 * popup and share with await, which keeps the main looper running while other threads finish their
 * work.
 */
package com.evdanix.qbank.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.api.QbankLauncher;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.qbank.utils.PaperTimer;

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
 * Sharing a question: on the answer page (AnswerAndSubmitTest opens it as the chapter list does) the
 * "more" popup's share asks the server for the app's share text and hands it to the host by the QBANK_ACTION
 * broadcast: the answer source goes as type 6 with the question's path, "TK" in the title becomes the sku's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerShareTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // Started first so the page's requests, sent once the activity is created, have a server
        // to answer them.
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        // The proxy matches on method name alone: getUserId gives 4004, isLogin gives true, and
        // every other method falls back to defaultOf for its return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 4004L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    /**
     * Only boolean, int, long and String get a non-null default (false, 0, 0L and the empty
     * string); any other return type gets null.
     */
    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        // the answer page's paper timer is a singleton ticking on its own thread into the next test's main looper
        PaperTimer.getInstance().stop();
        // Puts back the 1 the test sets before launching, so the next test starts from zero, the
        // value the other tests use for no subject chosen.
        QbankConfig.INSTANCE.setLastSyncTime(0L);
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    /**
     * Polls for up to 15 seconds of real time. Each round runs the main-looper tasks due in the
     * next 20 ms of its clock, then sleeps 10 ms so other threads can progress. A timeout returns
     * without error, so a stalled step shows up as the caller's next assertion failing, and the
     * last idle runs anything posted after the final check.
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
    public void theMorePopupSharesTheServersTextWithTheQuestionsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver hand the intent out, since a captured
        // local must stay effectively final.
        Intent[] shared = new Intent[1];
        // Registered before the page is launched so the share broadcast cannot arrive before
        // anyone listens; the action is the package name plus .QBANK_ACTION.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shared[0] = intent;
            }
        }, new IntentFilter(app.getPackageName() + ".QBANK_ACTION"));
        // Nonzero here, while the other tests reset it to zero for no subject chosen yet.
        QbankConfig.INSTANCE.setLastSyncTime(1L);
        // launchPage only records a start intent in the shadow application; Robolectric does not
        // create the activity, so the next line builds it from that intent.
        new QbankLauncher(app, 2, -1).setPaperId("501").launchPage();
        // setup runs create, start and resume, and visible attaches the window that the later
        // clicks and the popup need.
        Activity answer = Robolectric.buildActivity(QbankAnswerActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        ViewPager pager = answer.findViewById(R.id.qbank_answer_vp_title);
        // The pager gets its first child only once the paper's questions have loaded.
        await(() -> pager.getChildCount() > 0);

        answer.findViewById(R.id.qbank_title_iv_more).performClick();
        // Runs the work the click left on the main looper so the popup is showing before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        assertNotNull(more);
        more.getContentView().findViewById(R.id.qbank_cl_answer_more_share).performClick();
        await(() -> shared[0] != null);

        assertNotNull(shared[0]);
        assertEquals(6, shared[0].getIntExtra("QBANK_ACTION_TYPE", 0));
        assertEquals("SHARE_SOURCE_QBANK_ANSWER", shared[0].getStringExtra("qbank_share_source"));
        assertEquals(QbankConfig.INSTANCE.getSkuName() + " question bank",
                shared[0].getStringExtra("qbank_action_share_title"));
        assertEquals("https://share.example/qbank", shared[0].getStringExtra("qbank_action_share_link"));
        String path = shared[0].getStringExtra("qbank_action_share_path");
        assertNotNull(path);
        // Only the prefix is fixed; the trailing & shows more parameters follow it.
        assertEquals(true, path.startsWith("tiku/testPaper/testPaper?pageType=7&"));
        // The & on both sides means the user id sits among the other parameters, neither first nor
        // last.
        assertEquals(true, path.contains("&userId=4004&"));
    }
}
