package com.evdanix.lorlevia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.adapter.HomeAdapter;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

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
 * The home tab (HomeNewFragment) on a start with the exam chosen: its presenter takes the exam's function codes
 * from the server and loads each section they name (banner, open classes of today, question bank, class offers
 * with their buyers, recommended courses, forum); once all have answered the refresh ends, with no failure text.
 * A server that can't be reached shows the failure text.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    private StubServer server;
    private boolean serverStopped;
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        HomeSkuChoiceTest.signOut();
        HomeSkuChoiceTest.chooseNoExam();
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        SkuHelper.getInstance().setHomeTab(0);
        // Junior accountant (menu 11, sku 1) chosen earlier; its sections are not known yet
        SingleSkuEntity sku = new SingleSkuEntity();
        sku.setId(11);
        sku.setSkuId(1L);
        sku.setName("Junior accountant");
        sku.setIsSelect(true);
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku);
    }

    @After
    public void stop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        if (!serverStopped) {
            server.stop();
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        HomeSkuChoiceTest.chooseNoExam();
        SharedPrefsHelper.setPrivateGuide489(false);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Set<Integer> rowTypes(RecyclerView list) {
        Set<Integer> types = new HashSet<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    @Test
    public void theExamsSectionsLoadAndTheRefreshEndsWithoutTheFailureText() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.rv_home);
        View retry = main.get().findViewById(R.id.tv_home_retry);
        Set<Integer> sections = new HashSet<>(Arrays.asList(HomeAdapter.TYPE_BANNER, HomeAdapter.TYPE_OPEN_COURSE,
                HomeAdapter.TYPE_TK_SUBJECT, HomeAdapter.TYPE_SOLLEZO, HomeAdapter.TYPE_VIDEO, HomeAdapter.TYPE_LUNTAN));
        waitFor(() -> rowTypes(list).containsAll(sections));
        assertTrue(rowTypes(list).toString(), rowTypes(list).containsAll(sections));
        // the question bank's user state answers last: were the failure text shown, it would be within this wait
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && !retry.isShown(); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, retry.getVisibility());

        int offer = 0;
        while (list.getAdapter().getItemViewType(offer) != HomeAdapter.TYPE_SOLLEZO) {
            offer++;
        }
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, HomeAdapter.TYPE_SOLLEZO);
        list.getAdapter().bindViewHolder(row, offer);
        assertEquals(server.store().find("homeClassOffers", "id", "702").get("respStuNum").getAsInt() + "人购买",
                ((TextView) row.itemView.findViewById(R.id.tv_sollezo_people)).getText().toString());
    }

    @Test
    public void aServerThatCantBeReachedShowsTheFailureText() throws Exception {
        server.stop();
        serverStopped = true;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View retry = main.get().findViewById(R.id.tv_home_retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }
}
