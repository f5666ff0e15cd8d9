/*
 * Saves two resume sections through ResumeItemPresenter against a StubServer started for each
 * test, then reads the whole resume back through ResumeModel and checks that the saved fields
 * survive the round trip. The view records each hideWait message in waits, so the size of that
 * list tells how many save requests have ended. awaitWaits polls the main looper until that count
 * is reached, and readBack polls the same way for its own callback. start must run before any
 * request so that requests are signed and carry user 1001, and stop clears that user and shuts the
 * server down.
 */
package com.evdanix.recruit.ui.resume.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.facade.UserInfoHelper;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.model.ResumeModel;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import session.LoginApi;
import stubserver.StubServer;

/**
 * The resume as its edit screens join it: each section is saved through ResumeItemPresenter and its
 * model, then the resume screen's ResumeModel reads it back from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evdanix.recruit.ui.resume.presenter")
public class ResumeItemPresenterTest {

    private StubServer server;
    /**
     * Filled only by hideWait, in call order. Its size is the number of requests that have ended,
     * and its entries are the messages, which the test expects to be empty.
     */
    private final List<String> waits = new ArrayList<>();
    private final IResumeItemContract.View view = new IResumeItemContract.View() {
        @Override
        public void showWait(String msg) {
        }

        @Override
        public void hideWait(String msg) {
            waits.add(msg);
        }
    };

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // Logs in a proxy user. getUserId answers 1001 and isLogin answers true; any other method
        // gets false, 0 or 0L when its return type is boolean, int or long, and an empty string
        // otherwise. readBack asks for the same id 1001.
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

    /** Runs the main looper until the view has been told n times that a request ended. */
    private void awaitWaits(int n) throws InterruptedException {
        // Each round gives 20 ms of looper time and 25 ms of real sleep, up to 400 rounds (at
        // least 10 s of sleep). Callbacks posted from network threads need both the time to arrive
        // and a looper pass to run. The assert after the loop fails the test if the count was
        // never reached.
        for (int i = 0; i < 400 && waits.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(n, waits.size());
    }

    private ResumeDetailBean readBack() throws InterruptedException {
        // One-element arrays let the anonymous callback write results that the polling loop below
        // can read, since captured locals must stay effectively final.
        ResumeDetailBean[] got = new ResumeDetailBean[1];
        Object[] failed = new Object[1];
        new ResumeModel().getResumeInfo(1001, new MVPModelCallbacks<ResumeDetailBean>() {
            @Override
            public void onSuccess(ResumeDetailBean response) {
                got[0] = response;
            }

            @Override
            public void onError(Throwable e) {
                failed[0] = e;
            }

            @Override
            public void onException(BaseModel baseModel) {
                // A failure reported by the server is kept as its state info, so the assert
                // message below shows it.
                failed[0] = baseModel.getStateInfo();
            }
        });
        for (int i = 0; i < 400 && got[0] == null && failed[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        // String.valueOf turns a missing failure into "null". A timeout with neither callback
        // fired therefore shows that text, while an error shows its cause or state info.
        assertNotNull(String.valueOf(failed[0]), got[0]);
        return got[0];
    }

    @Test
    public void savedSectionsAreReadBackAsTheResume() throws Exception {
        ResumeInfoBean info = new ResumeInfoBean();
        info.setUsername("Lin Yue");
        info.setSex(2);
        info.setMobile("13800000001");
        info.setEmail("lin@mail.example");
        // The second constructor argument picks the section. awaitWaits(1) lets this save end
        // before the next one starts, so the two writes reach the server one after the other.
        new ResumeItemPresenter<ResumeInfoBean>(view, 1).saveDate(info);
        awaitWaits(1);
        ResumeEduExperienceBean edu = new ResumeEduExperienceBean();
        edu.setSchool("Finance College");
        edu.setProfession("Accounting");
        edu.setEdu(3);
        edu.setGraduDate(1719792000000L);
        new ResumeItemPresenter<ResumeEduExperienceBean>(view, 4).saveDate(edu);
        awaitWaits(2);
        assertEquals("", waits.get(0));
        assertEquals("", waits.get(1));

        // The resume is read through a different model than the one that saved it, so the checks
        // cover what the server stored rather than what a presenter kept.
        ResumeDetailBean resume = readBack();
        assertEquals("Lin Yue", resume.getResumeInfo().getUsername());
        assertEquals(2, resume.getResumeInfo().getSex());
        assertEquals("13800000001", resume.getResumeInfo().getMobile());
        assertEquals(1, resume.getResumeEduExperience().size());
        assertEquals("Finance College", resume.getResumeEduExperience().get(0).getSchool());
        // The graduation time is compared as the exact millisecond value, so it must go to the
        // server and back with no rounding.
        assertEquals(1719792000000L, resume.getResumeEduExperience().get(0).getGraduDate());
    }
}
