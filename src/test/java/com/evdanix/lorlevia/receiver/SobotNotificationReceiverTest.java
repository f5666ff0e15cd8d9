package com.evdanix.lorlevia.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped customer-service notification broadcasts its action; the receiver the manifest registers opens the
 * main screen on the class tab (the "main" link with index "class").
 */
@RunWith(RobolectricTestRunner.class)
public class SobotNotificationReceiverTest {

    @Test
    public void aTappedServiceNotificationOpensTheMainScreenOnTheClassTab() {
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent(SobotNotificationReceiver.ACTION_SOBOT_NOTIFICATION).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.evdanix.lorlevia://main", started.getDataString());
        assertEquals("class", started.getBundleExtra("scheme").getString("index"));
        assertEquals("com.evdanix.lorlevia.main.MainActivity",
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
}
