package com.evdanix.banji.classbook.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.evdanix.banji.R;
import com.evdanix.banji.classbook.entity.TextbookBean;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The older class module's textbooks (job 13): the grid lists the class type's books from the server and keeps
 * them, so a later visit without a connection still shows them rather than the no-network tip.
 */
@RunWith(RobolectricTestRunner.class)
public class TextbookFragmentTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        TextbookFragment.destoryInstance();
    }

    @Test
    public void booksOfTheLastVisitShowWhenTheServerCannotBeReached() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextbookActivity.class);
        intent.putExtra("classTypeId", "21");
        intent.putExtra("skuId", "1");
        intent.putExtra("classId", 7);

        TextbookFragment.destoryInstance();
        GridView online = waitForBooks(Robolectric.buildActivity(TextbookActivity.class, intent).setup().get());
        assertEquals(2, online.getAdapter().getCount());
        assertEquals("Accounting basics", ((TextbookBean) online.getAdapter().getItem(0)).getTitle());

        server.stop();
        server = null;
        TextbookFragment.destoryInstance();
        TextbookActivity offline = Robolectric.buildActivity(TextbookActivity.class, intent).setup().get();
        GridView kept = waitForBooks(offline);
        assertEquals(2, kept.getAdapter().getCount());
        assertEquals("Economic law", ((TextbookBean) kept.getAdapter().getItem(1)).getTitle());
        assertEquals(View.GONE, offline.findViewById(R.id.cl_net_tip_root).getVisibility());
    }

    private static GridView waitForBooks(TextbookActivity activity) throws InterruptedException {
        GridView grid = activity.findViewById(R.id.gv_textbooks_content);
        for (int i = 0; i < 400 && grid.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        return grid;
    }
}
