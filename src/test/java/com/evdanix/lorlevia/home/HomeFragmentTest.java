package com.evdanix.lorlevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import duia.lorlevia.core.helper.SkuHelper2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;

import stubserver.StubServer;

/**
 * The older home tab (HomeFragment), the first page of the older shell (MainContentFragment; nothing the program
 * starts shows it, so the shell is hosted in the main screen its casts name): for the chosen exam whose sections
 * include the class offers ("bb"), its presenter asks the server for them and the tab lists them; an exam whose
 * sections are not known yet takes them from the server's details and shows today's open class.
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
    }

    /** The chosen exam, chosen as the program does: its menu id, sku 1, and the sections known so far. */
    private void chooseExam(int menuId, String function) {
        SingleSkuEntity sku = new SingleSkuEntity();
        sku.setId(menuId);
        sku.setSkuId(SKU);
        sku.setName("Junior accountant");
        sku.setFunction(function);
        HomeSkuChoiceTest.chooseExam(SKU, sku);
    }

    private HomeFragment showHomeTab() {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        MainContentFragment content = MainContentFragment.getInstance(null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, content).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = content.getView().findViewById(R.id.vp_main);
        return (HomeFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @After
    public void stop() {
        // the tab leaves the event bus with its host
        if (host != null) {
            host.destroy();
        }
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        HomeSkuChoiceTest.chooseNoExam();
    }

    @Test
    public void listsTheExamsClassOffersFromTheServer() throws Exception {
        chooseExam(1, "bb");
        HomeFragment home = showHomeTab();
        final RecyclerView offers = home.getView().findViewById(R.id.rlv_home_sollezo);

        await(() -> offers.getAdapter() != null);
        SollezoAdapter adapter = (SollezoAdapter) offers.getAdapter();
        assertNotNull(adapter);
        int stored = 0;
        for (com.google.gson.JsonElement e : server.store().list("homeClassOffers")) {
            stored += e.getAsJsonObject().get("skuId").getAsLong() == SKU ? 1 : 0;
        }
        assertEquals(stored, adapter.getData().size());
        assertEquals("Junior accountant exam class", adapter.getData().get(0).getName());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.cl_sollezo).getVisibility());
    }

    /** A drag on the exam's banner that is let go before the next page settles back on the first banner. */
    @Test
    public void aBannerDragLetGoEarlyStaysOnTheFirstBanner() throws Exception {
        for (int i = 0; i < 2; i++) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", server.store().nextId("posters"));
            banner.addProperty("kind", "position");
            banner.addProperty("title", "Junior accountant banner " + (i + 1));
            banner.addProperty("type", 1);
            banner.addProperty("jumpType", 1);
            banner.addProperty("imgUrl", "res:///poster_banner");
            banner.addProperty("jumpParam", "");
            banner.addProperty("sku", SKU);
            banner.addProperty("position", 10);
            server.store().list("posters").add(banner);
        }
        chooseExam(1, "gg");
        HomeFragment home = showHomeTab();
        final ViewGroup banner = home.getView().findViewById(R.id.banner_home);
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) banner.getChildAt(0);

        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals(1, pager.getCurrentItem());
        pager.beginFakeDrag();
        pager.fakeDragBy(-10);
        pager.endFakeDrag();
        // the frames that draw the pager settling back
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void takesTheExamsSectionsFromTheServerAndShowsTodaysOpenClass() throws Exception {
        // the stand-in's one open class of the exam today (its second taken out)
        JsonObject course = server.store().find("openCourses", "id", "806");
        server.store().list("openCourses").remove(server.store().find("openCourses", "id", "807"));
        // no sections known yet: the exam's details (menu 11) name them
        chooseExam(11, "");
        HomeFragment home = showHomeTab();
        final View single = home.getView().findViewById(R.id.in_openclass_single);

        await(() -> single.getVisibility() == View.VISIBLE);
        assertEquals(server.store().find("skus", "skuId", "1").get("function").getAsString(),
                SkuHelper2.getInstance().getCurrentSku().getFunction());
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(course.get("title").getAsString(),
                ((TextView) single.findViewById(R.id.tv_openclass_content_single)).getText().toString());
    }
}
