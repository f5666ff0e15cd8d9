package com.evdanix.cyleria.ui_new.report.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.course.CourseLearnReportView;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Learning report (job 7): the course page's presenter loads the user's report of the running class from the
 * server and the report screen, started with the extras the course page passes, shows the study hours, the class's
 * and the user's progress, a legend row for each two kinds of study, and the user's place in the class.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnReportActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // Set over any login helper an earlier test left behind.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void showsTheServersReportOfTheRunningClass() throws Exception {
        ClassListBean classBean = ServiceGenerator.getService(TormeVelApi.class).getClassList(1001, false)
                .blockingFirst().getResInfo().getClassList().get(0);
        ClassLearnReportBean[] report = new ClassLearnReportBean[1];
        new CoursePresenter(new CourseLearnReportView() {
            @Override
            public void showLearnReport(ClassLearnReportBean bean) {
                report[0] = bean;
            }

            @Override
            public void openLearnReport() {
            }
        }).loadLearnReport(classBean.getClassId(), classBean.getSkuId(), classBean.getBaseScheduleUuid(),
                (long) classBean.getClassScheduleId());
        waitFor(() -> report[0] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnReportActivity.class);
        intent.putExtra("classBean", classBean);
        intent.putExtra("learnReportBean", report[0]);
        LearnReportActivity activity = Robolectric.buildActivity(LearnReportActivity.class, intent).setup().get();

        assertEquals("24.25", ((TextView) activity.findViewById(R.id.ai_report_tv_totaltime)).getText().toString());
        assertEquals("48", ((TextView) activity.findViewById(R.id.ai_report_tv_bjp)).getText().toString());
        assertEquals("35", ((TextView) activity.findViewById(R.id.ai_report_tv_wxp)).getText().toString());
        RecyclerView legend = activity.findViewById(R.id.rlv_num_info);
        assertNotNull(legend.getAdapter());
        assertEquals(4, legend.getAdapter().getItemCount());
        TextView place = activity.findViewById(R.id.ai_report_tv_ranknum);
        waitFor(() -> "2".contentEquals(place.getText()));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
