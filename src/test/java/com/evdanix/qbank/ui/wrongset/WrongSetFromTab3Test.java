package com.evdanix.qbank.ui.wrongset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.qbank.adpater.wrongset.FooterWrapperAdapter;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.api.QbankLauncher;
import com.evdanix.qbank.bean.answer.PaperEntity;
import com.evdanix.qbank.bean.answer.SubmitEntity;
import com.evdanix.qbank.bean.home.HomeModelInfoEntity;
import com.evdanix.qbank.bean.livedata.ListLiveDataManager;
import com.evdanix.qbank.net.QbankBaseService;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.evdanix.qbank.ui.answer.QbankAnswerActivity;
import com.evdanix.qbank.ui.answer.QbankTypeIntroductionActivity;
import com.evdanix.qbank.ui.home.QbankHomeFragment;
import com.evdanix.qbank.ui.list.QbankHistoryActivity;
import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.evdanix.qbank.ui.special.fragment.QbankSpecialListFragment;
import com.evdanix.qbank.ui.special.viewmodel.SpecialListViewModel;
import com.evdanix.qbank.ui.training.QbankTopicTrainingActivity;
import com.evdanix.qbank.ui.wrongset.fragment.QbankRandomWrongListFragment;
import com.evdanix.qbank.ui.wrongset.view.QbankWrongLoadingFooter;
import com.evdanix.qbank.utils.WrongLoadingFooterUtils;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.qbank.utils.PaperTimer;
import com.evdanix.qbank_transfer.QbankServiceConfig;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import session.LoginApi;
import stubserver.StubServer;

/**
 * The wrong set, the collections and the past papers from tab 3: a question answered wrong in a handed-in
 * chapter paper is listed in the wrong set that tab 3's "Wrong set" module opens, a question collected on the
 * answer page in the collections that its "Collections" module opens (a tap opens them on the answer page, source
 * -447, -445); its "Past papers" module lists the subject's past papers, and one opens on its introduction; its
 * "Special practice" module lists the subject's specials, one opens to its papers, and a paper on the answer page;
 * its "Exam points" entrance lists the points its questions name and one opens on a paper of that point's questions
 * (source 21); its "Topic training" module builds a paper of the chosen question type (source 20). A wrong
 * question removed on the answer page leaves the wrong set and 清空全部 empties it; a collected question deleted by its
 * exam point leaves the collections and 清空 empties them; the exam points list's reset reads it as not done again;
 * the wrong set's PDF export lands in the offline cache's PDFs with the wrong questions' text.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongSetFromTab3Test {

    private StubServer server;
    /** The tabs opened; their later loads would run on in the next test (and set its subject) unless closed. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<FragmentActivity>> tabs =
            new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 4004L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        for (org.robolectric.android.controller.ActivityController<FragmentActivity> tab : tabs) {
            tab.pause().stop().destroy();
        }
        tabs.clear();
        // the list handed to the answer page is kept in a singleton that outlives the test
        ListLiveDataManager.getInstance().resetData();
        // the answer page's paper timer is a singleton ticking on its own thread into the next test's main looper
        PaperTimer.getInstance().stop();
        QbankConfig.INSTANCE.setLastSyncTime(0L);
        QbankServiceConfig.getInstance(RuntimeEnvironment.getApplication()).setErrorExportPdfEnabled(false);
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GridView findGrid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /** Tab 3 as MainActivity makes it (its modules come from the server). */
    private static Fragment openTab() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        tabs.add(controller);
        FragmentActivity host = controller.get();
        FragmentManager manager = host.getSupportFragmentManager();
        Fragment tab = manager.getFragmentFactory().instantiate(host.getClassLoader(),
                "com.evdanix.qbank.ui.home.QbankHomeFragment");
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        manager.beginTransaction().add(container.getId(), tab).commitNow();
        return tab;
    }

    /** Tab 3; taps the module of the code. */
    private static Intent openModule(int code) throws Exception {
        Fragment tab = openTab();
        Activity host = tab.requireActivity();
        View modules = tab.requireView().findViewById(R.id.qbank_home_gv);
        GridView[] grid = new GridView[1];
        await(() -> (grid[0] = findGrid(modules)) != null && grid[0].getAdapter() != null);
        assertNotNull(grid[0]);
        int module = -1;
        for (int i = 0; i < grid[0].getAdapter().getCount(); i++) {
            if (((HomeModelInfoEntity) grid[0].getAdapter().getItem(i)).getCode() == code) {
                module = i;
            }
        }
        assertTrue(module >= 0);
        grid[0].performItemClick(null, module, module);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        return opened;
    }

    /** The first row of the list page once the server's page is in, the page holding only that row. */
    private static TextView onlyRow(Activity page) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            RecyclerView rv = page.findViewById(R.id.qbank_wrong_newset_rv);
            list[0] = rv;
            return rv != null && rv.getChildCount() > 0;
        });
        assertNotNull(list[0]);
        TextView row = (TextView) list[0].getChildAt(0);
        assertTrue(row.getText().toString().contains("Which statement lists assets?"));
        assertEquals(1, list[0].getAdapter().getItemCount());
        return row;
    }

    /**
     * The chapter paper 501 begun as the source's (type) and handed in as the answer page does (examType 3), each
     * question of titleIds with its answer; the paper as begun.
     */
    public static PaperEntity handIn(int type, long[] titleIds, String... answers) {
        return handIn("501", type, titleIds, answers);
    }

    /** The paper of the id begun as the source's (type) and handed in, each question of titleIds with its answer. */
    private static PaperEntity handIn(String id, int type, long[] titleIds, String... answers) {
        QbankBaseService service = QbankServiceProvider.INSTANCE.getQbankService();
        HashMap<String, Object> request = new HashMap<>();
        request.put("id", id);
        request.put("type", type);
        PaperEntity paper = service.getTitles(request).blockingFirst().getResult();
        ArrayList<SubmitEntity.TitleEntity> titles = new ArrayList<>();
        for (int i = 0; i < titleIds.length; i++) {
            SubmitEntity.TitleEntity title = new SubmitEntity.TitleEntity();
            title.setTitleId(titleIds[i]);
            title.setAnswers(Arrays.asList(answers[i]));
            titles.add(title);
        }
        SubmitEntity submit = new SubmitEntity();
        submit.setUserPaperId(paper.getUserPaperId());
        submit.setType(type);
        submit.setExamType(3);
        submit.setTitles(titles);
        service.submit(submit).blockingFirst();
        return paper;
    }

    @Test
    public void aWrongSetPointOpensItsQuestionsOnTheAnswerPage() throws Exception {
        handIn(2, new long[]{90001, 90002}, "A", "A");
        Activity wrong = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, openModule(-447)).setup().visible().get();
        wrong.findViewById(R.id.qbank_wrong_tag_right).performClick();
        View[] point = new View[1];
        await(() -> (point[0] = wrong.findViewById(R.id.qbank_item_wrong_item_one_center_ll)) != null && point[0].isShown());
        point[0].performClick();
        Intent answer = null;
        for (int i = 0; i < 400 && (answer = shadowOf(wrong).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // with no list shared, the page asks the server for the point's questions (it threw: the request's observer
        // was told LOADING before it was set)
        Activity page = Robolectric.buildActivity(QbankAnswerActivity.class, answer).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pager.getChildCount() > 0);
        assertTrue(pager.getChildCount() > 0);
    }

    @Test
    public void aWrongAnswerIsListedInTab3sWrongSetAndOpensOnTheAnswerPageWhereItsPracticeIsHandedIn() throws Exception {
        // a chapter paper handed in with the first question wrong (B is right) and the second right
        handIn(2, new long[]{90001, 90002}, "A", "A");

        Intent opened = openModule(-447);
        assertEquals(QbankWrongTopicSetActivity.class.getName(), opened.getComponent().getClassName());

        Activity wrong = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, opened).setup().visible().get();
        // only the wrong answer, not the right one
        TextView row = onlyRow(wrong);

        row.performClick();
        Intent answer = shadowOf(wrong).getNextStartedActivity();
        assertNotNull(answer);
        assertEquals(QbankAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(-447, answer.getIntExtra("QBANK_PAPER_SOURCE", 0));

        // the practice handed in (交卷, then 交卷 in the dialog) is kept on the user's practice, and the page closes
        Activity page = Robolectric.buildActivity(QbankAnswerActivity.class, answer).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pager.getChildCount() > 0);
        page.findViewById(R.id.qbank_title_tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int toasts = ShadowToast.shownToastCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.qbank_dialog_common_right_tv).performClick();
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        com.google.gson.JsonArray attempts = server.store().list("qbankUserPapers");
        com.google.gson.JsonObject practice = attempts.get(attempts.size() - 1).getAsJsonObject();
        assertEquals(2, practice.get("status").getAsInt());
        assertTrue(practice.getAsJsonObject("answers").has("90001"));
    }

    /** The wrong set's random list, scrolled to its end offline, loads its next page when its footer is tapped back online. */
    @Test
    public void theRandomListsRetryAfterGoingOfflineLoadsTheNextPage() throws Exception {
        // eleven questions answered wrong: a page of ten and one more
        com.google.gson.JsonObject paper = server.store().find("qbankPapers", "id", "801").deepCopy();
        paper.addProperty("id", 899);
        com.google.gson.JsonArray titles = paper.getAsJsonArray("titleTypes").get(0).getAsJsonObject().getAsJsonArray("titles");
        com.google.gson.JsonElement question = titles.remove(0);
        long[] ids = new long[11];
        String[] answers = new String[11];
        for (int i = 0; i < 11; i++) {
            com.google.gson.JsonObject q = question.deepCopy().getAsJsonObject();
            q.addProperty("titleId", ids[i] = 99001 + i);
            titles.add(q);
            answers[i] = "A";
        }
        server.store().list("qbankPapers").add(paper);
        handIn("899", 2, ids, answers);
        QbankWrongTopicSetActivity wrong = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, openModule(-447))
                .setup().visible().get();
        QbankRandomWrongListFragment[] random = new QbankRandomWrongListFragment[1];
        await(() -> {
            for (Fragment f : wrong.getSupportFragmentManager().getFragments()) {
                if (f instanceof QbankRandomWrongListFragment) {
                    random[0] = (QbankRandomWrongListFragment) f;
                }
            }
            return random[0] != null && random[0].getData().size() == 10;
        });
        RecyclerView list = random[0].getNewsetRv();
        ConnectivityManager cm = (ConnectivityManager) wrong.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        list.smoothScrollBy(0, 10000);
        await(() -> WrongLoadingFooterUtils.Companion.getFooterState(list) == QbankWrongLoadingFooter.FooterStatus.NetWorkError);

        shadowOf(cm).setActiveNetworkInfo(online);
        ((FooterWrapperAdapter) list.getAdapter()).getFooterView().performClick();
        await(() -> random[0].getData().size() > 10);
        assertEquals(11, random[0].getData().size());
    }

    @Test
    public void aQuestionCollectedOnTheAnswerPageIsListedInTab3sCollections() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QbankConfig.INSTANCE.setLastSyncTime(1L);
        new QbankLauncher(app, 2, -1).setPaperId("501").launchPage();
        Activity answer = Robolectric.buildActivity(QbankAnswerActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        ViewPager pager = answer.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pager.getChildCount() > 0);
        answer.findViewById(R.id.qbank_title_iv_collect).performClick();
        await(() -> server.store().list("qbankCollects").size() > 0);
        assertEquals(90001, server.store().list("qbankCollects").get(0).getAsJsonObject().get("titleId").getAsLong());

        Intent opened = openModule(-445);
        assertEquals(QbankCollectSetActivity.class.getName(), opened.getComponent().getClassName());
        Activity collections = Robolectric.buildActivity(QbankCollectSetActivity.class, opened).setup().visible().get();
        onlyRow(collections).performClick();
        Intent again = shadowOf(collections).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(QbankAnswerActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(-445, again.getIntExtra("QBANK_PAPER_SOURCE", 0));
    }

    @Test
    public void aPastPaperIsListedInTab3sPastPapersAndOpensOnItsIntroduction() throws Exception {
        Intent opened = openModule(3);
        assertEquals(QbankHistoryActivity.class.getName(), opened.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(QbankHistoryActivity.class, opened).setup().visible().get();
        RecyclerView list = history.findViewById(R.id.qbank_rv_history_list);
        await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Accounting basics: 2024 exam", ((TextView) row.findViewById(R.id.qbank_tv_bzt_title)).getText().toString());

        // a paper not yet begun opens on its introduction, which leads to the answer page
        row.findViewById(R.id.qbank_tv_bzt_click).performClick();
        Intent answer = shadowOf(history).getNextStartedActivity();
        assertNotNull(answer);
        assertEquals(QbankTypeIntroductionActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("601", answer.getStringExtra("QBANK_ID"));
        assertEquals(3, answer.getIntExtra("QBANK_PAPER_SOURCE", 0));
    }

    /** The questions of the paper that the server built and keeps under the key (exam point or topic training). */
    private java.util.List<Long> builtPaper(String key) {
        java.util.List<Long> ids = new ArrayList<>();
        for (com.google.gson.JsonElement e : server.store().list("qbankPapers")) {
            com.google.gson.JsonObject paper = e.getAsJsonObject();
            if (paper.has(key)) {
                for (com.google.gson.JsonElement type : paper.getAsJsonArray("titleTypes")) {
                    for (com.google.gson.JsonElement t : type.getAsJsonObject().getAsJsonArray("titles")) {
                        ids.add(t.getAsJsonObject().get("titleId").getAsLong());
                    }
                }
            }
        }
        return ids;
    }

    /** Opens the answer page of the intent and waits for its first question. */
    private static void answerPageShowsAQuestion(Intent answer) throws Exception {
        Activity page = Robolectric.buildActivity(QbankAnswerActivity.class, answer).setup().visible().get();
        ViewPager pager = page.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pager.getChildCount() > 0);
        assertTrue(pager.getChildCount() > 0);
    }

    /** Tab 3's exam points entrance; the list of points it opens, once its rows are in. */
    private static Activity openExamPoints() throws Exception {
        Fragment tab = openTab();
        View entry = tab.requireView().findViewById(R.id.qbank_cl_kdst);
        await(() -> entry.getVisibility() == View.VISIBLE && ((QbankHomeFragment) tab).getKdModel() != null);
        entry.performClick();
        Intent opened = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(QbankPSCListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(10, opened.getIntExtra("code", 0));

        Activity points = Robolectric.buildActivity(QbankPSCListActivity.class, opened).setup().visible().get();
        RecyclerView list = points.findViewById(R.id.qbank_fragment_list_testing_points_rv);
        await(() -> list.getChildCount() > 1);
        return points;
    }

    @Test
    public void anExamPointOpensOnTheAnswerPageWithAPaperOfItsQuestions() throws Exception {
        Activity points = openExamPoints();
        RecyclerView list = points.findViewById(R.id.qbank_fragment_list_testing_points_rv);
        // the subject's points as its questions name them: "Financial statements" on two of them, none answered yet
        View point = list.getChildAt(0);
        assertEquals("Financial statements", ((TextView) point.findViewById(R.id.qbank_item_points_item_one_tv)).getText().toString());
        assertEquals("/2", ((TextView) point.findViewById(R.id.qbank_item_points_item_one_total)).getText().toString());
        assertEquals("0", ((TextView) point.findViewById(R.id.qbank_item_points_item_one_current)).getText().toString());

        point.findViewById(R.id.qbank_item_points_item_one_center_cl).performClick();
        Intent answer = awaitStarted(points);
        assertEquals(QbankAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(21, answer.getIntExtra("QBANK_PAPER_SOURCE", 0));
        assertEquals("71", answer.getStringExtra("QBANK_ID"));
        answerPageShowsAQuestion(answer);
        assertEquals(Arrays.asList(90001L, 90003L), builtPaper("pointId"));
    }

    @Test
    public void topicTrainingBuildsAPaperOfTheChosenTypeAndOpensItOnTheAnswerPage() throws Exception {
        Intent opened = openModule(20);
        assertEquals(QbankTopicTrainingActivity.class.getName(), opened.getComponent().getClassName());
        QbankTopicTrainingActivity training = Robolectric.buildActivity(QbankTopicTrainingActivity.class, opened)
                .setup().visible().get();
        RecyclerView types = training.findViewById(R.id.qbank_training_drawer_rv);
        await(() -> types.getChildCount() > 2);
        // the subject's question types; the user picks "Single choice" in the drawer and asks for two questions
        training.findViewById(R.id.qbank_training_topic_edit2).performClick();
        View single = types.getChildAt(0);
        assertEquals("Single choice", ((TextView) single.findViewById(R.id.qbank_training_gv_item_tv)).getText().toString());
        single.performClick();
        training.findViewById(R.id.qbank_training_drawer_save).performClick();
        training.getSeekBar().setProgress(2);
        training.findViewById(R.id.qbank_training_exercise_btn).performClick();

        Intent answer = awaitStarted(training);
        assertEquals(QbankAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(20, answer.getIntExtra("QBANK_PAPER_SOURCE", 0));
        answerPageShowsAQuestion(answer);
        assertEquals(Arrays.asList(90001L, 90002L), builtPaper("topicUserId"));
    }

    private static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent[] got = new Intent[1];
        await(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(got[0]);
        return got[0];
    }

    @Test
    public void aSpecialPracticeOpensToItsPapersAndOneOnTheAnswerPage() throws Exception {
        Intent opened = openModule(8);
        assertEquals(QbankPSCListActivity.class.getName(), opened.getComponent().getClassName());
        Activity specials = Robolectric.buildActivity(QbankPSCListActivity.class, opened).setup().visible().get();
        RecyclerView list = specials.findViewById(R.id.qbank_fragment_list_special_rv);
        // the list's load and the one its onResume makes (the last opened special's papers: none opened yet, so
        // the specials again) are both in before a special opens; a later one would replace the opened papers
        SpecialListViewModel model = ((QbankSpecialListFragment) ((FragmentActivity) specials).getSupportFragmentManager()
                .findFragmentById(R.id.qbank_list_frame)).getQbankTestChapterViewModel();
        await(() -> model.getSpecialListLiveData().getValue() != null && model.getOtherListLiveData().getValue() != null
                && list.getChildCount() > 0);
        View special = list.getChildAt(0);
        assertEquals("Balance sheet", ((TextView) special.findViewById(R.id.qbank_item_special_item_one_tv)).getText().toString());
        assertEquals("12.5%", ((TextView) special.findViewById(R.id.tv_exam_part)).getText().toString());

        special.performClick();
        RecyclerView papers = special.findViewById(R.id.qbank_item_special_item_two_rv);
        await(() -> papers.getVisibility() == View.VISIBLE && papers.getChildCount() > 0);
        View paper = papers.getChildAt(0);
        paper.findViewById(R.id.qbank_special_item_into_tv).performClick();
        Intent answer = shadowOf(specials).getNextStartedActivity();
        assertNotNull(answer);
        assertEquals(QbankAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("801", answer.getStringExtra("QBANK_ID"));
    }

    /** The user's questions of subject 1 in the list of the mold ("CT" the wrong set, "SC" the collections), as the sets read them. */
    private static java.util.List<Long> listed(String mold) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("id", 1L);
        request.put("mold", mold);
        request.put("pageNum", 1);
        request.put("pageSize", 10);
        java.util.List<Long> ids = new ArrayList<>();
        for (com.evdanix.qbank.bean.answer.TitleEntity t : QbankServiceProvider.INSTANCE.getQbankService().getDoTitles(request)
                .blockingFirst().getResult().getTitles()) {
            ids.add(t.getTitleId());
        }
        return ids;
    }

    @Test
    public void aWrongQuestionRemovedOnTheAnswerPageLeavesTheWrongSetAndClearAllEmptiesIt() throws Exception {
        // both questions of the chapter paper answered wrong (B and A are right)
        handIn(2, new long[]{90001, 90002}, "A", "B");
        Activity wrong = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, openModule(-447)).setup().visible().get();
        RecyclerView rows = wrong.findViewById(R.id.qbank_wrong_newset_rv);
        await(() -> rows.getChildCount() == 2);
        // the first row on the answer page, 移除 and 确认: it leaves the wrong set, the other stays
        long removed = ((TextView) rows.getChildAt(0)).getText().toString().contains("Which statement") ? 90001L : 90002L;
        rows.getChildAt(0).performClick();
        Activity page = Robolectric.buildActivity(QbankAnswerActivity.class, shadowOf(wrong).getNextStartedActivity())
                .setup().visible().get();
        ViewPager pager = page.findViewById(R.id.qbank_answer_vp_title);
        await(() -> pager.getChildCount() > 0);
        page.findViewById(R.id.qbank_title_iv_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.qbank_dialog_common_right_tv).performClick();
        await(() -> listed("CT").size() == 1);
        assertEquals(Arrays.asList(removed == 90001L ? 90002L : 90001L), listed("CT"));

        // 更多 → 清空全部 → 确定 empties it
        await(() -> !((QbankWrongTopicSetActivity) wrong).getViewModel().getFirstLoad());
        wrong.findViewById(R.id.qbank_wrongs_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(wrong.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.qbank_cl_more_wrong_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.qbank_dialog_common_right_tv).performClick();
        await(() -> rows.getVisibility() == View.GONE);
        assertEquals(View.GONE, rows.getVisibility());
        assertTrue(listed("CT").isEmpty());
    }

    @Test
    public void aCollectedQuestionDeletedByItsPointLeavesTheCollectionsAndClearAllEmptiesThem() throws Exception {
        for (long id : new long[]{90001, 90002}) {
            com.evdanix.qbank.bean.answer.CollectEntity collect = new com.evdanix.qbank.bean.answer.CollectEntity();
            com.evdanix.qbank.bean.answer.CollectEntity.TitleEntity title = new com.evdanix.qbank.bean.answer.CollectEntity.TitleEntity();
            title.setTitleId(id);
            collect.setTitle(title);
            QbankServiceProvider.INSTANCE.getQbankService().collect(collect).blockingFirst();
        }
        Activity collections = Robolectric.buildActivity(QbankCollectSetActivity.class, openModule(-445)).setup().visible().get();
        collections.findViewById(R.id.qbank_wrong_tag_right).performClick();
        RecyclerView points = collections.findViewById(R.id.qbank_list_wrong_rv);
        await(() -> points.getChildCount() == 2);
        // the point of the newest one, "Double entry", swiped and deleted: its question leaves the collections
        View first = points.getChildAt(0);
        assertEquals("Double entry", ((TextView) first.findViewById(R.id.qbank_item_wrong_item_one_tv)).getText().toString());
        first.findViewById(R.id.qbank_wrong_item_one_close_rl).performClick();
        await(() -> listed("SC").size() == 1 && points.getChildCount() == 1);
        assertEquals(Arrays.asList(90001L), listed("SC"));

        // 清空 → 确定 empties them
        collections.findViewById(R.id.qbank_wrongs_close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.qbank_dialog_common_right_tv).performClick();
        await(() -> listed("SC").isEmpty());
        assertTrue(listed("SC").isEmpty());
    }

    @Test
    public void aQuestionCollectedAfterClearAllIsListedOnReturnToTheCollections() throws Exception {
        com.evdanix.qbank.bean.answer.CollectEntity collect = new com.evdanix.qbank.bean.answer.CollectEntity();
        com.evdanix.qbank.bean.answer.CollectEntity.TitleEntity title = new com.evdanix.qbank.bean.answer.CollectEntity.TitleEntity();
        title.setTitleId(90001);
        collect.setTitle(title);
        QbankServiceProvider.INSTANCE.getQbankService().collect(collect).blockingFirst();
        org.robolectric.android.controller.ActivityController<QbankCollectSetActivity> controller =
                Robolectric.buildActivity(QbankCollectSetActivity.class, openModule(-445)).setup().visible();
        Activity collections = controller.get();
        onlyRow(collections);
        RecyclerView list = collections.findViewById(R.id.qbank_wrong_newset_rv);

        // 清空 → 确定, then the question collected again (the answer page marks the lists changed) and back
        collections.findViewById(R.id.qbank_wrongs_close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.qbank_dialog_common_right_tv).performClick();
        await(() -> listed("SC").isEmpty() && list.getVisibility() == View.GONE);
        QbankServiceProvider.INSTANCE.getQbankService().collect(collect).blockingFirst();
        ListLiveDataManager.getInstance().setChange(true);
        controller.pause().resume();
        await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getVisibility());
        onlyRow(collections);
    }

    @Test
    public void resettingTheExamPointsListDropsItsRecordsAndItReadsNoneDone() throws Exception {
        // the paper of the point "Financial statements" (71) handed in with both its questions answered
        handIn("71", 21, new long[]{90001, 90003}, "B", "A");
        Activity points = openExamPoints();
        RecyclerView list = points.findViewById(R.id.qbank_fragment_list_testing_points_rv);
        TextView done = list.getChildAt(0).findViewById(R.id.qbank_item_points_item_one_current);
        assertEquals("2", done.getText().toString());

        // the reset icon, 确定 in its dialog: the list reads 0 again
        points.findViewById(R.id.qbank_list_title_iv_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.qbank_dialog_common_right_tv).performClick();
        await(() -> list.getChildCount() > 1 && "0".equals(((TextView) list.getChildAt(0)
                .findViewById(R.id.qbank_item_points_item_one_current)).getText().toString()));
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.qbank_item_points_item_one_current)).getText().toString());
    }

    @Test
    public void theWrongSetsExportedPdfIsInTheOfflineCacheWithTheWrongQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host's switch of the export, and WiFi (on a mobile network the download waits)
        QbankServiceConfig.getInstance(app).setErrorExportPdfEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        handIn(2, new long[]{90001, 90002}, "A", "A");
        QbankWrongTopicSetActivity wrong = Robolectric.buildActivity(QbankWrongTopicSetActivity.class, openModule(-447))
                .setup().visible().get();
        await(() -> !wrong.getViewModel().getFirstLoad() && wrong.getHasWrongTopics());

        // 更多 → 导出 PDF, 全选, 导出
        wrong.findViewById(R.id.qbank_wrongs_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.qbank_cl_more_wrong_export).performClick();
        View all = wrong.findViewById(R.id.qbank_wrong_ll_choice_all);
        RecyclerView points = wrong.findViewById(R.id.qbank_list_wrong_rv);
        // the points again, with a box to tick each
        await(() -> all.isShown() && points.getChildCount() > 0
                && points.getChildAt(0).findViewById(R.id.qbank_wrong_item_exported_select_iv).isShown());
        all.performClick();
        wrong.findViewById(R.id.tv_submit_export).performClick();

        // the download lands among the offline cache's downloaded PDFs (type 4, the qbank's exports)
        com.evdanix.textdown.dao.TextDownBeanDao dao = com.evdanix.textdown.utils.CoursewareDbSession.getInstance()
                .getSession().getTextDownBeanDao();
        java.util.List<?>[] done = new java.util.List<?>[1];
        await(() -> !(done[0] = dao.queryBuilder().where(com.evdanix.textdown.dao.TextDownBeanDao.Properties.DownType.eq(4),
                com.evdanix.textdown.dao.TextDownBeanDao.Properties.DownState.eq(1)).list()).isEmpty());
        assertEquals(1, done[0].size());
        java.io.File pdf = new java.io.File(((com.evdanix.textdown.TextDownBean) done[0].get(0)).getFilePath());
        assertEquals("Accounting basics wrong questions.pdf", pdf.getName());
        String text = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("%PDF") && text.contains("(1. Which statement lists assets?)"));
    }
}
