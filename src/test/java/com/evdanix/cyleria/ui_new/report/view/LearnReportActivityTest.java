package com.evdanix.cyleria.ui_new.report.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ClassLearnHWorkBean;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.entity.ClassLearnTkuBean;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.course.CourseLearnReportView;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
import tormevel.ui.LearnListAdapter;
import session.LoginApi;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Learning report: the course page's presenter loads the user's report of the running class from the
 * server and the report screen, started with the extras the course page passes, shows the study hours, the class's
 * and the user's progress, a legend row for each two kinds of study, and the user's place in the class; its record
 * tabs list the user's homework in the class and papers in the class's sku.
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
        LearnReportActivity activity = openReport();

        assertEquals("24.3", ((TextView) activity.findViewById(R.id.ai_report_tv_totaltime)).getText().toString());
        assertEquals("48", ((TextView) activity.findViewById(R.id.ai_report_tv_bjp)).getText().toString());
        assertEquals("35", ((TextView) activity.findViewById(R.id.ai_report_tv_wxp)).getText().toString());
        RecyclerView legend = activity.findViewById(R.id.rlv_num_info);
        assertNotNull(legend.getAdapter());
        assertEquals(4, legend.getAdapter().getItemCount());
        TextView place = activity.findViewById(R.id.ai_report_tv_ranknum);
        waitFor(() -> "2".contentEquals(place.getText()));
    }

    /** The homework tab lists the user's homework in the class, the AI homework with it, newest first. */
    @Test
    public void homeworkTabListsTheUsersHomeworkInTheClass() throws Exception {
        LearnListAdapter list = tab(openReport(), 1);
        assertEquals(2, list.getItems().size());
        assertEquals("AI homework: double entry", ((ClassLearnHWorkBean) list.getItems().get(0)).getCourseName());
        assertEquals(true, ((ClassLearnHWorkBean) list.getItems().get(0)).isAItype());
        assertEquals("Lesson 1 homework: the accounting equation",
                ((ClassLearnHWorkBean) list.getItems().get(1)).getCourseName());
    }

    /** The question-bank tab lists the user's papers in the class's sku, newest first, each with its result. */
    @Test
    public void questionBankTabListsTheUsersPapersInTheClassSku() throws Exception {
        LearnListAdapter list = tab(openReport(), 3);
        assertEquals(3, list.getItems().size());
        assertEquals("tp2", ((ClassLearnTkuBean) list.getItems().get(0)).getDoUserPaperId());
        assertEquals("tp3", ((ClassLearnTkuBean) list.getItems().get(1)).getDoUserPaperId());
        assertEquals("tp1", ((ClassLearnTkuBean) list.getItems().get(2)).getDoUserPaperId());
        assertEquals("得分 50分", list.getScoreText((ClassLearnTkuBean) list.getItems().get(0)));
    }

    /** A finished mock contest whose score is a whole number ending in 0 is listed with that score. */
    @Test
    public void aMockContestScoredNinetyIsListedWithItsScore() throws Exception {
        JsonObject contest = new JsonObject();
        contest.addProperty("userId", 1001);
        contest.addProperty("skuId", 1);
        contest.addProperty("subId", 1);
        contest.addProperty("paperType", 9);
        contest.addProperty("paperName", "Accounting basics: mock contest");
        contest.addProperty("mockName", "Spring mock contest");
        contest.addProperty("doStatus", 100);
        contest.addProperty("userScore", "90");
        contest.addProperty("doUserPaperId", "tp4");
        contest.addProperty("doTitleTime", "2026-12-20 10:00:00");
        server.store().list("tikuRecords").add(contest);

        LearnReportActivity activity = openReport();
        LearnListAdapter list = tab(activity, 3);
        assertEquals("tp4", ((ClassLearnTkuBean) list.getItems().get(0)).getDoUserPaperId());
        RecyclerView rows = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearnReportFragment && ((LearnReportFragment) f).adapter == list) {
                rows = ((LearnReportFragment) f).recyclerView;
            }
        }
        RecyclerView shown = rows;
        waitFor(() -> shown.findViewHolderForAdapterPosition(0) != null);
        assertEquals("得分90分", ((TextView) shown.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ai_view_qbank_state)).getText().toString());
    }

    /** A further page of the question-bank tab that comes back with no list ends its paging: all is loaded. */
    @Test
    public void aFurtherPageWithNoListShowsAllLoaded() throws Exception {
        LearnReportActivity activity = openReport();
        LearnListAdapter list = tab(activity, 3);
        LearnReportFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LearnReportFragment && ((LearnReportFragment) f).adapter == list) {
                page = (LearnReportFragment) f;
            }
        }
        server.on("tiku/recordOfDoing", (p, st) -> Store.ok((JsonElement) null));
        page.presenter.loadData(3, page.requireArguments().<ClassListBean>getParcelable("classBean"), true);
        TextView footer = (TextView) page.footerView.getChildAt(1);
        waitFor(() -> "没有更多数据了".contentEquals(footer.getText()));
        assertEquals(3, list.getItems().size());
    }

    /** The report screen as the course page opens it, with the report the course page's presenter loaded. */
    private LearnReportActivity openReport() throws Exception {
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
        return Robolectric.buildActivity(LearnReportActivity.class, intent).setup().get();
    }

    /** The record tab at the given place, chosen in the screen's pager, once its list has come. */
    private static LearnListAdapter tab(LearnReportActivity activity, int index) throws Exception {
        ViewPager pager = activity.findViewById(R.id.ai_report_moretab_viewPager);
        pager.setCurrentItem(index, false);
        LearnReportFragment[] page = new LearnReportFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LearnReportFragment && f.requireArguments().getInt("index") == index
                        && ((LearnReportFragment) f).adapter.getItems().size() > 0) {
                    page[0] = (LearnReportFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0].adapter;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
