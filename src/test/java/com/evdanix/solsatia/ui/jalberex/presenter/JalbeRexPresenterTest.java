/*
 * Drives JalbeRexPresenter and JalbeRexCategoryPresenter against a StubServer that is started
 * fresh for each test. The SmallVideoManager callback is replaced by a dynamic proxy that reports
 * a logged-in user on sku 1. The view is also a proxy: it records each method name it receives
 * into calls and keeps the list passed to showSpeakList in shown, so assertions read exactly what
 * reached the view. Loads finish off the test thread, so waitFor idles the main looper over and
 * over until a named call appears. Teardown clears the callback and stops the server.
 */
package com.evdanix.solsatia.ui.jalberex.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.telratro.contract.JalbeRexContract;

import com.evdanix.module_frame.solsatia.SmallVideoCallback;
import com.evdanix.solsatia.entity.CategoryEntity;
import com.evdanix.solsatia.entity.JalbeRexEntity;
import com.evdanix.solsatia.helper.SmallVideoManager;

import com.evdanix.signature.SignatureUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Tab 2's feed as the list screen loads it: the presenter asks the model for the host's
 * exam and user, and hands the videos to its view.
 */
@RunWith(RobolectricTestRunner.class)
public class JalbeRexPresenterTest {

    private StubServer server;
    /**
     * Names of every view method called, in call order, with duplicates kept; the category-switch
     * test counts how many times showSpeakList appears.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The last list handed to showSpeakList; it stays null until one arrives.
     */
    private List<JalbeRexEntity> shown;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // as the application does at its start: requests are signed
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // The callback answers by method name: sku 1, user 1001, logged in, and empty photo and
        // name; any other method gets false if it returns boolean and null otherwise.
        SmallVideoManager.getInstance().setCallback((SmallVideoCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{SmallVideoCallback.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getSkuId": return 1;
                        case "getUserId": return 1001;
                        case "isLogin": return true;
                        case "getUserPhoto": case "getUserName": return "";
                        default: return m.getReturnType() == boolean.class ? false : null;
                    }
                }));
    }

    @After
    public void stop() {
        // Cleared because SmallVideoManager is a singleton, and the proxy would otherwise stay in
        // place for the next test.
        SmallVideoManager.getInstance().setCallback(null);
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private JalbeRexContract.JalbeRexView view() {
        return (JalbeRexContract.JalbeRexView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{JalbeRexContract.JalbeRexView.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    if (m.getName().equals("showSpeakList")) shown = (List<JalbeRexEntity>) a[0];
                    // Any int-returning view method reports the size of the shown list, or 0
                    // before a list arrives, so the presenter's count queries match what it has
                    // shown.
                    if (m.getReturnType() == int.class) return shown == null ? 0 : shown.size();
                    return m.getReturnType() == boolean.class ? false : null;
                });
    }

    private void waitFor(String call) throws InterruptedException {
        // Runs up to 2000 rounds of 10 ms, about 20 seconds; it ends without failing, so a call
        // that never comes shows up as a failed assertion afterwards.
        for (int i = 0; i < 2000 && !calls.contains(call); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void refreshShowsTheExamsVideosPinnedFirst() throws Exception {
        JalbeRexPresenter presenter = new JalbeRexPresenter(view(), null);
        presenter.refresh(false);
        waitFor("stopRefresh");

        // The stub returns two videos, with 7001 pinned to the top; the empty state is never
        // shown.
        assertEquals(2, shown.size());
        assertEquals("7001", shown.get(0).getId());
        assertTrue(shown.get(0).isTop());
        assertTrue(calls.contains("onRefreshEnd"));
        assertFalse(calls.contains("showSpeakEmpty"));
    }

    @Test
    public void aPageForACategoryLeftMeanwhileIsDropped() throws Exception {
        JalbeRexPresenter presenter = new JalbeRexPresenter(view(), null);
        // categoryId is changed directly between two refreshes, so the first response answers for
        // a category that is no longer current.
        presenter.categoryId = 1;
        presenter.refresh(false);
        presenter.categoryId = 2;
        presenter.refresh(false);
        waitFor("stopRefresh");
        // Extra idling after stopRefresh gives the stale first response time to arrive, so the
        // single showSpeakList count below means it was dropped rather than still pending.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, calls.stream().filter("showSpeakList"::equals).count());
        assertEquals(1, shown.size());
        assertEquals("7002", shown.get(0).getId());
    }

    @Test
    public void theTabsCategoriesComeInTheirPositionOrder() throws Exception {
        List<String> names = new ArrayList<>();
        // The lambda acts as the category view: it collects the names and adds onCategories to
        // calls so that waitFor can wait on it.
        new JalbeRexCategoryPresenter(list -> {
            for (CategoryEntity c : list) names.add(c.getName());
            calls.add("onCategories");
        }, Robolectric.buildActivity(Activity.class).setup().get()).requestCategories();
        waitFor("onCategories");

        // The names must arrive in position order, not in whatever order the service happens to
        // use.
        assertEquals(Arrays.asList("Accounting basics", "Exam tips"), names);
    }
}
