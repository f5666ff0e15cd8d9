/*
 * Opens TeachMaterialActivity from the intent that startActivity issues, then checks the list it
 * fills from the StubServer and what a tap on a row does. Setup sets a shared-preferences flag,
 * signs requests and chooses sku 1 before the activity exists. The list fills asynchronously, so
 * the test alternates main-looper idling with sleeps until the adapter has rows. The click count
 * is written on the server thread, so the store is polled until book 801 has a clicks field.
 */
package com.evdanix.teach_material.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.evdanix.lorlevia.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.teach_material.bean.TeachMaterialVo;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.StudyDataHelper;
import stubserver.StubServer;

/**
 * The textbook store: opened as the poster jump "SSXBookList" opens it (a new task, the shop's name as
 * title), it lists the chosen exam's books from the book resource service; a tap counts the click there and opens
 * the book's shop page.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachMaterialActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theStoreListsTheExamsBooksAndCountsATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // startActivity only issues the intent; Robolectric records it, and getNextStartedActivity
        // takes it, so the activity built below receives the same extras and flag.
        TeachMaterialActivity.startActivity(app, Intent.FLAG_ACTIVITY_NEW_TASK, "Book store");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);

        TeachMaterialActivity store = Robolectric.buildActivity(TeachMaterialActivity.class, opened).setup().get();
        ListView list = store.findViewById(R.id.lv_teach_material);
        // Up to 400 rounds of 20 ms of looper time plus a 25 ms sleep; if nothing arrives, the
        // count assertion fails plainly.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            idle(20);
            Thread.sleep(25);
        }
        assertEquals(2, list.getAdapter().getCount());
        TeachMaterialVo.Book first = (TeachMaterialVo.Book) list.getAdapter().getItem(0);
        assertEquals("Accounting basics, 2026 edition", first.getName());

        // One tap has two effects: a VIEW intent on book 801's shop address, and a click reported
        // to the server on its own thread.
        list.performItemClick(null, 0, first.getId());
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop.learnsite.example/book/801", shop.getDataString());
        // Polls up to 200 times at 25 ms until the click is recorded; the next line expects
        // exactly one click.
        for (int i = 0; i < 200 && !server.store().find("storeBooks", "id", "801").has("clicks"); i++) {
            Thread.sleep(25);
        }
        assertEquals(1, server.store().find("storeBooks", "id", "801").get("clicks").getAsInt());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
