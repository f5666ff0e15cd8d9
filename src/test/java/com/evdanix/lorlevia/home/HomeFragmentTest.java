package com.evdanix.lorlevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.home.adapter.SollezoAdapter;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.main.MainContentFragment;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.model.SingleSkuEntity;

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
 * The older home tab (HomeFragment), the first page of the older shell (MainContentFragment; nothing the program
 * starts shows it, so the shell is hosted in the main screen its casts name): for the chosen exam whose sections
 * include the class offers ("bb"), its presenter asks the server for them and the tab lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final long SKU = 1L;

    private StubServer server;
    private ActivityController<MainActivity> host;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        // the start screen signs the requests once the privacy terms are accepted
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SingleSkuEntity sku = new SingleSkuEntity();
        sku.setId(1);
        sku.setSkuId(SKU);
        sku.setName("Junior accountant");
        sku.setFunction("bb");
        sku.setIsSelect(true);
        DatabaseHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku);
    }

    @After
    public void stop() {
        // the tab leaves the event bus with its host
        if (host != null) {
            host.destroy();
        }
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        DatabaseHelper.getInstance().getDaoSession().getSingleSkuEntityDao().deleteByKey(SKU);
        SkuHelper2.getInstance().getCurrentSku();
    }

    @Test
    public void listsTheExamsClassOffersFromTheServer() throws Exception {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        MainContentFragment content = MainContentFragment.getInstance(null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, content).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = content.getView().findViewById(R.id.vp_main);
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView offers = home.getView().findViewById(R.id.rlv_home_sollezo);

        long end = System.currentTimeMillis() + 10000;
        while (offers.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        SollezoAdapter adapter = (SollezoAdapter) offers.getAdapter();
        assertNotNull(adapter);
        assertEquals(1, adapter.getData().size());
        assertEquals("Junior accountant exam class", adapter.getData().get(0).getName());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.cl_sollezo).getVisibility());
    }
}
