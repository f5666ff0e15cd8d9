package com.example.duia_customerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evdanix.signature.SignatureUtils;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The robot customer service (job 20): a consult entry of the app opens the chat screen, which shows the
 * stand-in server's greeting and options for the entry; a tapped option is answered with its stored reply.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until a view showing text is in the list (the robot answers after its typing delays). */
    private static TextView await(View root, String text) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return (TextView) found.get(0);
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void theConsultEntryOpensTheChatAndATappedOptionGetsItsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomerService.init(1, new CustomerService.JumCallBack() {
            @Override
            public void login(Bundle bundle) {
            }

            @Override
            public void jumH5(Context context, String url) {
            }

            @Override
            public void jumMiniProgram(Context context, String path, int eventNumber) {
            }

            @Override
            public void jumStudyMiniProgram(Context context, String path, String miniName) {
            }
        });
        CustomerService.startCustomerServiceActivity(app, 1020, "c_mine", "mine_index", "Junior accountant");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), started.getComponent().getClassName());

        CustomerServiceActivity chat = Robolectric.buildActivity(CustomerServiceActivity.class, started).setup().get();
        assertEquals("Junior accountant", ((TextView) chat.findViewById(R.id.customerservice_title)).getText().toString());
        View list = chat.findViewById(R.id.customerservice_list);
        assertNotNull(await(list, "Hello, what would you like to know?"));
        TextView option = await(list, "Exam dates");
        assertNotNull(option);
        ((View) option.getParent()).performClick();
        assertNotNull(await(list, "When is the exam?"));
        assertNotNull(await(list, "The exam is held in May; registration opens in March."));
    }
}
