package com.evdanix.mock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.mock.adapter.ExamListAdapter;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.model.MockExamModelImpl;
import com.evdanix.module_frame.mock.MockCallBack;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.LoginApi;
import stubserver.StubServer;

/**
 * Job 6, mock exams: after the user signed up for an exam of the contest, the mock_exam link opens the mock exam
 * list, which lists that exam (and not the other one of the contest).
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamListTest {

    private StubServer server;
    private String outcome;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // the application starts Fresco; the manifest names no application yet
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1);
        // the app's side of the mock module: no goods link, poster position 0, no share dialog
        MockHelper.getInstance().setMockCallBack((MockCallBack) Proxy.newProxyInstance(MockCallBack.class.getClassLoader(),
                new Class<?>[]{MockCallBack.class}, (p, m, a) -> defaultOf(m.getReturnType())));
    }

    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        MockHelper.getInstance().setMockCallBack(null);
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void theMockExamLinkListsTheExamSignedUpFor() throws Exception {
        new MockExamModelImpl().appointMockExam(51, 511, 0, new MVPModelCallbacks<Object>() {
            @Override
            public void onSuccess(Object o) {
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
        });
        for (int i = 0; i < 400 && outcome == null; i++) {
            idle();
        }
        assertEquals("success", outcome);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.evdanix.lorlevia://mock_exam"))
                .putExtra("skuId", 1).putExtra("mockType", 1);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(MockExamActivity.class.getName(), target.activityInfo.name);
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);

        MockExamActivity activity = Robolectric.buildActivity(MockExamActivity.class, link).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_mock_exam);
        List<Integer> listed = new ArrayList<>();
        for (int i = 0; i < 400 && listed.isEmpty(); i++) {
            idle();
            for (ClassMockExamsBean exam : ((ExamListAdapter) list.getAdapter()).getList()) {
                if (exam != null && exam.getAdDate() == null) {
                    listed.add(exam.getId());
                }
            }
        }
        assertEquals(List.of(511), listed);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }
}
