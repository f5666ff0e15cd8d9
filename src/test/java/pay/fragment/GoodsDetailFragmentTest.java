package pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.lorlevia.application.AppPayCallBack;

import app.facade.UserInfoHelper;
import com.evdanix.signature.SignatureUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import pay.clientZfb.paypost.creater.PayCreater;
import stubserver.StubServer;

/**
 * Buying a class from its goods page: the page of the goods opens at the shop's item address, and
 * the page's pay link of a stored order goes to the pay step (the pay platform's details, the Alipay order
 * string), which ends unpaid; the page then shows the user's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** As the start's AppStartHelper does: requests are signed and the app's side is handed to the pay module. */
    @Before
    public void setUp() {
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        PayCreater.getInstance().callBack = new AppPayCallBack();
    }

    /** The pay callback read the signed-in user (none): the holder it made is dropped for the tests after. */
    @After
    public void clearUser() {
        UserInfoHelper.clearUser();
    }

    @Test
    public void theBuyLinkLeadsToThePayStepWhichStaysUnpaid() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString("comId", "3301");
        args.putString("urlType", "2");
        args.putString("scene", "goods_list");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView web = fragment.getWebView2();
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("item.edusite.example/c/3301.html"));

        page.getWebViewClient().shouldOverrideUrlLoading(web,
                "https://morder.edusite.example/pay?data=%7B%22orderId%22%3A%22A1001%22%7D");
        long end = System.currentTimeMillis() + 10_000;
        while (!page.getLastLoadedUrl().contains("order/list") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("muc.edusite.example/order/list"));
        assertEquals("A1001", PayCreater.getInstance().orderId);
    }

    @Test
    public void aLinkWithBracesThatAreNotJsonOpensInThePage() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString("comId", "3301");
        args.putString("urlType", "2");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = fragment.getWebView2();
        String link = "https://item.edusite.example/c/3302.html?tip=%7Bsale%7D";

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);

        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }
}
