package com.evdanix.lorlevia.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.lorlevia.R;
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
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.model.CollegeSkuEntity;
import duia.lorlevia.core.model.SingleSkuEntity;

/**
 * The older side menu (nothing the program starts opens it): it lists the chosen exam's college and its skus from
 * the core store, and a tap on another sku makes it the chosen one and tells the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuFragmentTest {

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
        CollegeSkuEntity college = new CollegeSkuEntity(71L, 0, "Accounting", "", "", true, 1L);
        DatabaseHelper.getInstance().getDaoSession().getCollegeSkuEntityDao().insertOrReplace(college);
        DatabaseHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku(7101L, 0, true));
        DatabaseHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku(7102L, 1, false));
        EventBus.getDefault().register(this);
    }

    private SingleSkuEntity sku(long id, int order, boolean chosen) {
        SingleSkuEntity sku = new SingleSkuEntity();
        sku.setSkuId(id);
        sku.setOrderNum(order);
        sku.setName("Sku " + id);
        sku.setCollegeId(71L);
        sku.setIsSelect(chosen);
        return sku;
    }

    @After
    public void stop() {
        // the menu leaves the event bus with its host
        host.destroy();
        EventBus.getDefault().unregister(this);
        DatabaseHelper.getInstance().getDaoSession().getSingleSkuEntityDao().deleteByKey(7101L);
        DatabaseHelper.getInstance().getDaoSession().getSingleSkuEntityDao().deleteByKey(7102L);
        DatabaseHelper.getInstance().getDaoSession().getCollegeSkuEntityDao().deleteByKey(71L);
        // the chosen sku that SkuHelper2 keeps is read again: none is left
        SkuHelper2.getInstance().getCurrentSku();
    }

    @Test
    public void anotherSkuTappedBecomesTheChosenOne() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainMenuFragment menu = MainMenuFragment.getInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Accounting", ((TextView) menu.getView().findViewById(R.id.tv_menu_sku_name)).getText().toString());
        RecyclerView list = menu.getView().findViewById(R.id.rlv_menu_sku);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(7102L, SkuHelper2.getInstance().getCurrentSku().getSkuId().longValue());
        assertEquals(1, events.size());
        assertEquals(7102L, events.get(0).getSku().getSkuId().longValue());
    }
}
