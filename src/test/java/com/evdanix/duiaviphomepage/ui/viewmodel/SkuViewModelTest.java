/*
 * Checks SkuViewModel against a stub server. The model loads the exam menu for exam 5 of group 2
 * off the main thread, and its LiveData values arrive only when the main looper is idled. The test
 * polls until the selected-position JSON is set, checks the group list and its select flags, then
 * moves the selection to another group and checks that the old marks are cleared.
 */
package com.evdanix.duiaviphomepage.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdanix.duiaviphomepage.bean.SkuEntity;

import com.evdanix.signature.SignatureUtils;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The VIP homepage's exam picker: the exam menu from the server, an "all" group first
 * that holds every exam, and the exam the page was opened with marked.
 */
@RunWith(RobolectricTestRunner.class)
public class SkuViewModelTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh server, which stop shuts down again.
        server = new StubServer().start();
        // as the application does at its start: requests are signed
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMenuGetsAnAllGroupAndTheOpeningExamIsMarked() throws Exception {
        SkuViewModel model = new SkuViewModel();
        model.loadSkus(5, 2);
        // Polls for at most 2000 rounds of about 10 ms each. It idles the main looper every round
        // so that values posted from the network thread are delivered; the loop ends as soon as
        // the selection JSON is non-null.
        for (int i = 0; i < 2000 && model.getSelectedJson().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        List<SkuEntity> groups = model.getSkuList().getValue();
        // Three groups: the added "all" group at index 0 (id 0, holding all three exams) and the
        // server's two groups.
        assertEquals(3, groups.size());
        assertEquals(0, groups.get(0).getId());
        assertEquals(3, groups.get(0).getChildrenList().size());
        JSONObject selected = new JSONObject(model.getSelectedJson().getValue());
        // The opening group's index counts the added "all" group, so the server's group 2 sits at
        // index 2.
        assertEquals(2, selected.getInt("groupIndex"));
        assertEquals(0, selected.getInt("childIndex"));
        assertTrue(groups.get(2).isSelect());
        assertTrue(groups.get(2).getChildrenList().get(0).isSelect());
        assertFalse(groups.get(1).isSelect());

        // A child index of -1 selects the group alone: group 1 is marked, group 2 is unmarked, and
        // none of group 1's exams is marked.
        model.selectSku(1, -1, groups);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(groups.get(1).isSelect());
        assertFalse(groups.get(2).isSelect());
        assertFalse(groups.get(1).getChildrenList().get(0).isSelect());
        selected = new JSONObject(model.getSelectedJson().getValue());
        assertEquals(1, selected.getInt("groupIndex"));
        assertEquals(-1, selected.getInt("childIndex"));
    }
}
