package com.evdanix.qbank.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.facade.StudyDataHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.signature.SignatureUtils;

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
 * The question-bank tab (tab 3, job 4) as MainActivity makes it: by class name through the
 * activity's FragmentFactory, shown in a container; its title shows the sku's first subject.
 */
@RunWith(RobolectricTestRunner.class)
public class QbankHomeFragmentTest {

    private StubServer server;
    private ActivityController<FragmentActivity> host;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        // no subject of the sku chosen yet (the study data that keeps it outlives a test): the tab takes the first
        QbankConfig.INSTANCE.setLastSyncTime(0L);
    }

    @After
    public void stop() {
        // the tab's later loads lay out its window again: close it so no frame of it runs in the next test
        host.pause().stop().destroy();
        server.stop();
        // the tab chose the sku's first subject
        QbankConfig.INSTANCE.setLastSyncTime(0L);
    }

    @Test
    public void theTabShowsTheFirstSubjectOfTheSku() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment tab = manager.getFragmentFactory().instantiate(activity.getClassLoader(),
                "com.evdanix.qbank.ui.home.QbankHomeFragment");
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        manager.beginTransaction().add(container.getId(), tab).commitNow();

        TextView title = tab.requireView().findViewById(R.id.qbank_home_title_tv);
        for (int i = 0; i < 500 && !"Accounting...".contentEquals(title.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // "Accounting basics" (stubs/server/data.json), shortened by the title to ten letters
        assertEquals("Accounting...", title.getText().toString());
    }
}
