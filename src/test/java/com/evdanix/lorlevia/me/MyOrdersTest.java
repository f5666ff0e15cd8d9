package com.evdanix.lorlevia.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.lang.reflect.Proxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.facade.UserInfoHelper;
import pay.webview.FinishPayWebEvent;
import pay.webview.PayJsBridge;
import pay.webview.PayWebActivity;
import session.LoginApi;
import stubserver.StubServer;

/**
 * My orders, reached from the start: a signed-in user's "my orders" on the me tab opens the shop's order list
 * (page 4, all states, from the me page) in the pay web screen, which loads it; the list's script opens an order's
 * goods page, where paying the order in Huabei installments goes through the Alipay client, which answers unpaid:
 * the screen says so, the goods page is sent to the order list and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void myOrdersOpensTheOrderListWhereAGoodsOrderStaysUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        assertEquals("4", orders.getStringExtra("urlType"));
        assertEquals("my_index", orders.getStringExtra("scene"));
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, orders).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(pay.clientZfb.R.id.pay_web_view)).getLastLoadedUrl();
        assertEquals(orders.getStringExtra("url"), loaded);
        assertTrue(loaded, Uri.parse(loaded).isHierarchical() && loaded.startsWith("http"));

        // the order's goods, then its pay in installments
        bridgeOf(page).jumpToGoodsDetail("3301");
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").contains("item.edusite.example/c/3301.html"));
        PayEnd payEnd = new PayEnd();
        EventBus.getDefault().register(payEnd);
        try {
            bridgeOf(Robolectric.buildActivity(PayWebActivity.class, goods).setup().get())
                    .interactiveFun("{\"type\":14,\"data\":\"{\\\"orderId\\\":\\\"A1001\\\",\\\"hbFqNum\\\":\\\"3\\\"}\"}");
            long end = System.currentTimeMillis() + 10_000;
            while (payEnd.url == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            EventBus.getDefault().unregister(payEnd);
        }
        assertTrue(String.valueOf(payEnd.url), String.valueOf(payEnd.url).contains("order/list"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().find("orders", "orderId", "A1001").get("payStatus").getAsInt());
    }

    private static PayJsBridge bridgeOf(PayWebActivity page) {
        return (PayJsBridge) shadowOf((WebView) page.findViewById(pay.clientZfb.R.id.pay_web_view)).getJavascriptInterface("supportJs");
    }

    /** Where the pay module tells the goods page that a payment ended (AppPayCallBack). */
    public static class PayEnd {
        volatile String url;

        @Subscribe
        public void onEvent(FinishPayWebEvent event) {
            url = event.getUrl();
        }
    }
}
