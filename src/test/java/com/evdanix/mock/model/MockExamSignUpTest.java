package com.evdanix.mock.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.facade.UserInfoHelper;
import com.evdanix.mock.entity.ClassMockExam;
import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.LoginApi;
import stubserver.StubServer;

/**
 * Job 6, mock exams: the contest's model signs the user up for one of its exams at the server stand-in, and the
 * contest read back lists that exam as signed up (and the other one not).
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamSignUpTest {

    private StubServer server;
    private Object result;
    private String outcome;

    private final MVPModelCallbacks<Object> callback = new MVPModelCallbacks<Object>() {
        @Override
        public void onSuccess(Object o) {
            result = o;
            outcome = "success";
        }

        @Override
        public void onError(Throwable e) {
            outcome = "error " + e;
        }

        @Override
        public void onException(BaseModel baseModel) {
            outcome = "refused " + baseModel.getStateInfo();
        }
    };

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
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

    /** Runs the main looper until the model has called back; the answer's body, after a success. */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 400 && outcome == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals("success", outcome);
        Object r = result;
        result = null;
        outcome = null;
        return r;
    }

    @Test
    public void anExamSignedUpForIsListedAsSignedUp() throws Exception {
        MockExamModelImpl model = new MockExamModelImpl();
        model.appointMockExam(51, 511, 0, callback);
        await();

        model.getOpenMockExamById2(51, callback);
        Object read = await();
        assertNotNull(read);
        OpenMockExamBean contest = (OpenMockExamBean) read;
        assertEquals(1, contest.getIsAppointment());
        ClassMockExam first = contest.getClassMockExams().get(0);
        assertEquals(511, first.getId());
        assertEquals(1, first.getIsAppointment());
        assertEquals(1, first.getAppointmentNum());
        assertEquals(0, contest.getClassMockExams().get(1).getIsAppointment());
    }
}
