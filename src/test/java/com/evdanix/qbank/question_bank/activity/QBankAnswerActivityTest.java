/*
 * Drives the old question bank's answer screen against a local stub server and the app's own
 * database. Each test first saves a paper 31 and its titles through the same DbUtils handle that
 * the activity reads. It then opens the screen with a paper_id extra, answers by clicking rows of
 * the current page's options list, and checks the screen's public fields, the intent it starts,
 * and the rows it writes. The setup and teardown pair brackets every test: a server and a
 * logged-in user 1001 before, and emptied tables, no user and a stopped server after.
 */
package com.evdanix.qbank.question_bank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.facade.UserInfoHelper;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.bean.UserTitleWrong;
import com.evdanix.qbank.question_bank.db.DB;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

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
 * The old question bank's answer screen, opened as the category screen's paper row opens it: a
 * single-choice option answers its question and turns to the next; handing in from the answer card marks the
 * paper (a right answer is the title's answer letter, the pre-score the right share in whole percent), keeps
 * the wrong title and opens the report, not all right.
 */
@RunWith(RobolectricTestRunner.class)
public class QBankAnswerActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // The server is started before the user is saved, so any request the screen makes on
        // opening has something to answer it.
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        // The proxy answers getUserId with 1001 and isLogin with true; every other LoginApi method
        // gets defaultOf its return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    /**
     * Gives false, 0, 0L or an empty string for those four return types, and null for any other
     * type.
     */
    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() throws Exception {
        // Empties each of the five tables the tests write, so a later test does not find this
        // test's paper, answers or wrong titles.
        for (Class<?> rows : new Class<?>[]{Paper.class, Titles.class, UserPaper.class, UserPaperAnswer.class, UserTitleWrong.class}) {
            DB.getDB(RuntimeEnvironment.getApplication()).deleteAll(rows);
        }
        UserInfoHelper.clearUser();
        server.stop();
    }

    /**
     * Every title goes to paper 31 with options "first" and "second" and a score of 2.
     * saveOrUpdate overwrites a row that already has the same id.
     */
    private static void title(DbUtils db, int id, String answer) throws Exception {
        Titles title = new Titles();
        title.setId(id);
        title.setPaperId(31);
        title.setTypeCode(1);
        title.setDes("Question " + id);
        title.setItemA("first");
        title.setItemB("second");
        title.setAnswer(answer);
        title.setScore(2);
        db.saveOrUpdate(title);
    }

    private static ListView options(QBankAnswerActivity answering) {
        // Reaches the page's fragment through frags, keyed by the id of the title at the pager's
        // current item, rather than by pager child index.
        View page = answering.frags.get(answering.titlesList.get(answering.answerVp.getCurrentItem()).getId()).getView();
        return (ListView) page.findViewById(IdRes.answer_fg_options_lv);
    }

    @Test
    public void handingInMarksThePaperAndOpensItsReport() throws Exception {
        DbUtils db = DB.getDB(RuntimeEnvironment.getApplication());
        Paper paper = new Paper();
        paper.setId(31);
        paper.setPaperType(3);
        paper.setSubjectCode(101);
        paper.setPaperName("Past paper 31");
        db.saveOrUpdate(paper);
        title(db, 311, "A");
        title(db, 312, "B");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), QBankAnswerActivity.class).putExtra("paper_id", 31);
        QBankAnswerActivity answering = Robolectric.buildActivity(QBankAnswerActivity.class, open).setup().get();
        // Runs whatever the opening queued on the main looper, so the pager's adapter is filled
        // before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the paper's two questions", 2, answering.answerVp.getAdapter().getCount());

        ListView first = options(answering);
        // Row 0 is option A, and title 311's answer is A, so this answer is right.
        first.performItemClick(first.getChildAt(0), 0, 0);
        // The turn to the next page only shows after 400 ms of main-looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("a single answer turns to the next question", 1, answering.answerVp.getCurrentItem());
        ListView second = options(answering);
        // Row 0 (A) against title 312's answer B is wrong. That makes 1 of 2 right: 50%, a score
        // of 2 from one title worth 2, and 312 kept as wrong.
        second.performItemClick(second.getChildAt(0), 0, 0);

        answering.findViewById(IdRes.qbank_answer_card_layout).performClick();
        // The click listener is called with a view carrying the confirm button's id, so the
        // hand-in runs without looking up the answer card's popup.
        View confirm = new View(answering);
        confirm.setId(IdRes.pop_confirm_tv);
        answering.onClickListener.onClick(confirm);
        Intent report = null;
        // Polls at most 250 times, idling the looper and sleeping 20 ms each round (about 5 s),
        // until the report activity has been started.
        for (int i = 0; i < 250 && report == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            report = shadowOf(answering).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("handing in opens the report", report);
        assertEquals(31, report.getIntExtra("paper_id", 0));
        assertFalse("one answer was wrong", report.getBooleanExtra("IS_ALL_RIGHT", true));

        // The marked attempt is read back from the same database the screen wrote it to.
        UserPaper handedIn = db.findFirst(Selector.from(UserPaper.class).where("paperId", "=", 31));
        assertEquals(Integer.valueOf(1), handedIn.getRightTitlesNumber());
        assertEquals("one of two right is 50%", 50.0, handedIn.getGetPreScore(), 0.001);
        assertEquals(2.0, handedIn.getGetScore(), 0.001);
        List<UserTitleWrong> wrong = db.findAll(Selector.from(UserTitleWrong.class).where("paperId", "=", 31));
        assertEquals("the wrong title is kept", 1, wrong.size());
        assertEquals(Integer.valueOf(312), wrong.get(0).getTitleId());
    }

    @Test
    public void afterARotationTheQuestionIsShownItsAnswerIsKeptAndThePagesTurn() throws Exception {
        DbUtils db = DB.getDB(RuntimeEnvironment.getApplication());
        Paper paper = new Paper();
        paper.setId(31);
        paper.setPaperType(3);
        paper.setSubjectCode(101);
        db.saveOrUpdate(paper);
        title(db, 311, "A");
        title(db, 312, "B");
        title(db, 313, "A");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), QBankAnswerActivity.class).putExtra("paper_id", 31);
        // recreate() tears the activity down and rebuilds it after setup, as a rotation would.
        QBankAnswerActivity answering = Robolectric.buildActivity(QBankAnswerActivity.class, open).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView first = null;
        // After recreation the page is found by its question text among the pager's children, not
        // through frags.
        for (int i = 0; i < answering.answerVp.getChildCount(); i++) {
            View page = answering.answerVp.getChildAt(i);
            if (((TextView) page.findViewById(IdRes.answer_fg_title_tv)).getText().toString().contains("Question 311")) {
                first = (ListView) page.findViewById(IdRes.answer_fg_options_lv);
            }
        }
        assertNotNull("the first question is shown again", first);
        // Row 0 is A. The answer of 311 is looked up right after the click, with no idling in
        // between.
        first.performItemClick(first.getChildAt(0), 0, 0);
        UserPaperAnswer saved = db.findFirst(Selector.from(UserPaperAnswer.class).where("titleId", "=", 311));
        assertEquals("A", saved.getAnswer());

        // Pages are turned one at a time, idling after each, so currentPosition follows each turn
        // up to 2.
        answering.answerVp.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        answering.answerVp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the pages turn on to the third question", 2, answering.currentPosition);
    }
}
