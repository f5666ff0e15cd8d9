/*
 * Opens the old online bank's home with OnlineQbankConfig.init and the privacy flag set. It waits
 * for the database download offer, accepts it, and checks the stored database version and the bar
 * title. It then moves the pager to fill the chapter, past-paper and exampoint pages, and follows
 * the first chapter paper through the answer screen to its homework report. waitFor stands in for
 * callbacks by idling the main looper between short sleeps. page picks a live fragment by class. A
 * new server is started for each test, and @After undoes the privacy flag and the user.
 */
package com.evdanix.online_qbank.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.config.OnlineQbankConfig;
import com.evdanix.online_qbank.ui.fragment.Online_qbankChapterFragment;
import com.evdanix.online_qbank.ui.fragment.Online_qbankTestingFragment;
import com.evdanix.online_qbank.ui.fragment.Online_qbankTopicFragment;
import com.evdanix.online_qbank.view.DownloadDialog;
import com.example.duia.olqbank.adapter.ChapterAdapter;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.fragment.OlqbankBaseAnsFragment;
import com.example.duia.olqbank.utils.SharedPrefsUtil;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The old online bank's home, opened with the user and course handed in as the host does
 * (OnlineQbankConfig.init): the server's newest question database (olqbank/getDbVersion) is offered and
 * downloaded from its address; its first subject titles the bar, its exampoints, chapter papers and past
 * papers fill the pages, and a chapter paper is answered and handed in to its report.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankHomeActivityTest {
    private StubServer server;
    private Context app;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        app = RuntimeEnvironment.getApplication();
        // The 3 passed here is the same number the version key read later ends in ("DBVersion3").
        OnlineQbankConfig.init(app, 7, "", 3, "会计");
        // Without this flag set, the home would not reach the download offer the test waits for;
        // @After sets it back to false.
        SharedPrefsHelper.setPrivateGuide489(true); // what the app start does once the privacy consent is given
    }

    @After
    public void stop() {
        server.stop();
        SharedPrefsHelper.setPrivateGuide489(false);
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    /**
     * At most 250 rounds of idle plus 20 ms, about five seconds. It returns quietly on timeout, so
     * the assertion that follows reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first fragment in the manager that is an instance of the class, or null if that
     * page has not been created yet, in which case the caller fails on the null.
     */
    private static <T> T page(Online_qbankHomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void theServersDatabaseIsDownloadedListedAndAChapterPaperHandedIn() throws Exception {
        Online_qbankHomeActivity home = Robolectric.buildActivity(Online_qbankHomeActivity_.class).setup().get();
        // The offer is expected to be the most recent dialog once this flag is set, which is why
        // getLatestDialog is cast to DownloadDialog.
        waitFor(() -> home.isDownLoadDialogOpen);
        DownloadDialog offer = (DownloadDialog) ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.online_tv_download).performClick();
        // The checks below run only after the offer has closed.
        waitFor(() -> !offer.isShowing());
        // Version "5" is expected to be stored under the course's key once the download completes.
        assertEquals("5", SharedPrefsUtil.getString(app, "DBVersion3", ""));
        assertEquals("会计基础", home.bar_title.getText().toString());

        // Moving to page 2 makes the pager create the chapter page. Its list fills after a reply,
        // so the wait checks both that an adapter is set and that it has rows.
        home.online_home_viewPager.setCurrentItem(2);
        Online_qbankChapterFragment chapters = page(home, Online_qbankChapterFragment.class);
        waitFor(() -> chapters.lv_olqbank_chapter.getAdapter() != null && chapters.lv_olqbank_chapter.getAdapter().getCount() > 0);
        assertEquals(2, chapters.lv_olqbank_chapter.getAdapter().getCount());
        assertEquals("2025年会计基础真题", page(home, Online_qbankTopicFragment.class).topicList.get(0).getName());
        // Back on page 0, the exampoint page is read after an idle lets it lay out.
        home.online_home_viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会计概述", page(home, Online_qbankTestingFragment.class).exampoints.get(0).getName());

        // the first chapter's paper: both titles answered right, handed in
        ChapterAdapter rows = (ChapterAdapter) chapters.lv_olqbank_chapter.getAdapter();
        ((ChapterAdapter.ChapterViewHolder) rows.getView(0, null, chapters.lv_olqbank_chapter).getTag()).listView.performItemClick(null, 0, 0);
        // The row tap is expected to start the answer screen; the intent is read from the
        // application's queue of started activities.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Online_qbank_AnswerActivity answer = Robolectric.buildActivity(Online_qbank_AnswerActivity_.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", answer.olqbank_answer_num_tv.getText().toString());
        // On page 0 option 0 is tapped and on page 1 option 1; both are expected to be right,
        // since two titles count as done and the score comes out at 100.
        for (int title = 0; title < 2; title++) {
            for (Fragment f : answer.getSupportFragmentManager().getFragments()) {
                // Every fragment is cast to the answer page type, so any other fragment in this
                // manager would fail the cast.
                if (((OlqbankBaseAnsFragment) f).page_index == title) {
                    ((OlqbankBaseAnsFragment) f).fenlu_listivew.performItemClick(null, title, title);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", answer.olqbank_answer_done_tv.getText().toString());
        // Handing in scores the paper. Two right out of two gives a score rate of 100.0 for paper
        // 2501, which the report shows as "100%".
        answer.findViewById(com.example.olqbank.R.id.olqbank_answer_commit_tv).performClick();
        Intent report = shadowOf(answer).getNextStartedActivity();
        assertEquals(Online_qbankHomeworkReportActivity_.class.getName(), report.getComponent().getClassName());
        assertEquals(100.0, new Userpaper_Dao(app).findone_nan_pId(2501).getScore_rate(), 0.001);
        // The answer screen finishes itself once the report is started.
        assertTrue(answer.isFinishing());
        Online_qbankHomeworkReportActivity reportPage = Robolectric.buildActivity(Online_qbankHomeworkReportActivity_.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100%", ((TextView) reportPage.findViewById(com.example.olqbank.R.id.report_score)).getText().toString());
    }
}
