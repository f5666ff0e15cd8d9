/*
 * Exercises PrivacyGuide with a test Launcher activity registered in Robolectric's package manager
 * as this package's only MAIN/LAUNCHER entry, and a CountingInitCaller that records how often the
 * set-up runs. Each test sets the consent flag, calls startGuide() to hand the guide the
 * application and the counting initializer, then builds activities and checks which are finished,
 * which activity was started next, and how many set-ups ran.
 */
package com.evdanix.privacyguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.evdanix.privacyguide.initcaller.InitCallback;
import com.evdanix.privacyguide.initcaller.PrivacyInitializer;
import com.evdanix.privacyguide.initializer.InitializerBuilder;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy guide: until the user agrees, screens other than the launcher, a policy page or one
 * the guide let through are sent to the launcher, and the SDK set-up waits; agreeing in the consent
 * dialog runs the set-up once and tells the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyGuideTest {

    /** The launcher of these tests (the app's splash screen plays this part). */
    public static class Launcher extends FragmentActivity implements PrivacyGuideCallback {
        /**
         * Set by onAccepted, which the guide calls once the user agrees or consent is already
         * stored.
         */
        boolean accepted;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The app theme is set before super.onCreate, since the androidx AlertDialog shown on
            // this activity needs an AppCompat theme.
            setTheme(com.evdanix.lorlevia.R.style.LorleVia);
            super.onCreate(savedInstanceState);
        }

        @Override
        public boolean isAccepted() {
            return accepted;
        }

        @Override
        public void onAccepted() {
            accepted = true;
        }
    }

    /**
     * A plain screen with no part in the guide, used to see whether it is sent to the launcher.
     */
    public static class OtherScreen extends Activity {
    }

    /**
     * Counts init calls; setInitCallback does nothing, so no callback is ever invoked.
     */
    private static class CountingInitCaller implements PrivacyInitializer {
        int inits;

        @Override
        public void setInitCallback(@NotNull InitCallback initCallback) {
        }

        @Override
        public void init(@NotNull Application application) {
            inits++;
        }
    }

    private Application app;
    private CountingInitCaller initCaller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The test's launcher stands in for the manifest's, whatever that is.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcherIntent().setPackage(app.getPackageName()), 0)) {
            shadowOf(app.getPackageManager()).removeActivity(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        ComponentName launcher = new ComponentName(app, Launcher.class);
        // Registers Launcher with a MAIN/LAUNCHER filter so the guide's redirect resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        initCaller = new CountingInitCaller();
    }

    private void startGuide() {
        // Builds the initializer around the counting caller; with consent already stored this runs
        // init at once.
        PrivacyGuide.getInstance().initializeWith(app, new InitializerBuilder().setInitCaller(initCaller).build());
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void beforeConsentAnotherScreenIsSentToTheLauncherUnlessTheGuideLetItThrough() {
        SharedPrefsHelper.setPrivateGuide489(false);
        startGuide();

        // create() alone is enough: the screen is finished and the launcher started as it is
        // created.
        Activity other = Robolectric.buildActivity(OtherScreen.class).create().get();
        assertTrue(other.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), next.getComponent().getClassName());

        Intent passed = new Intent(app, OtherScreen.class);
        // markPassed tags the intent so the guide lets this screen open without consent.
        PrivacyGuide.markPassed(passed);
        assertFalse(Robolectric.buildActivity(OtherScreen.class, passed).create().get().isFinishing());
        // The launcher itself is not finished, and no set-up ran before consent, so inits stays 0.
        assertFalse(Robolectric.buildActivity(Launcher.class, launcherIntent()).create().get().isFinishing());
        assertEquals(0, initCaller.inits);
    }

    @Test
    public void agreeingInTheConsentDialogRunsTheSetUpOnceAndTellsTheScreen() {
        SharedPrefsHelper.setPrivateGuide489(false);
        startGuide();
        Launcher splash = Robolectric.buildActivity(Launcher.class, launcherIntent()).setup().get();

        // show opens the consent dialog on the launcher; the looper is idled so the dialog is
        // shown before it is read.
        PrivacyGuide.getInstance().show(splash);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertEquals(0, initCaller.inits);

        // Pressing the positive button stores consent, runs init once and calls onAccepted.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SharedPrefsHelper.isPrivateGuide489());
        assertEquals(1, initCaller.inits);
        assertTrue(splash.accepted);
        // Once agreed, other screens open as they are.
        assertFalse(Robolectric.buildActivity(OtherScreen.class).create().get().isFinishing());
    }

    @Test
    public void afterConsentTheSetUpRunsAtOnceAndTheScreenIsToldWithoutADialog() {
        SharedPrefsHelper.setPrivateGuide489(true);
        startGuide();
        // Consent already stored makes initializeWith run the set-up immediately.
        assertEquals(1, initCaller.inits);

        Launcher splash = Robolectric.buildActivity(Launcher.class, launcherIntent()).setup().get();
        // show finds consent stored, so it calls onAccepted directly with no dialog and no second
        // init.
        PrivacyGuide.getInstance().show(splash);
        assertTrue(splash.accepted);
        assertEquals(1, initCaller.inits);
    }
}
