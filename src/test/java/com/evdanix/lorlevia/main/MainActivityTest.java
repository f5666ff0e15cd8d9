/*
 * Starts the main screen under Robolectric, with a stub server running and the private guide flag
 * set. It then taps each tab in the bar and checks that the pager moves to that tab's page. The
 * tab ids and the expected page class names are parallel arrays walked by one loop. After every
 * click the main looper is idled, so the pager switch and the page's resume have run before the
 * checks.
 */
package com.evdanix.lorlevia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The main screen: its five tabs, each tapped in the tab bar, show their pages in the pager
 * (home, class list, short videos, question bank, me).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started fresh before each test and stopped after it, so no test sees another's requests.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
    }

    @After
    public void stop() {
        server.stop();
        // Clears sticky events posted while the screen ran, so they are not delivered to
        // subscribers in the next test.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(5, pager.getAdapter().getCount());

        // Tabs are tapped from the second through the fifth and then the first, so the expected
        // index is (i + 1) % 5: i = 0 expects 1 and i = 4 expects 0, which checks the return to
        // the first page too.
        int[] tabs = {R.id.cl_tab_main_second, R.id.cl_tab_main_three, R.id.cl_tab_main_four,
                R.id.cl_tab_main_five, R.id.cl_tab_main_first};
        String[] pages = {"com.evdanix.cyleria.ui.home.ClassListNewFragment",
                "com.evdanix.solsatia.ui.jalberex.JalbeRexViewPager",
                "com.evdanix.qbank.ui.home.QbankHomeFragment",
                "com.evdanix.lorlevia.me.MeNewFragment1",
                "com.evdanix.lorlevia.home.HomeNewFragment"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int shown = pager.getCurrentItem();
            assertEquals((i + 1) % 5, shown);
            // The page is looked up from the adapter at the index the pager reports, then must be
            // resumed and have its view made.
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(shown);
            assertEquals(pages[i], page.getClass().getName());
            assertTrue(page.isResumed() && page.getView() != null);
        }
    }
}
