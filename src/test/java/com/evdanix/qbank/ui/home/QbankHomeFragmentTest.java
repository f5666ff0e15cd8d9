package com.evdanix.qbank.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.facade.StudyDataHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.utils.SkinManager;
import com.evdanix.qbank.view.TwoTabSwitchButton;
import com.evdanix.signature.SignatureUtils;

import duia.lorlevia.login.ui.userlogin.login.view.LoginActivity;

import java.time.Duration;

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
 * The question-bank tab (tab 3) as MainActivity makes it: by class name through the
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
        // AppCompatDelegate holds the AppCompat activities that earlier tests left undestroyed as active ones: the
        // day/night switch's night mode would recreate them here
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void stop() {
        // the day/night switch's skin is kept in preferences and the default night mode, both statics
        SkinManager.getInstance(RuntimeEnvironment.getApplication()).applySkin(0);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // the tab's later loads lay out its window again: close it so no frame of it runs in the next test
        host.pause().stop().destroy();
        server.stop();
        // the tab chose the sku's first subject
        QbankConfig.INSTANCE.setLastSyncTime(0L);
    }

    /** The tab made as MainActivity makes it, once its title shows the sku's first subject. */
    private Fragment openTab() throws Exception {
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
        return tab;
    }

    @Test
    public void theTabShowsTheFirstSubjectOfTheSku() throws Exception {
        TextView title = openTab().requireView().findViewById(R.id.qbank_home_title_tv);
        // "Accounting basics" (stubs/server/data.json), shortened by the title to ten letters
        assertEquals("Accounting...", title.getText().toString());
    }

    @Test
    public void theDayNightSwitchAppliesAndKeepsTheSkin() throws Exception {
        Fragment tab = openTab();
        TwoTabSwitchButton toggle = tab.requireView().findViewById(R.id.qbank_switch_button);

        // 夜间: the night dialog, skin 1 stored, the switch stays on its right side
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("QbankSkinChangeDialog");
        assertEquals("已切换到夜间模式", ((TextView) dialog.requireView()).getText().toString());
        assertEquals(1, SkinManager.getInstance(tab.getContext()).getSkinType());
        assertEquals(TwoTabSwitchButton.TabSide.right, toggle.getTabSide());

        // 日间 (after the switch's half-second throttle) goes back
        Thread.sleep(600);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, SkinManager.getInstance(tab.getContext()).getSkinType());
        assertEquals(TwoTabSwitchButton.TabSide.left, toggle.getTabSide());
    }

    @Test
    public void theAvatarOfASignedOutUserOpensSignIn() throws Exception {
        // the start registers the app's receiver of the bank's requests (AppStartHelper.mustInit)
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        Fragment tab = openTab();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        tab.requireView().findViewById(R.id.qbank_home_head_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(signIn, 0).activityInfo.name);
        assertEquals("r_tiku", signIn.getBundleExtra("scheme").getString("position"));
    }
}
