/*
 * Checks that each row of the network settings screen switches only its own kept setting. The test
 * reads both flags first, then taps the mobile-data row and expects only that flag inverted. It
 * then taps the app-cache row and expects that flag inverted as well.
 */
package com.evdanix.lorlevia.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evdanix.lorlevia.R;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The offline settings screen (me, network settings): tapping a row switches that setting and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetSettingActivityTest {

    @Test
    public void tappingARowSwitchesItsSettingAndKeepsIt() {
        NetSettingActivity screen = Robolectric.buildActivity(NetSettingActivity.class).setup().get();
        // Both flags are read as they stand rather than assumed, so the checks hold whatever the
        // starting values are.
        boolean mobile = SharedPrefsHelper.isOpen234GCache();
        boolean auto = SharedPrefsHelper.isOpenAppAutoCache();

        screen.findViewById(R.id.rl_234g).performClick();
        // Idling runs any work the click posted before the stored flags are read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!mobile, SharedPrefsHelper.isOpen234GCache());
        assertEquals(auto, SharedPrefsHelper.isOpenAppAutoCache());

        screen.findViewById(R.id.rl_appcache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!auto, SharedPrefsHelper.isOpenAppAutoCache());
    }
}
