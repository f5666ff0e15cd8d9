/*
 * Runs OlqbankAnswerActivity on paper 5, which has two single-choice titles written into the
 * Read_TikuDB database, with the course config and user 7 set in setup. tap finds the page
 * fragment by page_index, clicks an option in its list, and idles the main looper so the answer's
 * effects land before the USer_DB tables are read. Title 101's answer is B and title 102's is A,
 * so option 1 is right on page 0 and wrong on page 1. Teardown deletes the user answers, papers
 * and wrong titles as well as the seeded bank rows, and resets the user id to -1, so each test
 * starts from the same data.
 */
package com.example.duia.olqbank.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.Read_TikuDB;
import com.example.duia.olqbank.db.USer_DB;
import com.example.duia.olqbank.ui.fragment.OlqbankBaseAnsFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old online bank's answer screen on a chapter paper of two single-choice titles: a tapped
 * option is the answer, judged against the title's letters, stored on the user's paper and counted, and
 * the page turns; a wrong one goes into the wrong titles, and handing in scores the paper by its right
 * answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OlqbankAnswerActivityTest {
    private Context app;

    @Before
    public void store() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CourseConfig.init(app);
        // Course 3 with subject code 30, which matches the seeded paper's subject_code.
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
        DbUtils tiku = Read_TikuDB.getDB(app);
        Gson gson = new Gson();
        // Gson fills the fields from their snake_case names in the JSON, without calling setters.
        tiku.saveOrUpdate(gson.fromJson("{\"id\":5,\"subject_code\":30,\"name\":\"第一章\"}", Paper.class));
        // Both titles belong to paper 5 with type_code 1; their answers are B and A.
        tiku.saveOrUpdateAll(Arrays.asList(
                gson.fromJson("{\"id\":101,\"paper_id\":5,\"type_code\":1,\"des\":\"q1\",\"itemA\":\"a\",\"itemB\":\"b\",\"answer\":\"B\"}", Title.class),
                gson.fromJson("{\"id\":102,\"paper_id\":5,\"type_code\":1,\"des\":\"q2\",\"itemA\":\"c\",\"itemB\":\"d\",\"answer\":\"A\"}", Title.class)));
    }

    @After
    public void forget() throws Exception {
        DbUtils user = USer_DB.getDB(app);
        user.deleteAll(UserPaperAnswer.class);
        user.deleteAll(Userpaper.class);
        user.deleteAll(UserTitleWrong.class);
        Read_TikuDB.getDB(app).deleteAll(Title.class);
        Read_TikuDB.getDB(app).deleteAll(Paper.class);
        CourseConfig.setUserId(-1);
    }

    private OlqbankAnswerActivity open() {
        Intent intent = new Intent(app, OlqbankAnswerActivity.class).putExtra("paperid", 5)
                .putExtra("title_type", "chapter").putExtra("collect_source", "chapter");
        OlqbankAnswerActivity activity = Robolectric.buildActivity(OlqbankAnswerActivity.class, intent).setup().get();
        // Idled once so that work posted during setup finishes before the first read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(OlqbankAnswerActivity activity, int page, int option) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast, so the fragment manager must hold only answer pages here.
            OlqbankBaseAnsFragment page1 = (OlqbankBaseAnsFragment) f;
            if (page1.page_index == page) {
                // Position and id are both the option index, so 1 picks the second option, B.
                page1.fenlu_listivew.performItemClick(null, option, option);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsAreStoredCountedJudgedAndHandingInScoresThePaper() throws Exception {
        OlqbankAnswerActivity activity = open();
        // The counter shows position over total, page 1 of 2, and nothing has been answered yet.
        assertEquals("1/2", activity.olqbank_answer_num_tv.getText().toString());
        assertEquals("0", activity.olqbank_answer_done_tv.getText().toString());

        tap(activity, 0, 1);

        assertEquals("1", activity.olqbank_answer_done_tv.getText().toString());
        // Answering turns the pager to the next page.
        assertEquals(1, activity.olqbank_answer_viewpager.getCurrentItem());
        List<UserPaperAnswer> answers = USer_DB.getDB(app).findAll(Selector.from(UserPaperAnswer.class));
        assertEquals(1, answers.size());
        assertEquals("B", answers.get(0).getAnswer());
        // is_right is 1 because B matches title 101's answer, and the row is linked to the
        // activity's user paper.
        assertEquals(1, answers.get(0).getIs_right());
        assertEquals(activity.userPaperId, answers.get(0).getUser_paper_id());

        // Option 1 is B, but title 102 wants A, so this answer is wrong.
        tap(activity, 1, 1);

        assertEquals("2", activity.olqbank_answer_done_tv.getText().toString());
        List<UserTitleWrong> wrong = USer_DB.getDB(app).findAll(Selector.from(UserTitleWrong.class));
        assertEquals(1, wrong.size());
        // Only the wrongly answered title is recorded; title 101 is absent.
        assertEquals(102, wrong.get(0).getTitle_id());

        activity.findViewById(com.example.olqbank.R.id.olqbank_answer_commit_tv).performClick();
        Userpaper paper = USer_DB.getDB(app).findFirst(Selector.from(Userpaper.class).where("id", "=", activity.userPaperId));
        // One right answer out of two titles gives a score rate of 50.0.
        assertEquals(50.0, paper.getScore_rate(), 0.001);
        assertEquals(OlqbankAnswerActivity.PAPER_HANDED_IN, paper.getStatus());
    }

    @Test
    public void aResumedUnfinishedPaperIsScoredWhenHandedIn() throws Exception {
        // A begun paper is saved under id -1 and passed as userPaperId; the assertions below read
        // that same row, so the screen works on it.
        Userpaper begun = new Userpaper();
        begun.setId(-1);
        begun.setPaper_id(5);
        begun.setStatus(OlqbankAnswerActivity.PAPER_BEGUN);
        begun.setBegin_time(System.currentTimeMillis());
        USer_DB.getDB(app).saveOrUpdate(begun);
        Intent intent = new Intent(app, OlqbankAnswerActivity.class).putExtra("paperid", 5).putExtra("userPaperId", -1)
                .putExtra("title_type", "chapter").putExtra("collect_source", "chapter");
        OlqbankAnswerActivity activity = Robolectric.buildActivity(OlqbankAnswerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Only title 101 is answered, correctly; title 102 stays unanswered.
        tap(activity, 0, 1);
        activity.findViewById(com.example.olqbank.R.id.olqbank_answer_commit_tv).performClick();

        Userpaper paper = USer_DB.getDB(app).findFirst(Selector.from(Userpaper.class).where("id", "=", -1));
        // One right answer out of two still gives 50.0, so the unanswered title counts in the
        // total.
        assertEquals(50.0, paper.getScore_rate(), 0.001);
        assertEquals(OlqbankAnswerActivity.PAPER_HANDED_IN, paper.getStatus());
    }
}
