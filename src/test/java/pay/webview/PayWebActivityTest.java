package pay.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.AppPayCallBack;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import app.facade.UserInfoHelper;

import java.lang.reflect.Proxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pay.clientZfb.paypost.creater.PayCreater;
import session.LoginApi;
import stubserver.StubServer;

/**
 * A goods page in the pay web screen asks a signed-out user to sign in before buying (job 21): the page's
 * script (supportJs) opens the app's sign-in link with the goods to return to afterwards. From the start, the
 * me tab's "my orders" opens the order list in this screen, whose script opens an order's goods page; paying the
 * order there in Huabei installments goes through the Alipay client, which answers unpaid: the screen says so and
 * the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWebActivityTest {

    /** The pay callback read the signed-in user (none): the holder it made is dropped for the tests after. */
    @After
    public void clearUser() {
        UserInfoHelper.clearUser();
    }

    @Test
    public void thePageAsksForSignInWithTheGoodsToReturnTo() {
        PayCreater.getInstance().callBack = new AppPayCallBack();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class)
                .putExtra("url", "https://item.edusite.example/c/3301.html").putExtra("urlType", "2");
        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, open).setup().get();
        PayJsBridge bridge = bridgeOf(activity);

        bridge.interactiveFun("{\"type\":10,\"data\":\"{\\\"comId\\\":\\\"3301\\\"}\"}");

        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(signIn.getData()), String.valueOf(signIn.getData()).endsWith("://login"));
        Bundle scheme = signIn.getBundleExtra("scheme");
        assertEquals("commodity", scheme.getString("taskdata"));
        assertEquals("3301", scheme.getString("commodityid"));
    }

    @Test
    public void anOrderPaidFromMyOrdersStaysUnpaid() throws Exception {
        StubServer server = new StubServer().start();
        PayEnd payEnd = new PayEnd();
        EventBus.getDefault().register(payEnd);
        try {
            Application app = RuntimeEnvironment.getApplication();
            SharedPrefsHelper.setPrivateGuide489(true);
            ((DuiaApplication) app).startInit();
            UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                    new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                            : m.getName().equals("isLogin") ? true : m.getReturnType() == boolean.class ? false
                            : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : ""), true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.cl_tab_main_five).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            while (shadowOf(app).getNextStartedActivity() != null) {
                // the main screen's own starts
            }
            main.findViewById(R.id.tv_me_order).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent orders = shadowOf(app).getNextStartedActivity();
            assertEquals(PayWebActivity.class.getName(), orders.getComponent().getClassName());
            // the order's goods, then its pay in installments
            bridgeOf(Robolectric.buildActivity(PayWebActivity.class, orders).setup().get()).jumpToGoodsDetail("3301");
            Intent goods = shadowOf(app).getNextStartedActivity();
            assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").contains("item.edusite.example/c/3301.html"));
            PayJsBridge bridge = bridgeOf(Robolectric.buildActivity(PayWebActivity.class, goods).setup().get());
            bridge.interactiveFun("{\"type\":14,\"data\":\"{\\\"orderId\\\":\\\"A1001\\\",\\\"hbFqNum\\\":\\\"3\\\"}\"}");
            long end = System.currentTimeMillis() + 10_000;
            while (payEnd.url == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(String.valueOf(payEnd.url), String.valueOf(payEnd.url).contains("order/list"));
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            assertEquals(0, server.store().find("orders", "orderId", "A1001").get("payStatus").getAsInt());
        } finally {
            EventBus.getDefault().unregister(payEnd);
            server.stop();
        }
    }

    private static PayJsBridge bridgeOf(PayWebActivity page) {
        return (PayJsBridge) shadowOf((WebView) page.findViewById(pay.clientZfb.R.id.pay_web_view)).getJavascriptInterface("supportJs");
    }

    /** Where the pay module tells the goods page that a payment ended (AppPayCallBack). */
    public static class PayEnd {
        volatile String url;

        @Subscribe
        public void onEvent(FinishPayWebEvent event) {
            url = event.a();
        }
    }
}
