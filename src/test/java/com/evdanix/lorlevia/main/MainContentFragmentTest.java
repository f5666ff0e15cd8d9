/*
 * Hosts MainContentFragment in a started MainActivity by adding it to the content container. It
 * then taps two of the fragment's tabs. After each tap the test checks the pager index, the exact
 * page class, that the page is resumed and attached to the pager, and that the activity's tag
 * index follows the tap. The host controller is kept in a field so teardown can destroy it.
 */
package com.evdanix.lorlevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.banji.ui.myclass.view.MyClassFragment;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.me.MeFragment;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The older main screen's content (MainContentFragment; nothing the program starts shows it, so it is hosted here in
 * the main screen its casts name, main/MainActivity): a tapped tab shows its page in the pager and is kept as the
 * screen's tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainContentFragmentTest {

    private StubServer server;
    /**
     * Kept so stop can destroy the activity; it stays null if the test failed before building it.
     */
    private ActivityController<MainActivity> host;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        // Guarded because Fresco may already be set up by an earlier test in the same process,
        // whatever order the tests run in.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stop() {
        // The null check covers a test that threw before setup() returned.
        if (host != null) {
            host.destroy();
        }
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aTappedTabShowsItsPage() {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        MainContentFragment content = MainContentFragment.getInstance(null);
        // commitNow runs the transaction synchronously, so getView below already returns the
        // inflated root.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, content).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = content.getView();
        ViewPager pager = root.findViewById(R.id.vp_main);
        // Before any tap the pager is on index 0, so the first tap proves a real move.
        assertEquals(0, pager.getCurrentItem());

        // The class tab leads to index 1 and the me tab to index 3, so the pager holds at least
        // four pages.
        root.findViewById(R.id.tab_main_class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(pager, 1, MyClassFragment.class);

        root.findViewById(R.id.tab_main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(pager, 3, MeFragment.class);
    }

    /**
     * Checks four things: the exact class with assertSame, so a subclass fails; a resumed page
     * whose view's direct parent is the pager; and the host activity's getTagIndex equal to the
     * index, so the tap is recorded on the activity and not only inside the fragment.
     */
    private void assertPage(ViewPager pager, int index, Class<? extends Fragment> type) {
        assertEquals(index, pager.getCurrentItem());
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        assertSame(type, page.getClass());
        assertTrue(page.isResumed() && page.getView().getParent() == pager);
        assertEquals(index, host.get().getTagIndex());
    }
}
