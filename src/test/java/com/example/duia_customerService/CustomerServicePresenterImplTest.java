package com.example.duia_customerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evdanix.signature.SignatureUtils;
import com.example.duia_customerService.events.ChatEvent;
import com.example.duia_customerService.model.ChatInfo;
import com.example.duia_customerService.model.Options;

import io.reactivex.disposables.CompositeDisposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The robot customer service (job 20): a consult entry of the app starts the chat screen with its entry number,
 * place and title; the screen's presenter fetches the entry's chat from the stand-in server and shows its greeting
 * and options, and a chosen option is answered with its stored reply.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServicePresenterImplTest {

    private StubServer server;
    private final List<ChatInfo<Object>> shown = new ArrayList<>();

    private final CustomerServiceContract.View screen = new CustomerServiceContract.View() {
        @Override
        public Context getContent() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showData(ChatInfo<Object> chatInfo) {
            shown.add(chatInfo);
        }

        @Override
        public void login(ChatEvent event) {
        }
    };

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until n messages are shown (the robot answers after its typing delays). */
    private void awaitShown(int n) throws InterruptedException {
        for (int i = 0; i < 400 && shown.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertTrue("shown " + shown.size(), shown.size() >= n);
    }

    @Test
    public void theConsultEntryOpensTheChatAndAChosenOptionGetsItsAnswer() throws Exception {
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

        CustomerServicePresenterImpl<CustomerServiceContract.View> presenter =
                new CustomerServicePresenterImpl<>(new CompositeDisposable());
        presenter.onAttach(screen);
        presenter.analysisBundle(started);
        assertEquals("Junior accountant", presenter.getTitle());
        presenter.getChat(presenter.getEntNumber());
        awaitShown(2);
        assertEquals(0, shown.get(0).getType());
        assertEquals("Hello, what would you like to know?", shown.get(0).getDada());
        assertEquals(11, shown.get(1).getType());
        @SuppressWarnings("unchecked")
        Options examDates = ((List<Options>) shown.get(1).getDada()).get(0);
        assertEquals("Exam dates", examDates.getOption().getTitle());

        presenter.pubShowDialogue().onNext(new ChatEvent(examDates.getDialogue(), examDates.getOption().getUserMsg(),
                examDates.getId(), 1));
        awaitShown(4);
        assertEquals(1, shown.get(2).getType());
        assertEquals("When is the exam?", shown.get(2).getDada());
        assertEquals("The exam is held in May; registration opens in March.", shown.get(3).getDada());
        presenter.onDetach();
    }
}
