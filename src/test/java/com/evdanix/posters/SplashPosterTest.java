/*
 * Starts SplashActivity with poster 1 in the StubServer's store edited into a start-up poster that
 * jumps to a web page, waits for PosterSplashFragment to show its picture, taps it and checks that
 * NormalWebViewActivity was started with the poster's link and title. Sticky EventBus events are
 * removed after each test, since sticky events kept on the default bus would otherwise be
 * delivered to subscribers in later tests.
 */
package com.evdanix.posters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evdanix.lorlevia.splash.SplashActivity;
import com.evdanix.lorlevia.utils.NormalWebViewActivity;
import com.evdanix.posters.ui.PosterSplashFragment;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.google.gson.JsonObject;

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
 * The splash poster: the start screen shows the server's start-up poster; a tap on a poster that
 * jumps into the app goes on to the next screen and hands the poster to the app's poster receiver, which
 * opens the poster's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPosterTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        // Poster 1 is edited before any screen starts; jumpParam carries the page's URL under
        // param as a JSON string, and title is what the page must receive.
        JsonObject poster = server.store().find("posters", "id", "1");
        poster.addProperty("type", 1);
        poster.addProperty("jumpType", 1);
        poster.addProperty("title", "Spring classes");
        poster.addProperty("jumpParam", "{\"param\":\"https://share.example/spring\"}");
    }

    @After
    public void stop() {
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aTappedPosterOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View picture = null;
        // Polls up to 400 rounds of a 25 ms sleep plus 20 ms of looper time, letting background
        // work finish and posted UI steps run, until the fragment's first child is visible.
        for (int i = 0; i < 400 && picture == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
                if (f instanceof PosterSplashFragment && f.getView() != null) {
                    View image = ((ViewGroup) f.getView()).getChildAt(0);
                    // A picture still hidden resets to null so the loop keeps waiting.
                    picture = image.getVisibility() == View.VISIBLE ? image : null;
                }
            }
        }
        assertNotNull("the start-up poster shows", picture);
        picture.performClick();
        // Runs what the click posted, including the step that opens the poster's page.
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = null;
        // Drains every started activity, since the splash screen also starts its next screen; the
        // last NormalWebViewActivity intent found is kept.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
                started = shadowOf(app).getNextStartedActivity()) {
            if (started.getComponent() != null
                    && started.getComponent().getClassName().equals(NormalWebViewActivity.class.getName())) {
                page = started;
            }
        }
        assertNotNull("the poster's page opens", page);
        assertEquals("https://share.example/spring", page.getStringExtra("url"));
        assertEquals("Spring classes", page.getStringExtra("title"));
    }
}
