/*
 * Exercises the exported redeem dialog against a stub server, with a proxied user 1001 signed in
 * and exam sku 1 set. vipPrice asks the dialog's model for the 7-day VIP price through its
 * callbacks, and points sums the user's stored point records. exchange shows the dialog on a fresh
 * activity, confirms it and polls for the dialog that follows. Each test compares the stored
 * points before and after the exchange against that price. start must run before any helper is
 * used, and stop clears the user again.
 */
package com.evdanix.integral.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.integral.R;
import com.evdanix.integral.dialog.model.IntegralDialogModel;
import com.evdanix.integral.entity.IntegraVipSkuEntity;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import session.LoginApi;
import com.evdanix.signature.SignatureUtils;
import stubserver.StubServer;

/**
 * The mall's VIP exchange through the module's exported RedeemDialog: an exchange within the user's points
 * takes its price off the stored points; one over them is refused by the server, which the dialog tells apart from
 * other failures ("not enough points").
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemDialogTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // what the app start does once the privacy consent is given
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // The user is a dynamic proxy of LoginApi. getUserId answers 1001 and isLogin answers
        // true, and every other method gets defaultOf its return type. 1001 is the id that
        // points() filters the records on.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1);
    }

    /**
     * Covers only boolean, int, long and String (false, 0, 0L and the empty string); every other
     * return type gets null.
     */
    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        server.stop();
    }

    private static void idle() throws InterruptedException {
        // idleFor advances the paused main looper's clock by 20 ms and runs the tasks that fall
        // due, and the real 25 ms sleep gives background threads time to answer. So a 400-round
        // poll waits about ten seconds at most.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(25);
    }

    private int points() {
        int sum = 0;
        // The balance is the sum of integralNum over every integralRecords entry whose userId is
        // 1001; for example, records of 50 and 20 give 70.
        for (com.google.gson.JsonElement r : server.store().list("integralRecords")) {
            if (r.getAsJsonObject().get("userId").getAsLong() == 1001) {
                sum += r.getAsJsonObject().get("integralNum").getAsInt();
            }
        }
        return sum;
    }

    /** The price of the 7-day VIP, as the dialog asks the server for it. */
    private int vipPrice() throws Exception {
        // The one-element array is a holder the anonymous callbacks can write to. It receives the
        // entity, the throwable or the state info, so the loop below stops on any outcome.
        Object[] vip = new Object[1];
        IntegralDialogModel.Companion.getVipBySkuAndTime(7, new MVPModelCallbacks<IntegraVipSkuEntity>() {
            @Override
            public void onSuccess(IntegraVipSkuEntity entity) {
                vip[0] = entity;
            }

            @Override
            public void onError(Throwable e) {
                vip[0] = e;
            }

            @Override
            public void onException(BaseModel baseModel) {
                vip[0] = baseModel.getStateInfo();
            }
        });
        // If nothing arrives, vip[0] stays null and the call below throws NullPointerException. If
        // an error or exception arrived instead, the cast throws ClassCastException, so the test
        // stops here.
        for (int i = 0; i < 400 && vip[0] == null; i++) {
            idle();
        }
        return ((IntegraVipSkuEntity) vip[0]).getMoney();
    }

    /** Shows the module's RedeemDialog as the program does, confirms it and waits for the dialog that follows. */
    private <T extends Fragment> T exchange(Class<T> next) throws Exception {
        // Each exchange gets a new host activity, so only the fragments of this exchange are in
        // its manager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntegralAExportHelper.getInstance().redeemDialogShow(host.getSupportFragmentManager(), () -> { });
        // Runs the pending fragment transaction so the dialog is in the manager and has a view to
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        RedeemDialog redeem = null;
        // If several RedeemDialogs were present, the last one listed is kept.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedeemDialog) {
                redeem = (RedeemDialog) f;
            }
        }
        assertNotNull(redeem);
        redeem.getView().findViewById(R.id.intg_redeem_sure).performClick();
        // Returns the first fragment of the requested class whose view exists, after each idle
        // round. After 400 rounds it returns null, which the tests reject with assertNotNull.
        for (int i = 0; i < 400; i++) {
            idle();
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (next.isInstance(f) && f.getView() != null) {
                    return next.cast(f);
                }
            }
        }
        return null;
    }

    @Test
    public void anExchangeOverThePointsShowsNotEnoughPoints() throws Exception {
        int price = vipPrice();
        int before = points();
        // Precondition: the stored points must be below the price, or the case under test is not
        // the over-limit one.
        assertEquals(true, price > before);

        IntegralPointDialog notice = exchange(IntegralPointDialog.class);
        assertNotNull(notice);
        TextView title = notice.getView().findViewById(R.id.intg_redeempf_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.intg_dialog_redeempoints_lack),
                title.getText().toString());
        // A refused exchange must leave the stored balance unchanged.
        assertEquals(before, points());
    }

    @Test
    public void anExchangeWithinThePointsTakesThePriceOff() throws Exception {
        int price = vipPrice();
        // points earned by a task, as integral/receiveTasks stores them
        com.google.gson.JsonObject earned = new com.google.gson.JsonObject();
        // Adds a record worth exactly the price, so the balance covers it. With price 100 and 30
        // already stored, before is 130 and 30 is expected afterwards.
        earned.addProperty("id", server.store().nextId("integralRecords"));
        earned.addProperty("userId", 1001);
        earned.addProperty("integralNum", price);
        server.store().list("integralRecords").add(earned);
        int before = points();

        assertNotNull(exchange(RedeemSuccessDialog.class));
        assertEquals(before - price, points());
    }
}
