package com.evdanix.banji.ui.classaction.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.webview.NormalWebViewActivity;
import stubserver.StubServer;

/**
 * The older class module's class activities (job 8): a running activity is listed, and joining it is counted by
 * the server, remembered, and opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void joiningARunningActivityIsCountedAndOpensIt() throws Exception {
        ActionsActivity screen = Robolectric.buildActivity(ActionsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_class_actions);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(list);
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8101, detail.getIntExtra("activityId", 0));
        assertEquals(36, server.store().find("classActivities", "id", "8101").get("partakeNum").getAsInt());
        assertTrue(ResumeHelper.hasResumed(screen, 8101));
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
