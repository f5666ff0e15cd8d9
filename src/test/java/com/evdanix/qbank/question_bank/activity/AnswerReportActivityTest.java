/*
 * Writes a paper, a user paper and its questions and answers through DbUtils, starts
 * AnswerReportActivity with the intent its own start method produces, and waits for the report
 * list before checking the percent, the tip and the wrong-answer flow. The wrong-answer click
 * starts QBankSolutionActivity with the ids of the questions not answered right, and the test
 * builds that screen from the started intent to check its pages. User 1001 is signed in through a
 * LoginApi proxy and a StubServer runs for each test.
 */
package com.evdanix.qbank.question_bank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.facade.UserInfoHelper;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaper;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.db.DB;
import com.lidroid.xutils.DbUtils;

import java.lang.reflect.Proxy;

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
 * The old question bank's report of a handed-in practice paper (nothing in the program opens the old
 * question bank, so the report is opened as its answer screen opens it): the score is the user's pre-score
 * rounded to a whole percent, 80 or more is a pass, and the wrong-answer analysis opens the solutions of the
 * questions not answered right: the solution page shows the right answer, and an option answers the question again.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerReportActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        // getUserId answers 1001, matching the user paper's userid, and isLogin true; other
        // methods get defaultOf their return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    /**
     * Defaults are false, 0 and 0L for the three primitives, an empty string for String and null
     * for any other type.
     */
    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void theReportRoundsThePreScoreAndOpensTheWrongSolutions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbUtils db = DB.getDB(app);
        Paper paper = new Paper();
        paper.setId(7);
        paper.setPaperType(1);
        db.saveOrUpdate(paper);
        UserPaper userPaper = new UserPaper();
        userPaper.setId(70);
        userPaper.setPaperId(7);
        userPaper.setUserid(1001);
        // 79.6 lies just below 80, so how the report rounds decides between pass and fail.
        userPaper.setGetPreScore(79.6);
        userPaper.setEndTime(1L);
        db.saveOrUpdate(userPaper);
        // Each row is {question id, typeCode, isRight}: question 1 is single and right, 2 single
        // and wrong, 3 of type 3 and right.
        int[][] titles = {{1, 1, 1}, {2, 1, 0}, {3, 3, 1}};
        for (int[] t : titles) {
            Titles title = new Titles();
            title.setId(t[0]);
            title.setPaperId(7);
            title.setTypeCode(t[1]);
            // Type 3 questions get a true/false answer text, the others the letter B.
            title.setAnswer(t[1] == 3 ? "正确" : "B");
            title.setItemA("first");
            title.setItemB("second");
            db.saveOrUpdate(title);
            UserPaperAnswer answer = new UserPaperAnswer();
            answer.setId(700 + t[0]);
            answer.setUserPaperId(70);
            answer.setTitleId(t[0]);
            answer.setIsRight(t[2]);
            db.saveOrUpdate(answer);
        }

        android.app.Activity answering = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The intent start produces is taken from the answering activity's shadow and used to
        // build the report.
        AnswerReportActivity.start(answering, 7, false);
        Intent open = shadowOf(answering).getNextStartedActivity();
        AnswerReportActivity report = Robolectric.buildActivity(AnswerReportActivity.class, open).setup().get();
        ListView list = (ListView) report.findViewById(IdRes.titles);
        // Polls up to 250 rounds of looper idling and a 20 ms sleep, until the report list gets
        // its adapter.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the report is shown once the server answered", list.getAdapter());

        assertEquals("79.6 rounds to 80%", "80%", ((TextView) report.findViewById(IdRes.banfenbi)).getText().toString());
        // Two list items for three questions: the list counts question types, single and
        // true/false.
        assertEquals("the single and the true/false questions", 2, list.getAdapter().getCount());

        report.findViewById(IdRes.wrong_jx).performClick();
        Intent wrong = shadowOf(report).getNextStartedActivity();
        assertNotNull("80 is no full score, so the wrong-answer analysis opens", wrong);
        assertTrue(wrong.getBooleanExtra("isCollectTitles", false));
        // Only question 2 has isRight 0, so the id list sent is just "2".
        assertEquals("2", wrong.getStringExtra("title_List"));
        assertEquals(7, wrong.getIntExtra("paper_id", 0));

        QBankSolutionActivity solution = Robolectric.buildActivity(QBankSolutionActivity.class, wrong).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One page for the one id, and the progress text reads 1/1.
        assertEquals("the one question not answered right", 1, solution.answerVp.getAdapter().getCount());
        assertEquals("1/1", ((TextView) solution.findViewById(IdRes.progress_textview)).getText().toString());
        // frags.get(2) picks the page of question 2 by its id; the right answer is the first child
        // of linear3.
        android.view.View page = solution.frags.get(2).getView();
        assertEquals("its right answer", "B",
                ((TextView) ((android.view.ViewGroup) page.findViewById(IdRes.linear3)).getChildAt(0)).getText().toString());
        ListView options = (ListView) page.findViewById(IdRes.selution_fg_options_lv);
        // Clicking option position 1, the B item, selects it, as read back from a fresh view of
        // the adapter.
        options.performItemClick(options.getChildAt(1), 1, 1);
        assertTrue("the option chosen again", options.getAdapter().getView(1, null, options).isSelected());
    }

    @Test
    public void anExamPaperPassesByItsPercentNotItsRawScore() throws Exception {
        DbUtils db = DB.getDB(RuntimeEnvironment.getApplication());
        Paper paper = new Paper();
        paper.setId(8);
        // paperType 3 with 100 of 150 points, so the percent, not the raw 100, is what is compared
        // with 80.
        paper.setPaperType(3);
        db.saveOrUpdate(paper);
        UserPaper userPaper = new UserPaper();
        userPaper.setId(80);
        userPaper.setPaperId(8);
        userPaper.setUserid(1001);
        userPaper.setAllScore(150.0);
        userPaper.setGetScore(100.0);
        userPaper.setEndTime(1L);
        db.saveOrUpdate(userPaper);

        android.app.Activity answering = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AnswerReportActivity.start(answering, 8, false);
        AnswerReportActivity report = Robolectric.buildActivity(AnswerReportActivity.class,
                shadowOf(answering).getNextStartedActivity()).setup().get();
        ListView list = (ListView) report.findViewById(IdRes.titles);
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the report is shown once the server answered", list.getAdapter());

        // 100/150 is 66.67 and the text shows 66, so here the fraction is dropped rather than
        // rounded up as 79.6 was in the practice paper.
        assertEquals("100 of 150 is 66 per cent", "66 per cent",
                ((TextView) report.findViewById(IdRes.banfenbi)).getText().toString());
        assertEquals("66 per cent is below 80, so the failing tip shows", "\u8fd9\u4e48\u4efb\u6027\uff0c\u4f60\u5bb6\u91cc\u4eba\u77e5\u9053\u5417",
                ((TextView) report.findViewById(IdRes.tishiyu)).getText().toString());
    }

    @Test
    public void nextOnTheLastSolutionStaysThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbUtils db = DB.getDB(app);
        Paper paper = new Paper();
        paper.setId(8);
        paper.setPaperType(1);
        db.saveOrUpdate(paper);
        for (int id = 81; id <= 82; id++) {
            Titles title = new Titles();
            title.setId(id);
            title.setPaperId(8);
            title.setTypeCode(1);
            title.setAnswer("B");
            title.setItemA("first");
            title.setItemB("second");
            db.saveOrUpdate(title);
        }
        // Opens the solution screen directly with the two question ids 81 and 82, with no report
        // in between.
        Intent open = new Intent(app, QBankSolutionActivity.class).putExtra("paper_id", 8)
                .putExtra("isCollectTitles", true).putExtra("title_List", "81,82");
        QBankSolutionActivity solution = Robolectric.buildActivity(QBankSolutionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        android.view.View next = solution.findViewById(IdRes.right_layout);
        // Two taps from page 0: the first moves to page 1, the second finds no later page and
        // leaves the pager there.
        next.performClick();
        next.performClick();
        assertEquals("the last of the two questions", 1, solution.answerVp.getCurrentItem());
        assertTrue("next can be tapped again", next.isEnabled());
    }
}
