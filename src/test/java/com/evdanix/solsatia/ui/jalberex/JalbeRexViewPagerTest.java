package com.evdanix.solsatia.ui.jalberex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.facade.StudyDataHelper;

import com.evdanix.module_frame.solsatia.JalbeRexExportHelper;
import com.evdanix.signature.SignatureUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import duia.lorlevia.solsatia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Tab 2 (job 10) as MainActivity builds it: the fragment class that JalbeRexExportHelper names, shown
 * in an activity, loads the exam's categories from the server and makes one video page of each.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the helper and the module keep their instances in statics.
@Config(instrumentedPackages = "com.evdanix.solsatia.ui.jalberex")
public class JalbeRexViewPagerTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // as DuiaApplication does at the start: the pages' views hold Fresco image views
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // the exam the user chose (the tab loads when the exam or the user changed)
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTabShowsAPageForEachCategory() throws Exception {
        String name = JalbeRexExportHelper.getInstance().getFragmentClassName();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment tab = manager.getFragmentFactory().instantiate(activity.getClassLoader(), name);
        // hosted as MainActivity hosts its tabs: a page of the main ViewPager, in the activity's manager
        ViewPager main = new ViewPager(activity);
        main.setId(View.generateViewId());
        activity.setContentView(main);
        main.setAdapter(new FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return tab;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = tab.getView().findViewById(R.id.tp_home_vp);
        for (int i = 0; i < 2000 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // the pages are laid out in the tab's pager
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(JalbeRexViewPager.class.getName(), name);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
