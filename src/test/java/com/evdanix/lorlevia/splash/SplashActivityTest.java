package com.evdanix.lorlevia.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.home.HomeSkuChoiceTest;
import com.evdanix.privacyguide.PrivacyGuide;

import duia.lorlevia.login.core.view.PrivacyGuideDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The program's start as a phone runs it: the manifest's Application, its launcher screen, the
 * privacy consent the first start asks for, then the guide for a user who is not logged in and has
 * picked no subject yet.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // the consent lives in a preferences cache that other tests' consent outlives: a first start has none
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(false);
        // the Application set up the privacy guide before this ran, with that consent: set it up again without
        PrivacyGuide.getInstance().initialize(RuntimeEnvironment.getApplication());
        // nor is anyone signed in or an exam chosen
        HomeSkuChoiceTest.signOut();
        HomeSkuChoiceTest.chooseNoExam();
    }

    @After
    public void stop() {
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        // the consent given here
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(false);
    }

    @Test
    public void theLauncherAsksForConsentAndThenOpensTheGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DuiaApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = (AlertDialog) consentDialog(splash.getSupportFragmentManager().getFragments()).getDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the splash's poster (from the server) counts down, then the next screen starts
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().startsWith("com.evdanix.lorlevia.")) {
                next = started;
            }
        }
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(GuideActivity.class, next).setup();
    }

    private static PrivacyGuideDialog consentDialog(java.util.List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof PrivacyGuideDialog) {
                return (PrivacyGuideDialog) fragment;
            }
            PrivacyGuideDialog inner = consentDialog(fragment.getChildFragmentManager().getFragments());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
