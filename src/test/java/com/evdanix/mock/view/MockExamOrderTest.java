/*
 * Robolectric tests of the mock-exam screens against a StubServer whose store the tests both read
 * and change. start() starts the server, sets up Fresco and request signing, saves a proxy login
 * for user 1001, picks sku 1, installs the mock callback, keeps the current pay callback and
 * installs a fake WeChat package; stop() reverses these steps. Tests reach the screens through the
 * mock_order scheme link, click rows and buttons, and use await() to poll the main looper until a
 * view, intent or store record appears. Started intents come from the shadow application and are
 * rebuilt with Robolectric to follow the flow into reports, rankings and history.
 */
package com.evdanix.mock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.AppMockCallBack;
import com.evdanix.lorlevia.application.AppPayCallBack;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.library.share.selfshare.ShareActivity;
import com.evdanix.mock.adapter.ExamListAdapter;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.presenter.MockExamPresenter;
import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.qbank.bean.answer.SubmitEntity;
import com.evdanix.qbank.net.QbankBaseService;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.evdanix.qbank.ui.report.QbankMockRankActivity;
import com.evdanix.qbank.ui.report.QbankModelTestActivity;
import com.evdanix.qbank.utils.ShadowAppContextHolder;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import pay.clientZfb.paypost.creater.CallBack;
import pay.clientZfb.paypost.creater.PayCreater;
import session.LoginApi;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Mock exams: the mock_order link opens the open mock contest of the exam; signing up before the contest was
 * shared asks for a share to WeChat first; once shared, the user signs up, and the mock history lists that exam.
 * The user's paper of an exam signed up for, handed in after its report time, opens its report and the ranking
 * from the list, and its report from the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppContextHolder.class)
public class MockExamOrderTest {

    /** The certificate the WeChat SDK checks the installed WeChat app against (public). */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b30090603550406130238363112301006035504081309477561"
            + "6e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d"
            + "69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754"
            + "656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111"
            + "300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d6974656431"
            + "3a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e6365"
            + "6e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa2"
            + "41be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df5"
            + "82d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b7"
            + "5a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629"
            + "cd7732a13fff7b891499";

    /**
     * A new server is made for each test; tests add records to its store, remove them or override
     * an endpoint through it.
     */
    private StubServer server;
    /**
     * Holds the pay callback found before the test. Several tests replace it with an
     * AppPayCallBack, and stop() puts this one back on the instance that PayCreater.getInstance()
     * shares.
     */
    private CallBack payCallBack;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        Application app = RuntimeEnvironment.getApplication();
        // Fresco may be initialised only once per process, so this check skips the call when an
        // earlier test already made it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        SignatureUtils.init(app, 1);
        // The LoginApi is a dynamic proxy. getUserId answers 1001L and isLogin answers true; any
        // other method gets the default of its return type from defaultOf, so no real login object
        // is needed.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
        StudyDataHelper.setSkuId(app, 1);
        // Cleared again in stop() by setting it to null.
        MockHelper.getInstance().setMockCallBack(new AppMockCallBack());
        payCallBack = PayCreater.getInstance().callBack;
        // the phone has WeChat
        PackageInfo wechat = new PackageInfo();
        // Installing a package under WeChat's name, signed with WECHAT_CERT, makes the share step
        // see WeChat as installed.
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /**
     * Gives the answer for proxy methods other than getUserId and isLogin. It returns false, 0, 0L
     * or an empty string for those four types, and null for any other type, including boxed types
     * and void.
     */
    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        // Undoes start() step by step, so the next test finds neither this test's callbacks nor
        // its user.
        MockHelper.getInstance().setMockCallBack(null);
        PayCreater.getInstance().callBack = payCallBack;
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void aSharedContestIsSignedUpForThroughTheMockOrderLinkAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The scheme link, with skuId 1, has to resolve through the package manager to
        // MockExamOrderActivity, which checks the manifest's intent filter. setClassName then
        // makes the intent explicit for buildActivity.
        Intent link = SchemeHelper.createSchemeIntent(SchemeHelper.SCHEME_MOCK_ORDER, null).putExtra("skuId", 1);
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(MockExamOrderActivity.class.getName(), target.activityInfo.name);
        link.setClassName(app, target.activityInfo.name);

        ActivityController<MockExamOrderActivity> controller = Robolectric.buildActivity(MockExamOrderActivity.class, link).setup();
        MockExamOrderActivity activity = controller.get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        RecyclerView list = activity.findViewById(R.id.rv_open_mock_exam);
        // firstRow measures and lays out the list on every poll, because a RecyclerView that is
        // never laid out creates no child views.
        View row = await(() -> firstRow(list));
        assertEquals("Open mock exam", ((TextView) row.findViewById(R.id.tv_mock_title)).getText().toString());
        TextView signUp = row.findViewById(R.id.tv_mock_qbank_btn);
        // Before signing up, the button reads 報名考試 as shown in the assertion, spelled here 报名考试.
        assertEquals("报名考试", signUp.getText().toString());

        // not shared yet: the share dialog, then the share to WeChat (the share SDK reports it failed; the dialog
        // records the share after the call all the same)
        signUp.performClick();
        // The clicks go to the checkToShare dialog's share button, then to the share dialog's
        // WeChat entry. dialogView waits for each dialog by its tag, since fragment transactions
        // only run on the looper.
        dialogView(fragments, "checkToShare").findViewById(R.id.tv_share).performClick();
        dialogView(fragments, "share").findViewById(R.id.ll_share_weixin).performClick();
        // A mockShares record in the store shows that the share was reported, even though the
        // share SDK says it failed.
        await(() -> server.store().list("mockShares").size() > 0 ? true : null);
        // back from WeChat, the contest is shared: the sign-up goes through
        controller.pause().resume();
        // The presenter is private, so it is read by reflection through get().
        Field presenter = MockExamOrderActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        await(() -> ((MockExamPresenter) get(presenter, activity)).getMockEnabled() ? true : null);
        signUp.performClick();
        // The sign-up succeeded once the first row's count reads 1人已预约, which takes a round trip
        // to the server.
        await(() -> "1人已预约".equals(((TextView) firstRow(list).findViewById(R.id.tv_mock_yuyue_count)).getText().toString())
                ? true : null);

        activity.findViewById(R.id.btn_mock_history).performClick();
        // The history button starts MockExamActivity; its intent is taken from the activity's
        // shadow and then built.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(MockExamActivity.class.getName(), history.getComponent().getClassName());
        MockExamActivity historyActivity = Robolectric.buildActivity(MockExamActivity.class, history).setup().get();
        RecyclerView exams = historyActivity.findViewById(R.id.lv_mock_exam);
        // Collects the ids of non-null exams whose getAdDate() is null. It returns null while none
        // are found, so await keeps polling until the adapter is filled.
        List<Integer> listed = await(() -> {
            List<Integer> ids = new ArrayList<>();
            for (ClassMockExamsBean exam : ((ExamListAdapter) exams.getAdapter()).getList()) {
                if (exam != null && exam.getAdDate() == null) {
                    ids.add(exam.getId());
                }
            }
            return ids.isEmpty() ? null : ids;
        });
        // The stub data's exams 521 and 522, in that order.
        assertEquals(List.of(521, 522), listed);
    }

    @Test
    public void aHandedInMockPaperOpensItsReportAndTheRankingFromTheList() throws Exception {
        // user 1001 signed up for the past exam 522 (data.json) and shared the contest; the start's receivers registered
        Application app = RuntimeEnvironment.getApplication();
        ((DuiaApplication) app).startInit();
        ActivityController<MockExamOrderActivity> controller = openListAfterSharing();
        RecyclerView list = controller.get().findViewById(R.id.rv_open_mock_exam);
        // row(list, 1) is the second laid-out child, the past exam's row. It can be null until the
        // list has loaded.
        View past = await(() -> row(list, 1));
        assertEquals("Past mock exam", ((TextView) past.findViewById(R.id.tv_mock_title)).getText().toString());
        assertEquals("立即考试", ((TextView) past.findViewById(R.id.tv_mock_qbank_btn)).getText().toString());

        // its paper handed in (as the answer page of source 9 does), then back on the list
        PaperEntity paper = handInThePastExamsPaper();
        // The list is shown again after a pause and resume; the await below polls until row 1's
        // button turns to 查看报告.
        controller.pause().resume();
        TextView report = await(() -> {
            // row(list, 1) can be null while the list is being rebuilt, so both lookups are
            // guarded before the label is compared.
            TextView button = row(list, 1) == null ? null : row(list, 1).findViewById(R.id.tv_mock_qbank_btn);
            return button != null && "查看报告".contentEquals(button.getText()) ? button : null;
        });
        Field presenter = MockExamOrderActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        await(() -> ((MockExamPresenter) get(presenter, controller.get())).getMockEnabled() ? true : null);
        // Clears the queue of started activities, so the next getNextStartedActivity returns what
        // the report click starts and not an earlier intent.
        shadowOf(app).clearNextStartedActivities();

        report.performClick();
        Intent opened = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(QbankModelTestActivity.class.getName(), opened.getComponent().getClassName());
        // The report has to open the paper that was handed in, matched by the userPaperId that
        // handInThePastExamsPaper returned.
        assertEquals(paper.getUserPaperId(), opened.getStringExtra("QBANK_USERPAPERNUMBER"));
        QbankModelTestActivity reportPage = Robolectric.buildActivity(QbankModelTestActivity.class, opened).setup().get();
        TextView ranking = reportPage.findViewById(R.id.qbank_report_exam_game_my_ranking);
        // Waits until the report's ranking text contains 共1, which shows the ranking from the
        // server has been bound.
        await(() -> ranking.getText().toString().contains("共1") ? true : null);
        shadowOf(app).clearNextStartedActivities();

        // the share picture at the top right hands the report's pictures to the app (type 17): the share panel opens
        reportPage.findViewById(R.id.share_report).performClick();
        // The share click starts ShareActivity, polled for like every other started intent.
        Intent panel = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(ShareActivity.class.getName(), panel.getComponent().getClassName());

        // the ranking is a web page whose address the pay module's callback (set at the app's start) signs in
        PayCreater.getInstance().callBack = new AppPayCallBack();
        // An AppPayCallBack was installed just before this click, because the ranking opens
        // through the pay module's callback; stop() later restores the one saved in start().
        row(list, 1).findViewById(R.id.ll_mock_phb).performClick();
        Intent rank = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(QbankMockRankActivity.class.getName(), rank.getComponent().getClassName());
        Robolectric.buildActivity(QbankMockRankActivity.class, rank).setup();
        shadowOf(app).clearNextStartedActivities();

        // the history's row of the exam opens the same report (its record names the attempt)
        controller.get().findViewById(R.id.btn_mock_history).performClick();
        // Builds the history screen from the intent the history button started.
        RecyclerView exams = Robolectric.buildActivity(MockExamActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.lv_mock_exam);
        View seeReport = await(() -> {
            // Called only to lay out the list, so its rows exist before they are scanned.
            firstRow(exams);
            for (int i = 0; i < exams.getChildCount(); i++) {
                TextView state = exams.getChildAt(i).findViewById(R.id.tv_exam_state);
                if (state != null && "查看报告".contentEquals(state.getText())) {
                    // Returns the row's clickable container, not the label that was matched.
                    return exams.getChildAt(i).findViewById(R.id.ll_exam_state);
                }
            }
            return null;
        });
        seeReport.performClick();
        Intent fromHistory = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(QbankModelTestActivity.class.getName(), fromHistory.getComponent().getClassName());
        // The history row names the same attempt, so it carries the same userPaperId as the report
        // opened from the list.
        assertEquals(paper.getUserPaperId(), fromHistory.getStringExtra("QBANK_USERPAPERNUMBER"));
    }

    @Test
    public void theMockReportKeepsOneShareViewThoughItLoadsOnCreateAndOnResume() throws Exception {
        // user 1001's paper of the past exam 522 handed in (as the answer page of source 9 does), its report opened
        Application app = RuntimeEnvironment.getApplication();
        PaperEntity paper = handInThePastExamsPaper();
        // Opens the report directly through QbankLauncher, with paper 9004, exam 522 and the
        // userPaperId from the hand-in, instead of going through the list.
        new com.evdanix.qbank.api.QbankLauncher(app, 9, 100).setPaperId("9004").setUserPaperNumber(paper.getUserPaperId())
                .setExamId(522).setMockType(1).setClassifyId("1").setExamGameEndTime(0).setPaperName("Past mock exam")
                .launchPage();
        QbankModelTestActivity reportPage = Robolectric.buildActivity(QbankModelTestActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView ranking = reportPage.findViewById(R.id.qbank_report_exam_game_my_ranking);
        await(() -> ranking.getText().toString().contains("共1") ? true : null);

        // both answers bound: the share and poster containers hold one view each
        android.view.ViewGroup shares = reportPage.findViewById(R.id.share_view_content);
        android.view.ViewGroup posters = reportPage.findViewById(R.id.poster_view_content);
        // Idles at most 100 more times, stopping early if a second share view appears, so both
        // loads have time to bind. The asserts then require exactly one view in each container.
        for (int i = 0; i < 100 && shares.getChildCount() < 2; i++) {
            idle();
        }
        assertEquals(1, shares.getChildCount());
        assertEquals(1, posters.getChildCount());
    }

    @Test
    public void thePastExamsRankingOpensForAUserWhoDidNotSignUp() throws Exception {
        // the contest shared, the past exam 522 not signed up for
        while (server.store().list("mockAppointments").size() > 0) {
            server.store().list("mockAppointments").remove(0);
        }
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MockExamOrderActivity> controller = openListAfterSharing();
        RecyclerView list = controller.get().findViewById(R.id.rv_open_mock_exam);
        await(() -> row(list, 1));
        Field presenter = MockExamOrderActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        await(() -> ((MockExamPresenter) get(presenter, controller.get())).getMockEnabled() ? true : null);
        shadowOf(app).clearNextStartedActivities();

        PayCreater.getInstance().callBack = new AppPayCallBack();
        // The ranking has to open even though this user has no appointment for exam 522.
        row(list, 1).findViewById(R.id.ll_mock_phb).performClick();
        Intent rank = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(QbankMockRankActivity.class.getName(), rank.getComponent().getClassName());
    }

    @Test
    public void aFailedSignUpLeavesTheOtherButtonsOfTheListWorking() throws Exception {
        // the sign-up of the coming exam fails; the past exam's ranking is tapped until it opens
        server.on("openMock/appointmentMockExam", (p, st) -> Store.fail(1, "Sign-up closed"));
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MockExamOrderActivity> controller = openListAfterSharing();
        RecyclerView list = controller.get().findViewById(R.id.rv_open_mock_exam);
        await(() -> row(list, 1));
        Field presenter = MockExamOrderActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        await(() -> ((MockExamPresenter) get(presenter, controller.get())).getMockEnabled() ? true : null);
        shadowOf(app).clearNextStartedActivities();
        PayCreater.getInstance().callBack = new AppPayCallBack();

        // The coming exam's sign-up in row 0 goes to the failing endpoint.
        row(list, 0).findViewById(R.id.tv_mock_qbank_btn).performClick();
        // Clicks the ranking again on every poll and returns the first started intent. The test
        // passes as soon as any click after the failed sign-up opens the ranking, and fails after
        // 400 polls.
        Intent rank = await(() -> {
            row(list, 1).findViewById(R.id.ll_mock_phb).performClick();
            return shadowOf(app).getNextStartedActivity();
        });
        assertEquals(QbankMockRankActivity.class.getName(), rank.getComponent().getClassName());
    }

    @Test
    public void aClassOfferWithoutTeachersShowsNoTeacherOnARowThatShowedAnothersTeachers() throws Exception {
        // a class offer of the exam with a teacher, listed after the stored ones without
        JsonObject teacher = new JsonObject();
        teacher.addProperty("id", 1);
        teacher.addProperty("nickName", "Teacher Lin");
        teacher.addProperty("smallImg", "teacher.png");
        // A deep copy of stored offer 702, so the stored one keeps its empty teacher list. It is
        // renamed 704 and appended, which makes it position 2 of 3.
        JsonObject withTeacher = server.store().find("homeClassOffers", "id", "702").deepCopy();
        withTeacher.addProperty("id", 704);
        withTeacher.getAsJsonArray("teacherList").add(teacher);
        server.store().list("homeClassOffers").add(withTeacher);
        RecyclerView offers = openListAfterSharing().get().findViewById(R.id.rv_sollezo);
        await(() -> offers.getAdapter().getItemCount() == 3 ? true : null);

        // the row that showed the teacher's offer is reused for an offer without teachers
        RecyclerView.ViewHolder row = offers.getAdapter().createViewHolder(offers, 0);
        // Position 2 is the appended offer, which has the teacher.
        offers.getAdapter().bindViewHolder(row, 2);
        TextView name = row.itemView.findViewById(R.id.tv_baoben_teacher_name_first);
        assertEquals("Teacher Lin", name.getText().toString());
        // Rebinding to position 0, an offer without teachers, must hide the name and picture
        // instead of leaving Teacher Lin showing.
        offers.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.GONE, name.getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_baoben_teacher_pic_first).getVisibility());
    }

    /** User 1001 shares the contest, then opens the mock list by its link. */
    private ActivityController<MockExamOrderActivity> openListAfterSharing() {
        // The share record that start() leaves out, so the list treats the contest as shared for
        // user 1001.
        JsonObject share = new JsonObject();
        share.addProperty("userId", 1001);
        share.addProperty("openMockId", 52);
        server.store().list("mockShares").add(share);
        Intent link = SchemeHelper.createSchemeIntent(SchemeHelper.SCHEME_MOCK_ORDER, null).putExtra("skuId", 1);
        // Made explicit, so no resolving through the package manager is needed.
        link.setClassName(RuntimeEnvironment.getApplication(), MockExamOrderActivity.class.getName());
        return Robolectric.buildActivity(MockExamOrderActivity.class, link).setup();
    }

    /**
     * index counts the laid-out children, not adapter positions. It returns null when fewer than
     * index + 1 rows are on screen.
     */
    private static View row(RecyclerView list, int index) {
        firstRow(list);
        return list.getChildCount() > index ? list.getChildAt(index) : null;
    }

    /**
     * Wraps the checked IllegalAccessException, so the reflective read can run inside a Supplier
     * lambda.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static View firstRow(RecyclerView list) {
        // Measures the list at exactly 1080 px wide and at most 1920 px high, then lays it out at
        // its measured height, which makes the RecyclerView create its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }

    /**
     * Waits until the dialog fragment with this tag exists and has a view. It returns null while
     * either is missing.
     */
    private static View dialogView(FragmentManager fragments, String tag) throws InterruptedException {
        return await(() -> {
            DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(tag);
            return dialog == null ? null : dialog.getView();
        });
    }

    /**
     * Polls at most 400 times; each idle() moves the looper on 20 ms and sleeps 10 ms, so that is
     * about 8 s of looper time and at least 4 s of wall time. A null from the supplier means not
     * yet, which is why conditions return true or null. It returns the first non-null value, or
     * throws an AssertionError after the last poll.
     */
    private static <T> T await(Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            idle();
            T got = what.get();
            if (got != null) {
                return got;
            }
        }
        throw new AssertionError("timed out");
    }

    private static void idle() throws InterruptedException {
        // Runs everything due on the main looper in the next 20 ms of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The sleep gives background threads time to finish and post their results for the next
        // idle.
        Thread.sleep(10);
    }

    /** Hands in user 1001's paper of the past exam 522, as the answer page of source 9 does. */
    private static PaperEntity handInThePastExamsPaper() {
        // Calls the question bank service directly instead of driving the answer screen.
        QbankBaseService service = QbankServiceProvider.INSTANCE.getQbankService();
        HashMap<String, Object> request = new HashMap<>();
        // Asks for the titles of paper 9004 for exam 522 (foreignId) under source type 9. The
        // returned paper's userPaperId is then named by the submit.
        request.put("id", "9004");
        request.put("type", 9);
        request.put("foreignId", "522");
        // blockingFirst waits for the first emission, so the paper is ready before the submit is
        // built.
        PaperEntity paper = service.getTitles(request).blockingFirst().getResult();
        SubmitEntity.TitleEntity title = new SubmitEntity.TitleEntity();
        title.setTitleId(94001);
        title.setAnswers(List.of("B"));
        SubmitEntity submit = new SubmitEntity();
        submit.setUserPaperId(paper.getUserPaperId());
        submit.setType(9);
        submit.setExamType(3);
        submit.setTitles(new ArrayList<>(List.of(title)));
        // Blocks until the submit answers, so the hand-in is stored before the caller returns to
        // the screens.
        service.submit(submit).blockingFirst();
        return paper;
    }
}
