/*
 * Exercises the wrong-titles screen end to end. Setup puts chapter paper 5 with titles 101 (answer
 * B) and 102 (answer A) in the Read_TikuDB bank. One helper taps an option on the first answer
 * page, and another idles and returns the view of pager page 1, the chapter tab. The first test
 * answers 101 wrong and checks the list row and the reopen intent; the second seeds a wrong record
 * for 102, reopens it from the list and answers it right. Teardown clears answers, user papers and
 * wrong records from both USer_DB and the homework user store.
 */
package com.evdanix.online_qbank.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.db.OnlineHomeWorkDB;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.Read_TikuDB;
import com.example.duia.olqbank.db.USer_DB;
import com.example.duia.olqbank.db.UserTitleWrong_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.ui.fragment.OlqbankBaseAnsFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The online bank's wrong titles: a chapter title answered wrong in the answer screen is listed
 * under its paper on the chapter tab, and a tap opens the paper's wrong titles to be answered again; one
 * answered right there leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankWrongActivityTest {
    private Context app;

    @Before
    public void store() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CourseConfig.init(app);
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
        Gson gson = new Gson();
        CourseConfig.setUser(gson.fromJson("{\"id\":7,\"vip\":\"1\"}", Users.class));
        DbUtils tiku = Read_TikuDB.getDB(app);
        // Paper 5 belongs to subject 30, the subject set in CourseConfig, so the wrong list can
        // place it under that subject.
        tiku.saveOrUpdate(gson.fromJson("{\"id\":5,\"subject_code\":30,\"name\":\"第一章\"}", Paper.class));
        tiku.saveOrUpdateAll(Arrays.asList(
                gson.fromJson("{\"id\":101,\"paper_id\":5,\"type_code\":1,\"des\":\"q1\",\"itemA\":\"a\",\"itemB\":\"b\",\"answer\":\"B\"}", Title.class),
                gson.fromJson("{\"id\":102,\"paper_id\":5,\"type_code\":1,\"des\":\"q2\",\"itemA\":\"c\",\"itemB\":\"d\",\"answer\":\"A\"}", Title.class)));
    }

    @After
    public void forget() throws Exception {
        // Both user stores are cleared, so no answer or wrong record outlives the test, whichever
        // store the screens wrote to.
        for (DbUtils user : new DbUtils[]{USer_DB.getDB(app), OnlineHomeWorkDB.getHomeWorkUserDB(app)}) {
            user.deleteAll(UserPaperAnswer.class);
            user.deleteAll(Userpaper.class);
            user.deleteAll(UserTitleWrong.class);
        }
        // Only the bank's titles and papers are removed here; nothing else in Read_TikuDB is
        // touched.
        Read_TikuDB.getDB(app).deleteAll(Title.class);
        Read_TikuDB.getDB(app).deleteAll(Paper.class);
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    /**
     * Clicks position option in the list of the fragment with page_index 0, the first title shown,
     * then idles the main looper so the answer is saved before the caller goes on.
     */
    private static void tap(OlqbankAnswerActivity screen, int option) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Every fragment of the screen is cast, so a fragment of any other type there would
            // throw ClassCastException.
            OlqbankBaseAnsFragment page = (OlqbankBaseAnsFragment) f;
            if (page.page_index == 0) {
                page.fenlu_listivew.performItemClick(null, option, option);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the pager's pages exist before the fragment is looked up by tag.
     */
    private static View chapterTab(Online_qbankWrongActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus its
        // position, so position 1 gives the chapter tab.
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.online_home_viewPager + ":1").getView();
    }

    @Test
    public void aTitleAnsweredWrongIsListedUnderItsPaperAndOpensToBeAnsweredAgain() {
        // paperid 5 with "chapter" as both title_type and collect_source opens paper 5 as a
        // chapter paper.
        Intent chapter = new Intent(app, Online_qbank_AnswerActivity_.class).putExtra("paperid", 5)
                .putExtra("title_type", "chapter").putExtra("collect_source", "chapter");
        // Option 0 is the first choice; title 101's answer is B, so this records a wrong answer.
        tap(Robolectric.buildActivity(Online_qbank_AnswerActivity_.class, chapter).setup().get(), 0);

        Online_qbankWrongActivity screen = Robolectric.buildActivity(Online_qbankWrongActivity_.class).setup().get();
        View tab = chapterTab(screen);
        ListView papers = (ListView) tab.findViewById(R.id.error_jl_list);
        // Only title 101 was answered wrong, so its one paper is the one row.
        assertEquals(1, papers.getAdapter().getCount());
        // The count text is expected to read exactly the one wrong title.
        assertEquals("共有错题1道", ((TextView) tab.findViewById(R.id.online_count)).getText().toString());
        // Clears what was started so far, so the next intent read is the one from the tap below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        papers.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Online_qbank_AnswerActivity_.class.getName(), next.getComponent().getClassName());
        // title_type changes to "chapter_xiaomiewrong", so the answer screen shows only the
        // paper's wrong titles.
        assertEquals("chapter_xiaomiewrong", next.getStringExtra("title_type"));
        assertEquals(5, next.getIntExtra("paperid", 0));
        // The array extra holds the wrong title ids of paper 5, here only 101.
        assertEquals(new ArrayList<Integer>(Arrays.asList(101)), next.getSerializableExtra("array"));
    }

    @Test
    public void aWrongTitleAnsweredRightAgainLeavesTheList() {
        // Seeds a wrong record for title 102 straight through the DAO, without answering it first;
        // 102's answer is A, so option 0 later answers it right.
        new UserTitleWrong_Dao(app).save_update(new UserTitleWrong(3, "会计基础", 30, 5, 7, 102, 1, 1, 0, 0, "chapter", ""));
        ActivityController<Online_qbankWrongActivity_> list = Robolectric.buildActivity(Online_qbankWrongActivity_.class).setup();
        // Drops what was started during setup, so the intent read next comes from the row tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ListView) chapterTab(list.get()).findViewById(R.id.error_jl_list)).performItemClick(null, 0, 0);
        Intent again = shadowOf(list.get()).getNextStartedActivity();

        // Pausing the list before the answer screen runs and resuming it afterwards acts out
        // leaving the list and coming back, so the list is expected to refresh on resume.
        list.pause();
        tap(Robolectric.buildActivity(Online_qbank_AnswerActivity_.class, again).setup().get(), 0);
        list.resume();

        View tab = chapterTab(list.get());
        // With its only wrong title answered right, the list is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.error_jl_list).getVisibility());
        // The empty-state text is expected in its place.
        assertEquals("章节暂无错题", ((TextView) tab.findViewById(R.id.tv_show)).getText().toString());
    }
}
