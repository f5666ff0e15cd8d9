/*
 * Drives the message centre against a local StubServer, with a LoginApi proxy user stored in setup
 * and cleared in teardown. The first test waits for two messages and checks the first one's notice
 * and unread flag. It then taps mark-all and polls twice: first the server's stored record for id
 * 7101, then the bean already taken from the adapter. The second test stops the server before the
 * screen opens, so the first load ends in the loading layout's error state. It then starts a fresh
 * server in the same field and taps the error view to retry.
 */
package com.evdanix.cyleria.ui.mynews.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.signature.SignatureUtils;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Class messages: the class tab's message centre lists the user's messages from the server, newest first; marking
 * all read marks them on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNewsActivityTest {

    /**
     * Reassigned by the retry test, so teardown stops whichever server was started last.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), false);
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void theMessageCentreListsTheMessagesAndMarksThemRead() throws Exception {
        MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        ListView list = news.findViewById(R.id.lv_my_news);
        // The loop keeps going while the adapter is missing or holds fewer than two rows, for up
        // to 400 rounds of 20 ms looper time and 25 ms real sleep.
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            idle(20);
            Thread.sleep(25);
        }
        assertEquals(2, list.getAdapter().getCount());
        MyNewsBean newest = (MyNewsBean) list.getAdapter().getItem(0);
        assertEquals("Class notice", newest.getNotice());
        assertEquals(0, newest.getReadSign());

        news.findViewById(R.id.tv_mark_all).performClick();
        // The server's copy is checked first: its readSign stays 0 until the mark-all request
        // reaches the store.
        for (int i = 0; i < 400 && server.store().find("classMessages", "id", "7101").get("readSign").getAsInt() == 0; i++) {
            idle(20);
            Thread.sleep(25);
        }
        assertEquals(1, server.store().find("classMessages", "id", "7101").get("readSign").getAsInt());
        // This polls the bean fetched before the click, so it passes only when the screen changes
        // the flag on that same object.
        for (int i = 0; i < 400 && newest.getReadSign() == 0; i++) {
            idle(20);
            Thread.sleep(25);
        }
        assertEquals(1, newest.getReadSign());
    }

    /** Opened while the server can't be reached, the message centre's retry lists the first page once it can. */
    @Test
    public void theRetryAfterAFailedFirstLoadListsTheFirstPage() throws Exception {
        server.stop();
        MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        for (int i = 0; i < 400 && !news.loading_layout.isErrorState(); i++) {
            idle(20);
            Thread.sleep(25);
        }
        assertTrue(news.loading_layout.isErrorState());
        // Started only once the error state shows, so the failed first load and the retry reach
        // different servers.
        server = new StubServer().start();
        news.loading_layout.findViewById(com.evdanix.tool_core.R.id.frame_layout_error).performClick();
        ListView list = news.findViewById(R.id.lv_my_news);
        // There is no null check here: the list must already have its adapter after the failed
        // first load, or getCount throws.
        for (int i = 0; i < 400 && list.getAdapter().getCount() < 2; i++) {
            idle(20);
            Thread.sleep(25);
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Class notice", ((MyNewsBean) list.getAdapter().getItem(0)).getNotice());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
