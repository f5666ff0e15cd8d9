/*
 * Walks recitation from a lesson's exam points to a remembered entry inside Robolectric, with the
 * stub server both serving the entries and storing the marks. Setup signs requests, picks sku 1
 * and logs in a proxy user with id 4005. Teardown clears the recite cache, the user and the guide
 * flag. Each screen is built by hand from the start intent that the previous step recorded, and
 * await keeps the main looper running until the server's data has filled the views.
 */
package com.evdanix.qbank.ui.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import app.recite.cache.ReciteCache;
import com.evdanix.lorlevia.R;
import com.evdanix.qbank.utils.ShadowAppContextHolder;
import com.evdanix.qbank_transfer.QbankTransferHelper;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import session.LoginApi;
import stubserver.StubServer;

/**
 * Recitation: a lesson's exam points open the recite home (the class module's chapter page hands them to
 * QbankTransferHelper.goReciteActivity, routed to QbankRouterHelper) with the points' entries from the server; an
 * exam point opens its recite pages, and an entry marked remembered there is kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppContextHolder.class)
public class QbankReciteActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        // The proxy answers by method name alone: getUserId gives 4005, isLogin gives true, and
        // every other method takes defaultOf for its return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 4005L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    /**
     * Gives false, 0, 0L or the empty string for boolean, int, long and String, and null for any
     * other type.
     */
    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        // The recite cache is a singleton, so entries loaded here would otherwise still be there
        // for the next test.
        ReciteCache.getInstance().clear();
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    /**
     * Loops for up to 15 seconds of real time, advancing the main looper's clock 20 ms and
     * sleeping 10 ms per round. It returns without error on timeout, and the final idle runs
     * anything posted after the last check.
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
    public void aLessonsExamPointsOpenTheReciteHomeAndAnEntryIsRemembered() throws Exception {
        // a lesson's exam points, as ChapterFragmentNew hands them on
        Application app = RuntimeEnvironment.getApplication();
        // Passes two exam point ids, 71 and 72, as one comma-separated string with no caller
        // object; the start is still recorded in the shadow application.
        QbankTransferHelper.goReciteActivity(null, "71,72");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(QbankReciteActivity.class.getName(), home.getComponent().getClassName());

        QbankReciteActivity recite = Robolectric.buildActivity(QbankReciteActivity.class, home).setup().visible().get();
        RecyclerView points = recite.findViewById(R.id.rc_recite_list);
        // the header, then one row a point
        await(() -> points.getChildCount() > 2);
        TextView first = points.getChildAt(1).findViewById(R.id.qbank_recite_item_name_tv);
        assertEquals("Financial statements", first.getText().toString());
        // This user starts with nothing remembered.
        assertEquals("0", ((TextView) recite.findViewById(R.id.tv_remember_num)).getText().toString());

        points.getChildAt(1).performClick();
        // The page is started from the recite activity, so its intent is read from that activity's
        // shadow rather than the application's.
        Intent page = shadowOf(recite).getNextStartedActivity();
        assertEquals(QbankRecitePageActivity.class.getName(), page.getComponent().getClassName());
        QbankRecitePageActivity pages = Robolectric.buildActivity(QbankRecitePageActivity.class, page).setup().visible().get();
        // The remember button appears only once the page's entries have loaded.
        await(() -> pages.findViewById(R.id.tv_rember_btn) != null);
        assertEquals("1/2", ((TextView) pages.findViewById(R.id.tv_part)).getText().toString());

        // The recite button is tapped before remember. Remember then asks for confirmation in a
        // dialog, and its positive button sends the mark.
        pages.findViewById(R.id.tv_recite_btn_text).performClick();
        pages.findViewById(R.id.tv_rember_btn).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the stub server has stored at least one mark, then checks the first: entry
        // 8101 with rember set to 1.
        await(() -> server.store().list("reciteMarks").size() > 0);
        JsonObject mark = server.store().list("reciteMarks").get(0).getAsJsonObject();
        assertEquals(8101, mark.get("entryId").getAsInt());
        assertEquals(1, mark.get("rember").getAsInt());
    }
}
