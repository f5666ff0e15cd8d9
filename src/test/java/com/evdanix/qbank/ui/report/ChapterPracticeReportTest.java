package com.evdanix.qbank.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import com.evdanix.lorlevia.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.ui.answer.QbankAnswerActivity;
import com.evdanix.qbank.ui.chapter.QbankTestChapterFragment;
import com.evdanix.qbank.ui.chapter.viewmodel.ChapterListViewModel;
import com.evdanix.qbank.ui.home.QbankHomeFragment;
import com.evdanix.qbank.ui.list.QbankPSCListActivity;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evdanix.qbank.utils.ZjModeSettings;

import session.LoginApi;
import stubserver.StubServer;

/**
 * Chapter practice from tab 3: the question-bank tab (as MainActivity makes it) shows the subject's
 * chapter entry (the subject's modules from stubs/server); the user picks a practice mode, opens the chapter
 * list, a chapter and its paper, and QbankLauncher opens the answer page on that paper.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterPracticeReportTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1L);
        // utilcode's SPUtils keeps its preferences across tests: the practice mode is not chosen yet
        ZjModeSettings.setZjModeSelected(false);
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 4001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        // the chosen subject and the consent are kept in stores that outlive the test
        QbankConfig.INSTANCE.setLastSyncTime(0L);
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // frames (layout) and timers run as the clock moves; the stub server answers on its own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        Object[] got = new Object[1];
        await(() -> (got[0] = value.get()) != null);
        assertNotNull(got[0]);
        @SuppressWarnings("unchecked") T v = (T) got[0];
        return v;
    }

    private static Intent started(Activity from) throws InterruptedException {
        return awaitValue(() -> shadowOf(from).getNextStartedActivity());
    }

    private static View childAt(RecyclerView list, int index) throws InterruptedException {
        await(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    @Test
    public void chapterPaperOpensFromTab3InTheAnswerPage() throws Exception {
        // tab 3 as MainActivity makes it: by class name through the FragmentFactory
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = host.getSupportFragmentManager();
        Fragment tab = manager.getFragmentFactory().instantiate(host.getClassLoader(),
                "com.evdanix.qbank.ui.home.QbankHomeFragment");
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        manager.beginTransaction().add(container.getId(), tab).commitNow();

        View chapterEntry = tab.requireView().findViewById(R.id.qbank_cl_zjlx);
        // the entry is shown from the start; it answers once the subject's modules came from the server
        await(() -> chapterEntry.getVisibility() == View.VISIBLE && ((QbankHomeFragment) tab).getZjModel() != null);
        chapterEntry.performClick();
        // the first time, the user picks the practice mode
        DialogFragment modes = awaitValue(() ->
                (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("QbankZjSelectedModeDialog"));
        await(() -> modes.getView() != null);
        ((ViewGroup) modes.requireView()).getChildAt(2).performClick();

        Intent listIntent = started(host);
        assertEquals(QbankPSCListActivity.class.getName(), listIntent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(QbankPSCListActivity.class, listIntent).setup().get();
        RecyclerView chapters = list.findViewById(R.id.qbank_fragment_list_chapter_rv);
        // the chapters' load and the one the list's onResume makes (the last opened chapter's papers: none opened
        // yet, so the first chapter's, none) are both in before a chapter opens; a later one would replace the
        // opened chapter's papers with none
        ChapterListViewModel model = ((QbankTestChapterFragment) ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentById(R.id.qbank_list_frame)).getQbankTestChapterViewModel();
        await(() -> model.getPrimaryChapters().getValue() != null && model.getSecondaryChapters().getValue() != null);
        View firstChapter = childAt(chapters, 0);
        assertEquals("Chapter 1: Accounts and entries",
                ((TextView) firstChapter.findViewById(R.id.qbank_item_chapter_item_one_tv)).getText().toString());
        firstChapter.performClick();
        View firstPaper = awaitValue(() -> {
            // the chapter's papers come in a new child adapter, shown once the list binds the chapter again
            View chapter = chapters.getChildAt(0);
            RecyclerView rv = chapter == null ? null : chapter.findViewById(R.id.qbank_item_chapter_item_two_rv);
            return rv != null && rv.getVisibility() == View.VISIBLE && rv.getChildCount() > 0 ? rv.getChildAt(0) : null;
        });
        firstPaper.findViewById(R.id.qbank_chapter_item_into_tv).performClick();

        Intent answerIntent = started(list);
        assertEquals(QbankAnswerActivity.class.getName(), answerIntent.getComponent().getClassName());
        // the paper not yet begun opens the answer page on it, from chapter practice (source 2)
        assertEquals("501", answerIntent.getStringExtra("QBANK_ID"));
        assertEquals(2, answerIntent.getIntExtra("QBANK_PAPER_SOURCE", -1));
    }
}
