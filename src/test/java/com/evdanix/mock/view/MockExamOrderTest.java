package com.evdanix.mock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.module_frame.mock.MockCallBack;
import com.evdanix.module_frame.mock.MockHelper;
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

import session.LoginApi;
import stubserver.StubServer;

/**
 * Job 6, mock exams: the mock_order link opens the open mock contest of the exam, which lists the contest's exam
 * from the server; signing up before the contest was shared opens the share dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamOrderTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1);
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
    public void theMockOrderLinkListsTheContestAndAsksForAShareBeforeSignUp() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.evdanix.lorlevia://mock_order")).putExtra("skuId", 1);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(MockExamOrderActivity.class.getName(), target.activityInfo.name);
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);

        MockExamOrderActivity activity = Robolectric.buildActivity(MockExamOrderActivity.class, link).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_open_mock_exam);
        View row = null;
        for (int i = 0; i < 400 && row == null; i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            row = list.getChildCount() > 0 ? list.getChildAt(0) : null;
        }
        assertNotNull("the contest's exams are listed", row);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Open mock exam", ((TextView) row.findViewById(R.id.tv_mock_title)).getText().toString());

        row.findViewById(R.id.tv_mock_qbank_btn).performClick();
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("checkToShare") == null; i++) {
            idle();
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("checkToShare") != null);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }
}
