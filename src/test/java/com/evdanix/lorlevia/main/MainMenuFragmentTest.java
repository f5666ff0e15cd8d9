/*
 * Registers the test object itself on the default EventBus to record each SingleSkuEvent. It
 * chooses exam 7101 with two skus through HomeSkuChoiceTest's helper, then adds MainMenuFragment
 * to a bare FragmentActivity. It reads the header text and the row count, lays the list out so its
 * rows get view holders, and taps the second row. Then SkuHelper2's current sku and exactly one
 * recorded event must both carry sku 7102. Teardown destroys the host, unregisters, and clears the
 * chosen exam.
 */
package com.evdanix.lorlevia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.HomeSkuChoiceTest;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import duia.lorlevia.core.event.SingleSkuEvent;
import duia.lorlevia.core.helper.SkuHelper2;

/**
 * The older side menu (nothing the program starts opens it): it lists the chosen exam's college and its skus from
 * the app's store, and a tap on another sku makes it the chosen one and tells the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuFragmentTest {

    /**
     * Filled by onSku; checked right after the click with no looper idle in between.
     */
    private final List<SingleSkuEvent> events = new ArrayList<>();
    private ActivityController<FragmentActivity> host;

    @Subscribe
    public void onSku(SingleSkuEvent event) {
        events.add(event);
    }

    @Before
    public void start() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // Two skus are offered with the exam, which is why the adapter below must report exactly
        // two rows.
        HomeSkuChoiceTest.chooseExam(7101L, sku(7101L), sku(7102L));
        EventBus.getDefault().register(this);
    }

    /**
     * Builds an entity with only its sku id and a name such as "Sku 7102"; other fields keep their
     * defaults.
     */
    private SingleSkuEntity sku(long id) {
        SingleSkuEntity sku = new SingleSkuEntity();
        sku.setSkuId(id);
        sku.setName("Sku " + id);
        return sku;
    }

    @After
    public void stop() {
        // the menu leaves the event bus with its host
        host.destroy();
        // Unregisters the test object after the host is gone, and then clears the exam so the next
        // test starts without one.
        EventBus.getDefault().unregister(this);
        HomeSkuChoiceTest.chooseNoExam();
    }

    @Test
    public void anotherSkuTappedBecomesTheChosenOne() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainMenuFragment menu = MainMenuFragment.getInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The header reads a college name from the chosen exam set up in start, not the name of a
        // sku.
        assertEquals("Accounting", ((TextView) menu.getView().findViewById(R.id.tv_menu_sku_name)).getText().toString());
        RecyclerView list = menu.getView().findViewById(R.id.rlv_menu_sku);
        // measure(0, 0) passes UNSPECIFIED in both directions, and layout then gives a 480x800
        // frame; without a layout pass the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Sku 7102 sits at position 1, so the tap on that row both switches the current sku and
        // posts one event naming it.
        assertEquals(7102L, SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue());
        assertEquals(1, events.size());
        assertEquals(7102L, events.get(0).getSku().getSkuId().longValue());
    }
}
