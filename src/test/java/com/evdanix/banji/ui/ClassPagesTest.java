/*
 * Opens the class module's activities, homework and web pages under Robolectric, backed by a test
 * server and by local databases seeded in start: user 1003, VIP class 301 with sku 4, and no kept
 * lessons for class 301. Most steps load asynchronously, so waitFor idles the main looper and
 * sleeps in a loop until a condition holds. layOut measures a list at 1080 by 1920 so that its
 * rows exist before they are clicked or searched. stop and the third test's finally block remove
 * what the tests stored, because the databases outlive each test's Application.
 */
package com.evdanix.banji.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.classaction.view.ActionsActivity;
import com.evdanix.banji.ui.work.view.WorkActivity;
import com.evdanix.banji.ui.work.view.WorkFragment;
import com.evdanix.cyleria.dao.CourseBeanDao;
import com.evdanix.cyleria.dialog.WorkReportDialog;
import com.evdanix.cyleria.hepler.DBHelper;
import com.evdanix.cyleria.ui.home.ClassListNewFragmentTest;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import duia.lorlevia.core.dialog.WorkSeeAnswerDialog;
import duia.lorlevia.core.dao.LessonDao;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.core.webview.NormalWebViewActivity;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import session.LoginApi;
import stubserver.StubServer;

/**
 * The older class module's class pages. Class activities: a running activity is listed, and joining it is
 * counted by the server, remembered, and opens its detail page. Homework: the class's lessons are listed with the
 * user's paper of each; a handed-in paper is charted and opens its answers; offline the lessons kept are listed. The
 * class tab's homework page (the cyleria module): a handed-in homework opens its report.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassPagesTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        // Fresco may already be initialized by an earlier test in the same process, and it is set
        // up only once.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1003);
        // User 1003 is the logged-in user of the older module's pages; the cyleria test logs in
        // its own user through UserInfoHelper.
        LoginUserInfoHelper.getInstance().setUserInfo(user);
        VipClassEntity vipClass = new VipClassEntity();
        vipClass.setId(301L);
        vipClass.setSkuId(4);
        // Class 301, the class the homework intents open, stored with sku 4.
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().insertOrReplace(vipClass);
        // the homework lists the class's kept lessons first: none kept, the lessons it lists are the server's
        LessonDao lessons = DatabaseHelper.getInstance().getDaoSession().getLessonDao();
        lessons.deleteInTx(lessons.queryBuilder().where(LessonDao.Properties.ClassId.eq(301)).list());
    }

    @After
    public void stop() {
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        // the store outlives the test's Application: the class page's test reads class 301 from the server's answer
        DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().deleteByKey(301L);
        server.stop();
    }

    @Test
    public void joiningARunningActivityIsCountedAndOpensIt() throws Exception {
        ActionsActivity screen = Robolectric.buildActivity(ActionsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rlv_class_actions);
        // The list's single row is the running activity the server returns.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Rows only become children after a layout; without it, getChildAt(0) would be null.
        layOut(list);
        list.getChildAt(0).performClick();
        // The click's effects arrive asynchronously, so this waits until a screen has been
        // started.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8101, detail.getIntExtra("activityId", 0));
        // The server's stored participant count for activity 8101 reads 36 after the join.
        assertEquals(36, server.store().find("classActivities", "id", "8101").get("partakeNum").getAsInt());
        // The join is also remembered locally under the activity id.
        assertTrue(ResumeHelper.hasResumed(screen, 8101));
    }

    @Test
    public void aHandedInPaperIsChartedAndOpensItsAnswersAndOfflineTheStoredLessonsAreListed() throws Exception {
        WorkActivity screen = Robolectric.buildActivity(WorkActivity.class, openWork()).setup().get();
        ViewGroup list = screen.findViewById(R.id.elv_work);
        // Waits for the row of a handed-in paper, whose state text shows its correct rate of 90%.
        waitFor(() -> rowOf(list, "正确率90%") != null);

        // The no-marks hint stays hidden once a charted paper is in the list.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_marks).getVisibility());
        rowOf(list, "正确率90%").performClick();
        // Runs the queued main-thread work, so the answers dialog is committed before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The homework list lives in the activity's first fragment, and the answers dialog is
        // added among that fragment's child fragments.
        WorkFragment page = (WorkFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkSeeAnswerDialog).findFirst().orElse(null));

        screen.finish();
        // Changes the server's chapter list and drops the network before the page is opened again;
        // offline, the page must show the no-homework row.
        server.store().list("classChapters").remove(0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        WorkActivity offline = Robolectric.buildActivity(WorkActivity.class, openWork()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(rowOf(offline.findViewById(R.id.elv_work), "暂无作业"));
    }

    /**
     * The class tab's class 301 (the cyleria module) → its course home's 作业: the first lesson's homework, handed in
     * (hw8101: 3 of its paper's 4 questions right), reads 75% and its ring opens the homework's report dialog with
     * those counts.
     */
    @Test
    public void aFinishedHomeworkOfTheClassTabsClassOpensItsReportWithTheCounts() throws Exception {
        // Logs in through a proxied LoginApi: user 1001, student 5001, logged in; any other method
        // returns false, 0 or 0L for those return types and an empty string otherwise.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return 1001L;
                        case "getStudentId": return 5001L;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), false);
        try {
            // ClassListNewFragmentTest's helper opens the homework page of the class tab's class
            // 301.
            com.evdanix.cyleria.ui_new.course.view.work.WorkActivity work = ClassListNewFragmentTest.openHomework();
            // The progress text has a newline between the label and 75%, which comes from 3 of 4
            // questions right.
            waitFor(() -> "正确率\n75%".contentEquals(((TextView) ClassListNewFragmentTest.firstLesson(work)
                    .findViewById(com.evdanix.cyleria.R.id.tv_progress)).getText()));
            ClassListNewFragmentTest.firstLesson(work).findViewById(com.evdanix.cyleria.R.id.rl_wave).performClick();
            waitFor(() -> work.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WorkReportDialog));
            View report = work.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof WorkReportDialog).findFirst().get().requireView();
            // 75 is 3 right out of 4 as a percentage: 3 * 100 / 4.
            assertEquals("75", text(report, com.evdanix.cyleria.R.id.work_report_item_right_num));
            assertEquals("共4道试题，答对", text(report, com.evdanix.cyleria.R.id.work_report_item_total_topic));
            assertEquals("3", text(report, com.evdanix.cyleria.R.id.work_report_item_total_right));
        } finally {
            // Logs both helpers out whether or not the checks passed, so later tests start logged
            // out.
            UserInfoHelper.clearUser();
            TormeVelFrameHelper.appLoginOut();
            // the page kept the class's lessons with their homework: the next test's class pages show the server's
            DBHelper.getInstance().getDaoSession().getCourseBeanDao().queryBuilder()
                    .where(CourseBeanDao.Properties.ClassId.eq(301)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /** On a class activity's page, a link whose JSON carries only an order id opens in the page. */
    @Test
    public void anActivityPagesLinkWithOnlyAnOrderIdOpensInThePage() throws Exception {
        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NormalWebViewActivity.class)
                        .putExtra("url", IntentUtils.getActivityDetailUrl(8101)).putExtra("activityId", 8101))
                .setup().get();
        WebView web = webViewOf(page.getWindow().getDecorView());
        // The info parameter is URL-encoded JSON carrying only an order id.
        String link = "https://share.example/wap/order/detail?info=%7B%22orderId%22%3A%2288%22%7D";
        Uri uri = Uri.parse(link);
        // Calls the page's WebViewClient as the WebView would for a main-frame, user-started GET
        // of the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });

        // The link must load in the same WebView, and the page must stay open instead of closing.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }

    /**
     * Depth-first search for the first WebView under the view; returns null if there is none.
     */
    private static WebView webViewOf(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = webViewOf(((ViewGroup) view).getChildAt(i));
                if (web != null) {
                    return web;
                }
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The older module's homework page for class 301 and schedule 1.
     */
    private static Intent openWork() {
        return new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class)
                .putExtra("classId", 301).putExtra("ClassScheduleId", 1);
    }

    /** The row showing this paper state, once the list is laid out. */
    private static View rowOf(ViewGroup list, String state) {
        // The list is laid out on every call, since its rows may have changed since the last one.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_paper_state);
            // Rows without a paper-state view are passed over.
            if (text != null && state.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void layOut(View list) {
        // An exact 1080 by 1920 size gives the list room to create its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds, each giving the looper 20 ms of its time and then sleeping 25 ms of
        // real time so background work can finish; that is about 10 s in all, after which the
        // condition is asserted once more.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
