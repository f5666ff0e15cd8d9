/*
 * Follows the push's jump from MainActivity to the question bank home against the stub server, one
 * recorded activity start at a time. Robolectric only records the intents the code starts, so each
 * screen is built by hand from the intent that nextStarted finds. Setup runs the application's
 * start sequence, picks sku 1 and clears the chosen subject. The subject list is polled, laid out
 * by hand and clicked, and the choice is read back from QbankConfig.
 */
package com.evdanix.qbank.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.facade.StudyDataHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import com.evdanix.qbank.utils.ShadowAppContextHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * From a question-bank push (DuiaJpushReceiver's openTikuHome): MainActivity's "tiku_home" jump goes through
 * QbankTransferHelper.toHomePage to QbankRouterHelper.qbankToHomePage, which asks for a subject first (none chosen
 * yet); the subject screen lists the sku's subjects from the server, and choosing one keeps it and opens the
 * question bank's home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppContextHolder.class)
public class QbankHomeFromPushTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        QbankConfig.INSTANCE.setLastSyncTime(0L); // no subject chosen yet
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTikuHomeJumpAsksForASubjectAndOpensTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(app, MainActivity.class).putExtra("jumpto", "tiku_home");
        // setup takes MainActivity through create, start and resume, and the idle then runs
        // whatever it left on the main looper.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity may start other screens first; nextStarted skips past them.
        Intent select = nextStarted(app, QBankHomeSelectSubjectActivity.class);
        assertNotNull("the subject screen was not started", select);

        QBankHomeSelectSubjectActivity screen = Robolectric.buildActivity(QBankHomeSelectSubjectActivity.class, select)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.qbank_home_select_subject_rv);
        // Waits, up to 500 rounds, until the adapter has items and the list has child views.
        // Because the screen is never made visible, each round measures the list and lays it out
        // at 1080 by 1920 so that it creates its rows.
        for (int i = 0; i < 500 && (list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        // sku 1's subjects in stubs/server/data.json
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second subject's row.
        CheckBox second = list.getChildAt(1).findViewById(R.id.qbank_home_select_subject_item_cb);
        assertEquals("Economic law", second.getText().toString());

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen subject's id, 2, is now what lastSyncTime holds.
        assertEquals(2L, QbankConfig.INSTANCE.getLastSyncTime());
        assertNotNull("the question bank home was not opened", nextStarted(app, QbankHomeNActivity.class));
    }

    /**
     * Consumes the shadow application's queue of started intents. Every intent before the match is
     * dropped, intents without a component are skipped, and null means the queue ran out without a
     * start of the given class.
     */
    private static Intent nextStarted(Application app, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
