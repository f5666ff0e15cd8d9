/*
 * Checks which hosts ApiUrls returns for the environment held in AppInfoHolder. environment
 * installs an AppInfoApi through AppInfoHelper.initAppInfo in which only getEnvironment varies;
 * every other method returns a fixed value. AppInfoHolder.clear runs after each test so the next
 * one starts without app info. With no app info, the release hosts are returned and
 * isNonProduction is false.
 */
package com.evdanix.tool_core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdanix.frame_impl.api.AppInfoApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.facade.AppInfoHelper;
import frame.facade.AppInfoHolder;

/** The backend hosts follow the environment of the app info: release, test (127474) or rd (193010). */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    /**
     * Called more than once within a test to switch environments; the rd assertions show that the
     * later call's value is the one in effect.
     */
    private static void environment(final int env) {
        AppInfoHelper.initAppInfo(new AppInfoApi() {
            @Override public boolean isDebug() { return false; }
            @Override public String getChannel() { return ""; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getCustomJson() { return ""; }
            @Override public int getAppType() { return 1; }
            @Override public String getVersionName() { return "1.0"; }
            @Override public int getVersionCode() { return 1; }
            @Override public String getAppShareName() { return ""; }
            @Override public int getAppShareIconRes() { return 0; }
            @Override public int getEnvironment() { return env; }
        }, true);
    }

    @After
    public void tearDown() {
        AppInfoHolder.clear();
    }

    @Test
    public void withoutAppInfoTheReleaseHostsAreUsed() {
        // Cleared explicitly so that this check does not depend on which test ran before it.
        AppInfoHolder.clear();
        assertEquals("https://ketang.api.learnsite.example/", ApiUrls.getKetangApiUrl());
        assertEquals("http://zhaopin.learnsite.example/", ApiUrls.getZhaopinUrl());
        assertFalse(ApiUrls.isNonProduction());
    }

    @Test
    public void testAndRdEnvironmentsUseTheirHosts() {
        environment(ApiUrls.ENV_TEST);
        assertEquals("http://ketang.api.test.learnsite.example/", ApiUrls.getKetangApiUrl());
        // The community host in the test environment ends in app/.
        assertEquals("http://community.test.learnsite.example/app/", ApiUrls.getBangAppUrl());
        assertTrue(ApiUrls.isNonProduction());
        environment(ApiUrls.ENV_RDTEST);
        // ENV_RDTEST moves the same ketang host to its rd address, and the build still counts as
        // non-production.
        assertEquals("http://ketang.api.rd.learnsite.example/", ApiUrls.getKetangApiUrl());
        assertTrue(ApiUrls.isNonProduction());
    }

    @Test
    public void theAlwaysReleaseHostIgnoresTheEnvironment() {
        environment(ApiUrls.ENV_TEST);
        // getKetangUrl returns the release host even under ENV_TEST, unlike getKetangApiUrl.
        assertEquals("https://ketang.api.learnsite.example/", ApiUrls.getKetangUrl());
    }
}
