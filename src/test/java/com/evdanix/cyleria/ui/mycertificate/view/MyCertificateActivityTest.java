/*
 * Tests the certificate screen against a local StubServer. Setup starts the server, initialises
 * SignatureUtils and Fresco, and stores a logged-in user through a LoginApi proxy. The test builds
 * the activity, runs the main looper until the list gets an adapter, then lays the list out so it
 * can read the first row's title. Teardown clears the stored user and stops the server.
 */
package com.evdanix.cyleria.ui.mycertificate.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.signature.SignatureUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * My certificates: the screen asks the server for the stored user's certificates and lists
 * each one by its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evdanix.cyleria.ui.mycertificate")
public class MyCertificateActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // The application starts Fresco; the manifest names no application yet.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // The proxy answers getUserId with 1001 and isLogin with true; every other method gets
        // false, 0, 0L or an empty string according to its return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), false);
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void listsTheStoredUsersCertificates() throws Exception {
        MyCertificateActivity activity = Robolectric.buildActivity(MyCertificateActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_myclass_certificate);
        // Up to 400 rounds, each running the main looper's due tasks over 20 ms and then sleeping
        // 25 ms of real time, which gives the request's background work time to finish; if the
        // adapter never appears, the next line fails on null.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at an exact 1080×1920 before getChildAt(0) can return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_certificate_name);
        assertEquals("Junior accountant course certificate", name.getText().toString());
    }
}
