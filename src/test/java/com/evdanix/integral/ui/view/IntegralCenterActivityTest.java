/*
 * Drives the points center, the points detail, the balance page and the red envelope countdown
 * against a stub server, with a proxied user 1001 who has a mobile number. Pages are opened either
 * the way the me tab of MainActivity opens them or built directly. The test then polls the main
 * looper with real sleeps until views show the server's data. The fields opened and balance hold
 * the controllers so stop can tear down whatever a test opened. stop then clears the user, resets
 * the consent flag, stops the server and drops sticky EventBus events, so none of these carry into
 * the next test.
 */
package com.evdanix.integral.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.IntegralBuyExecuteEntity;
import com.evdanix.integral.entity.IntegralHotBooksEntity;
import com.evdanix.integral.entity.IntegralKnowledgeVip;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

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
import com.evdanix.signature.SignatureUtils;
import stubserver.StubServer;

/**
 * The points center: on the me tab of the main screen, the points item opens the points center
 * (me tab -> MePresenter -> IntegralAExportHelper -> IntegralModel -> IntegralCenterActivity), which shows
 * the signed-in user's points as the server counts them; signing in there is counted by the server. The center lists
 * the mall's items of the user's exam: the limited-time buys, the knowledge exchange and the textbooks. The me tab's
 * balance page withdraws: a code is sent to the user's mobile, and the typed code sends the withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralCenterActivityTest {

    private StubServer server;
    /** The points center opened; closed after each test (the module keeps one center fragment for the app). */
    private ActivityController<IntegralCenterActivity> opened;
    /** The balance page opened, closed after its test. */
    private ActivityController<UserBalanceActivity> balance;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // what the app start does once the privacy consent is given
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // The consent flag is set before any activity is built and reset to false in stop.
        SharedPrefsHelper.setPrivateGuide489(true);
        // Besides id 1001 and signed-in state, getMobile answers a fixed number; the withdrawal
        // test reads the sent code from the server store by that same number.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : m.getName().equals("getMobile") ? "13800000001"
                        : defaultOf(m.getReturnType())), true);
    }

    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        // Null checks are needed because only some tests open these pages.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        if (balance != null) {
            balance.pause().stop().destroy();
        }
        UserInfoHelper.clearUser();
        // the consent is kept where the next test's application reads it
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
        // Sticky events would otherwise be delivered to the next test's subscribers.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void thePointsItemOfTheMeTabOpensThePointsCenterWithTheUsersPoints() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab five selects the me page of the main pager, and the idle after it lets the selection
        // and fragment views settle.
        main.findViewById(com.evdanix.lorlevia.R.id.cl_tab_main_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(com.evdanix.lorlevia.R.id.vp_main);
        Fragment me = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        me.getView().findViewById(com.evdanix.lorlevia.R.id.image_me_integral).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Under Robolectric the click only records the started intent. The test checks its target
        // and then builds the center from that intent itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IntegralCenterActivity.class.getName(), started.getComponent().getClassName());
        opened = Robolectric.buildActivity(IntegralCenterActivity.class, started).setup();
        IntegralCenterActivity center = opened.get();
        // Expected points are computed the same way the balance is counted elsewhere: the sum of
        // integralNum over the records of user 1001.
        int points = 0;
        for (com.google.gson.JsonElement record : server.store().list("integralRecords")) {
            if (record.getAsJsonObject().get("userId").getAsLong() == 1001) {
                points += record.getAsJsonObject().get("integralNum").getAsInt();
            }
        }
        TextView shown = null;
        // Breaks as soon as the shown text equals the sum. After 400 rounds the asserts below
        // report whatever was shown last.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            shown = center.findViewById(R.id.tv_integral_num);
            if (shown != null && String.valueOf(points).contentEquals(shown.getText())) {
                break;
            }
            Thread.sleep(25);
        }
        assertNotNull(shown);
        assertEquals(String.valueOf(points), shown.getText().toString());
    }

    @Test
    public void thePointsCenterListsTheMallsLimitedBuysKnowledgeAndTextbooks() throws Exception {
        // the exam the user chose
        app.facade.StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1);
        opened = Robolectric.buildActivity(IntegralCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class)).setup();
        IntegralCenterActivity center = opened.get();
        RecyclerView buys = center.findViewById(R.id.rcl_sw);
        RecyclerView knowledge = center.findViewById(R.id.rcl_zs);
        RecyclerView books = center.findViewById(R.id.rcl_rmjc);
        // Waits until all three lists have items; a list still empty after about 400 rounds fails
        // the count asserts below.
        for (int i = 0; i < 400 && (buys.getAdapter().getItemCount() == 0 || knowledge.getAdapter().getItemCount() == 0
                || books.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(2, buys.getAdapter().getItemCount());
        assertEquals("Exam notes (PDF)", ((IntegralBuyExecuteEntity) item(buys, 0)).getCommodityName());
        // the courses on offer, then the VIP
        assertEquals(2, knowledge.getAdapter().getItemCount());
        assertEquals("Tax law topic course", ((IntegralKnowledgeVip) item(knowledge, 0)).getName());
        assertEquals("Seven days of VIP", ((IntegralKnowledgeVip) item(knowledge, 1)).getName());
        assertEquals(1, books.getAdapter().getItemCount());
        assertEquals("Exam notes (PDF)", ((IntegralHotBooksEntity) item(books, 0)).getName());
        assertEquals(100, ((IntegralHotBooksEntity) item(books, 0)).getMoney());
    }

    /**
     * Works only for lists whose adapter is the app's BaseRecyclerAdapter; any other adapter
     * throws ClassCastException.
     */
    private static Object item(RecyclerView list, int position) {
        return ((com.evdanix.tool_core.utils.BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    @Test
    public void signingInOnThePointsCenterCountsTheDayAndTurnsTheButtonToTheDayCard() throws Exception {
        opened = Robolectric.buildActivity(IntegralCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralCenterActivity.class)).setup();
        IntegralCenterActivity center = opened.get();
        TextView sign = center.findViewById(R.id.tv_sign);
        // The button shows the not-yet-signed label once the sign state has loaded. The loop
        // itself never fails, and the assert after it does the check.
        for (int i = 0; i < 400 && !"签到领积分".contentEquals(sign.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals("签到领积分", sign.getText().toString());

        sign.performClick();
        TextView days = center.findViewById(R.id.tv_sign_days);
        // The days label is polled in 50 ms looper steps, since the click has to reach the server
        // and come back.
        for (int i = 0; i < 400 && !"连续签到 1 天".contentEquals(days.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals("连续签到 1 天", days.getText().toString());
        // After signing in, the same button carries the day-card label instead of the sign-in one.
        assertEquals("查看日签卡，分享还可赚积分", sign.getText().toString());
    }

    @Test
    public void withdrawingTheBalanceSendsACodeAndTheTypedCodeSendsTheWithdrawal() throws Exception {
        // user 1001 (12.5, withdrawing from 10 on) signed in on this device, as the server records a sign-in
        String device = RuntimeEnvironment.getApplication().getSharedPreferences("mac", 0).getString("token", "");
        server.store().find("users", "id", "1001").addProperty("device", device);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.evdanix.lorlevia.R.id.cl_tab_main_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(com.evdanix.lorlevia.R.id.vp_main);
        Fragment me = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The empty loop drains every intent the main screen started on its start, so the next
        // read returns the balance page's intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen opened on its start
        }
        me.getView().findViewById(com.evdanix.lorlevia.R.id.v_me_property_yetx).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserBalanceActivity.class.getName(), started.getComponent().getClassName());
        balance = Robolectric.buildActivity(UserBalanceActivity.class, started).setup();
        UserBalanceActivity page = balance.get();
        TextView draw = page.findViewById(R.id.tv_draw_cash_btn);
        // The withdraw label appears once the balance page has loaded the user's balance.
        await(() -> "提现到微信零钱".contentEquals(draw.getText()));

        draw.performClick();
        // Waits both for the code dialog's field and for the stub server to have recorded a code
        // for the mobile. The code is then read from the store, not made up.
        await(() -> codeField(page) != null && server.store().lastCode("13800000001") != null);
        // Only the typed text is supplied; no confirm button is clicked before waiting for the
        // result toast.
        codeField(page).setText(server.store().lastCode("13800000001"));
        await(() -> "提现正在处理中".equals(duia.lorlevia.login.LoginTestSupport.lastToast()));
        assertEquals("提现正在处理中", duia.lorlevia.login.LoginTestSupport.lastToast());
    }

    @Test
    public void afterThePointsDetailIsRecreatedItsUnopenedExchangesTabOpensAndShows() throws Exception {
        ActivityController<IntegralDetailActivity> detail = Robolectric.buildActivity(IntegralDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralDetailActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as a configuration change would. The
        // exchanges tab, tagged "1", has not been opened before this point.
        detail.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        detail.get().findViewById(R.id.tv_top_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment exchanges = detail.get().getSupportFragmentManager().findFragmentByTag("1");
        // Read before destroying, while the activity is still live.
        boolean shown = exchanges != null && !exchanges.isHidden();
        // detail is not kept in a field, so stop cannot close it. Destroying it before the asserts
        // closes it even when they fail.
        detail.pause().stop().destroy();
        assertNotNull(exchanges);
        assertTrue(shown);
    }

    @Test
    public void theRedEnvelopeCountdownRollsAFullMinuteAndHourOver() {
        // The activity is only constructed, not set up, and formatCountdown is called on that bare
        // instance. With full-width colons, 60 seconds gives 00：01：00 and 3600 gives 01：00：00.
        RedEnvelopeActivity envelope = Robolectric.buildActivity(RedEnvelopeActivity.class).get();
        assertEquals("00：01：00", envelope.formatCountdown(60L));
        assertEquals("01：00：00", envelope.formatCountdown(3600L));
    }

    /** The code field of the balance page's code dialog, once it shows. */
    private static EditText codeField(UserBalanceActivity page) {
        // Searches every fragment in the page's manager for a view holding et_code; the result
        // stays null until the code dialog's view exists.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.et_code) != null) {
                return f.getView().findViewById(R.id.et_code);
            }
        }
        return null;
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 rounds of 20 ms looper time plus a 25 ms sleep, then asserts the
        // condition once more, so a timeout fails the test.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
