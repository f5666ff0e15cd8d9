/*
 * Tests class search on the class list shared through TormeVelFrameHelper. The test fills that
 * list through ReuseTormeVelApi.getClassesByNet against a local StubServer. It then opens the
 * search screen, types a query and presses Enter, waiting either for the empty state or for the
 * result list's adapter. Setup stores a logged-in LoginApi proxy user; teardown empties the shared
 * class list, clears the user and stops the server, so later tests start without this test's
 * classes. waitFor is the single polling helper, and its final assertion fails the test when the
 * condition never holds.
 */
package com.evdanix.cyleria.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.ReuseTormeVelApi;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.facebook.drawee.backends.pipeline.Fresco;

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

import app.facade.UserInfoHelper;
import callback.ResultCallback;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Class search: with the user's running classes loaded from the server as the class tab loads them, the
 * search screen lists the running classes whose title holds the typed words, and none for an expired class's.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchClassesActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // Set over any login helper an earlier test left behind.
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
        // Clears the singleton's class list filled during the test, so a later test's screen does
        // not search these classes.
        TormeVelFrameHelper.getInstance().setWorkLists(null);
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void listsTheRunningClassWhoseTitleHoldsTheWords() throws Exception {
        // The callbacks are left empty because the call is used only to fill the helper's class
        // list, which the next line waits on.
        ReuseTormeVelApi.getClassesByNet(new ResultCallback<Object>() {
            @Override
            public void successCallBack(Object data, int tag, boolean isCache) {
            }

            @Override
            public void noDataCallBack(int tag, boolean isCache) {
            }

            @Override
            public void noNetCallBack(int tag, boolean isCache) {
            }
        });
        waitFor(() -> CommonUtils2.isNotEmpty(TormeVelFrameHelper.getInstance().getWorkLists()));

        SearchClassesActivity activity = Robolectric.buildActivity(SearchClassesActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        ProgressFrameLayout state = activity.findViewById(R.id.state_search);
        // The expired class's title: only running classes are searched.
        search.setText("exam sprint");
        // Enter is dispatched as a key-down event only, and the query is read from the text set on
        // the line before.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(state::isEmptyState);

        search.setText("full course");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = activity.findViewById(R.id.rlv_search_classes);
        // This waits for the adapter only, not for rows, so the count below is read as soon as the
        // adapter is attached.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getItemCount());
        // The adapter's data list is untyped, so the row is first checked to be a ClassListBean
        // before the cast reads its class id.
        Object found = ((com.evdanix.cyleria.ui.home.adapter.ClassListAdapter) list.getAdapter()).getmDataArrayList().get(0);
        assertTrue(found instanceof ClassListBean);
        assertEquals(301, ((ClassListBean) found).getClassId());
    }

    /**
     * Runs up to 400 rounds of 20 ms main-looper time plus 25 ms real sleep, stopping early once
     * the condition holds. The final assertEquals re-reads the condition, so a timeout fails here
     * rather than in later code.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
