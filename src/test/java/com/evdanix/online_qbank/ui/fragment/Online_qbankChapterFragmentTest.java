/*
 * Hosts the chapter fragment in a bare FragmentActivity and checks what it lists from Read_TikuDB.
 * Setup stores paper 71 of type 1 and paper 72 of type 0 for subject 30. The test polls until the
 * list has an adapter, opens the nested list inside the single chapter row and taps its first
 * paper. Teardown deletes only papers 71 and 72, leaving the bank's other rows in place.
 */
package com.evdanix.online_qbank.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.adapter.ChapterAdapter;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.Read_TikuDB;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chapter tab: the subject's chapter papers (type 0) are listed, not its topic papers; a
 * chapter's paper tapped opens the answer screen as a chapter paper.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankChapterFragmentTest {

    @Before
    public void store() throws Exception {
        CourseConfig.init(RuntimeEnvironment.getApplication());
        CourseConfig.setCourse(3, "会计", 30, "会计基础");
        CourseConfig.setUserId(7);
        CourseConfig.setUser(new Gson().fromJson("{\"id\":7,\"vip\":\"0\"}", Users.class));
        Gson gson = new Gson();
        // Both papers share subject 30; only the type differs, so the count below shows that the
        // type alone filters.
        Read_TikuDB.getDB(RuntimeEnvironment.getApplication()).saveOrUpdateAll(Arrays.asList(
                gson.fromJson("{\"id\":71,\"subject_code\":30,\"type\":1,\"name\":\"2025 真题\"}", Paper.class),
                gson.fromJson("{\"id\":72,\"subject_code\":30,\"type\":0,\"name\":\"第一章\"}", Paper.class)));
    }

    @After
    public void forget() throws Exception {
        // Deletes by id rather than emptying the table, so only the rows this test added go.
        Read_TikuDB.getDB(RuntimeEnvironment.getApplication()).delete(Paper.class, WhereBuilder.b("id", "in", new Integer[]{71, 72}));
        CourseConfig.setUser(null);
        CourseConfig.setUserId(-1);
    }

    @Test
    public void aChapterIsListedFromTheStoreAndItsPaperOpensItsAnswerScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Online_qbankChapterFragment page = new Online_qbankChapterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The adapter is not set when commitNow returns, so the loop idles and sleeps 20 ms up to
        // 250 times, about 5 seconds; if it never appears, getCount below fails on null.
        for (int i = 0; i < 250 && page.lv_olqbank_chapter.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ChapterAdapter chapters = (ChapterAdapter) page.lv_olqbank_chapter.getAdapter();
        assertEquals(1, chapters.getCount());
        // The one row is paper 72, the type-0 paper, not the type-1 paper 71.
        assertEquals(72, ((Paper) chapters.getItem(0)).getId());
        // getView with a null convert view builds a fresh row; its holder tag carries the nested
        // list of that chapter's papers.
        ListView papers = ((ChapterAdapter.ChapterViewHolder) chapters.getView(0, null, page.lv_olqbank_chapter).getTag()).listView;
        // Clears what was started so far, so the next intent read comes from the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        papers.performItemClick(null, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Online_qbank_AnswerActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(72, next.getIntExtra("paperid", 0));
        // Opened from the chapter tab, the paper arrives with title_type "chapter".
        assertEquals("chapter", next.getStringExtra("title_type"));
    }
}
