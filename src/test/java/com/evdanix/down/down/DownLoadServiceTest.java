package com.evdanix.down.down;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The older download module's service: it watches the network while it runs, and no longer once destroyed. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadServiceTest {

    @After
    public void dropTheManager() {
        // the service's manager is kept statically: later tests make their own
        DownLoadService.DOWNLOAD_MANAGER = null;
    }

    @Test
    public void aDestroyedServiceNoLongerWatchesTheNetwork() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int before = app.getReceiversForIntent(change).size();
        Robolectric.buildService(DownLoadService.class).create().destroy();
        assertEquals(before, app.getReceiversForIntent(change).size());
    }
}
