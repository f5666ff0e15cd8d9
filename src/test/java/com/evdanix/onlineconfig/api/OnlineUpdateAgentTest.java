package com.evdanix.onlineconfig.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.evdanix.onlineconfig.R;
import com.evdanix.onlineconfig.utils.ConfigStore;
import com.evdanix.onlineconfig.view.OverdueDialog;
import com.evdanix.onlineconfig.view.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.facade.UserInfoHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * The update check's rules on the cached answers of getVersion and getAppInternalInfo: a newer
 * version is offered by the VIP rule, and an expired beta build gets the expiry notice first.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineUpdateAgentTest {

    private Activity activity;
    private OnlineUpdateAgent agent;
    private ConfigStore store;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Constructor<OnlineUpdateAgent> constructor = OnlineUpdateAgent.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        agent = constructor.newInstance();
        Field field = OnlineUpdateAgent.class.getDeclaredField("cacheStore");
        field.setAccessible(true);
        store = (ConfigStore) field.get(agent);
        store.clear();
        // no user (an earlier test's may still be cached), and the server clock is the device's: ServerTimeSync keeps
        // an earlier test's offset against an elapsedRealtime that Robolectric restarts for every test
        LoginUserInfoHelper.getInstance().resetUserInfo();
        UserInfoHelper.clearUser();
        serverClock("synced", true);
        serverClock("serverOffset", 0L);
    }

    private static void serverClock(String name, Object value) throws Exception {
        Field field = ServerTimeSync.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void appVersion(String versionName) {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = versionName;
    }

    private void cachedVersion(String version, int vipState) {
        store.putString("appversion", "{\"id\":7,\"version\":\"" + version + "\",\"vipState\":" + vipState
                + ",\"coerce\":1,\"downloadUrl\":\"http://dl.example/app.apk\",\"content\":\"fixes@speed\"}");
    }

    @Test
    public void aNewerVersionIsOfferedAndTheSameOneIsNot() {
        appVersion("2.3.1");
        cachedVersion("2.3.10", 0);
        assertTrue(agent.createVersionDialog(activity) instanceof UpdateDialog);

        cachedVersion("2.3.1", 0);
        assertNull(agent.createVersionDialog(activity));
    }

    @Test
    public void aVersionForVipUsersIsNotOfferedToAUserWithoutVip() {
        appVersion("2.3.1");
        cachedVersion("2.4", 2);
        assertNull(agent.createVersionDialog(activity));

        cachedVersion("2.4", 1);
        assertTrue(agent.createVersionDialog(activity) instanceof UpdateDialog);
    }

    @Test
    public void anExpiredBetaBuildGetsTheExpiryNoticeBeforeAnUpdate() {
        appVersion("2.3.1Beta");
        cachedVersion("2.4", 0);
        store.putString("appinternal", "{\"curInternalInfo\":{\"id\":3,\"version\":\"2.3.1Beta\",\"expire\":"
                + (System.currentTimeMillis() - 60_000L) + "}}");

        Dialog dialog = agent.createUpdateDialog(activity);
        assertTrue(dialog instanceof OverdueDialog);
        dialog.show();
        // The expired notice can't be closed: no close button, and it is not cancelable.
        assertEquals(View.GONE, dialog.findViewById(R.id.online_overdue_close).getVisibility());

        appVersion("2.3.1");
        assertTrue(agent.createUpdateDialog(activity) instanceof UpdateDialog);
    }
}
