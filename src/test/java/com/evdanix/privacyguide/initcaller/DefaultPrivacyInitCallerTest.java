package com.evdanix.privacyguide.initcaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evdanix.privacyguide.annotation.InitMethod;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The init caller the privacy guide runs after consent: the application's InitMethod methods. */
@RunWith(RobolectricTestRunner.class)
public class DefaultPrivacyInitCallerTest {

    public static class InitApp extends Application {
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch asyncDone = new CountDownLatch(1);
        volatile Thread asyncThread;

        @InitMethod(priority = 1)
        public void low() {
            calls.add("low");
        }

        @InitMethod(priority = 5)
        public void high() {
            calls.add("high");
        }

        @InitMethod(priority = 3)
        public void failing() {
            calls.add("failing");
            throw new IllegalStateException("no SDK key");
        }

        @InitMethod(isAsync = true)
        public void background() {
            asyncThread = Thread.currentThread();
            asyncDone.countDown();
        }

        public void notAnInit() {
            calls.add("notAnInit");
        }
    }

    @Test
    public void theInitMethodsRunOnceByPriorityAndAFailureIsReported() throws Exception {
        InitApp app = new InitApp();
        final List<String> failed = new ArrayList<>();
        final List<String> succeeded = new ArrayList<>();
        DefaultPrivacyInitCaller caller = new DefaultPrivacyInitCaller();
        caller.setInitCallback(new InitCallback() {
            @Override
            public void onSuccess(@NotNull String msg) {
                succeeded.add(msg);
            }

            @Override
            public void onFailure(@NotNull String msg, @NotNull Exception exception) {
                failed.add(msg);
            }
        });

        caller.init(app);
        caller.init(app);

        assertTrue(app.asyncDone.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), app.asyncThread);
        assertEquals(Arrays.asList("high", "failing", "low"), app.calls);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("failing"), failed);
        assertTrue(succeeded.containsAll(Arrays.asList("high", "low")));
    }
}
