package com.evdanix.qbank.ui.wrongset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import com.evdanix.qbank.ui.list.QbankHistoryActivity;
import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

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

import session.LoginApi;
import stubserver.StubServer;

/**
 * Job 4, the wrong set, the collections and the past papers from tab 3: a question answered wrong in a handed-in
 * chapter paper is listed in the wrong set that tab 3's "Wrong set" module opens, a question collected on the
 * answer page in the collections that its "Collections" module opens (a tap opens them on the answer page, source
 * -447, -445); its "Past papers" module lists the subject's past papers, and one opens on its introduction; its
 * "Special practice" module lists the subject's specials, one opens to its papers, and a paper on the answer page.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongSetFromTab3Test {

    private StubServer server;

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
        // the list handed to the answer page is kept in a singleton that outlives the test
        ListLiveDataManager.getInstance().resetData();
        QbankConfig.INSTANCE.setLastSyncTime(0L);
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

    /** Tab 3 as MainActivity makes it (its modules come from the server); taps the module of the code. */
    private static Intent openModule(int code) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = host.getSupportFragmentManager();
        Fragment tab = manager.getFragmentFactory().instantiate(host.getClassLoader(),
                "com.evdanix.qbank.ui.home.QbankHomeFragment");
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        manager.beginTransaction().add(container.getId(), tab).commitNow();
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

    @Test
    public void aWrongAnswerIsListedInTab3sWrongSetAndOpensOnTheAnswerPage() throws Exception {
        // a chapter paper handed in with the first question wrong (B is right) and the second right
        QbankBaseService service = QbankServiceProvider.INSTANCE.getQbankService();
        HashMap<String, Object> request = new HashMap<>();
        request.put("id", "501");
        request.put("type", 2);
        PaperEntity paper = service.getTitles(request).blockingFirst().getResult();
        SubmitEntity.TitleEntity first = new SubmitEntity.TitleEntity();
        first.setTitleId(90001);
        first.setAnswers(Arrays.asList("A"));
        SubmitEntity.TitleEntity second = new SubmitEntity.TitleEntity();
        second.setTitleId(90002);
        second.setAnswers(Arrays.asList("A"));
        SubmitEntity submit = new SubmitEntity();
        submit.setUserPaperId(paper.getUserPaperId());
        submit.setType(2);
        submit.setExamType(3);
        submit.setTitles(new ArrayList<>(Arrays.asList(first, second)));
        service.submit(submit).blockingFirst();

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

    @Test
    public void aSpecialPracticeOpensToItsPapersAndOneOnTheAnswerPage() throws Exception {
        Intent opened = openModule(8);
        assertEquals(QbankPSCListActivity.class.getName(), opened.getComponent().getClassName());
        Activity specials = Robolectric.buildActivity(QbankPSCListActivity.class, opened).setup().visible().get();
        RecyclerView list = specials.findViewById(R.id.qbank_fragment_list_special_rv);
        await(() -> list.getChildCount() > 0);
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
}
