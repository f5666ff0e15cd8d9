/*
 * Hosts the old question bank's home fragment in a bare FragmentActivity and follows a subject
 * through to its chapter list, with the data served by a stub server and a logged-in user 1001.
 * The home fills its section view once the server answers. Clicking a subject starts the category
 * screen, whose intent carries kemu 101 and skuId 10. The test then builds the category screen
 * with that same intent, finds its chapter fragment, and waits for the chapter list's adapter and
 * header. The await helper is how both waits let the server's answers reach the main looper.
 */
package com.evdanix.qbank.question_bank.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.facade.UserInfoHelper;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.activity.CourseCategoryActivity;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.LoginApi;
import stubserver.StubServer;

/**
 * The old question bank's catalog (nothing in the program opens the old question bank, so its home
 * fragment is hosted as its old main screen hosted it): the home lists the server's subjects, a subject opens
 * its category screen, whose chapter page lists the subject's chapters under the figures of the users who
 * practised it.
 */
@RunWith(RobolectricTestRunner.class)
public class QBankHomeFragementTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // The server has to be running before the fragment is added, because the home asks it for
        // subjects as soon as it is added.
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        // getUserId returns 1001 and isLogin returns true; other methods fall back to defaultOf
        // their return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    /**
     * Gives false, 0, 0L or an empty string for those four types, and null for any other.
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

    /**
     * Checks done before each round and runs at most 250 rounds of idle plus a 20 ms sleep. It
     * returns without failing when time runs out, so the assertions that follow report the
     * failure.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aSubjectOpensItsChaptersWithTheirFigures() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QBankHomeFragement home = new QBankHomeFragement();
        // commitNow adds the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewGroup sections = (ViewGroup) home.getView().findViewById(IdRes.main1);
        // The section stays empty until the server's subjects arrive, so its rows are awaited.
        await(() -> sections.getChildCount() > 0);
        assertEquals("one row of the section's two subjects", 1, sections.getChildCount());

        ((ViewGroup) sections.getChildAt(0)).getChildAt(0).performClick();
        // Robolectric records the started intent instead of opening the category screen, so the
        // test builds that screen itself from this intent.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull("the subject opens its category screen", open);
        assertEquals(101, open.getIntExtra("kemu", 0));
        assertEquals(10, open.getIntExtra("skuId", 0));

        CourseCategoryActivity category = Robolectric.buildActivity(CourseCategoryActivity.class, open).setup().get();
        ChapterExerciseFragment chapters = null;
        // The chapter page is picked out by its type among the fragments the category screen
        // added.
        for (Fragment f : category.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChapterExerciseFragment) {
                chapters = (ChapterExerciseFragment) f;
            }
        }
        assertNotNull("the chapter page is the first page", chapters);
        ListView list = (ListView) chapters.getView().findViewById(IdRes.papers_list);
        // The list gets its adapter and its figures header only after the server answers. Waiting
        // for both avoids counting before the header is there.
        await(() -> list.getAdapter() != null && list.getHeaderViewsCount() == 1);
        assertNotNull("the chapters are listed once the server answered", list.getAdapter());
        // The count includes the header, so 1 header plus 2 chapters gives 3.
        assertEquals("the header and the subject's two chapters", 3, list.getAdapter().getCount());
        // Position 0 is the header, so position 1 is the first chapter.
        assertEquals("Accounts and entries", ((com.evdanix.qbank.question_bank.bean.Chapts) list.getAdapter().getItem(1)).getName());
        // The header row is rendered through the adapter at position 0. Its figures are two users
        // averaging (90 + 70) / 2 = 80%.
        TextView figures = (TextView) list.getAdapter().getView(0, null, list).findViewById(IdRes.title_count);
        assertEquals("two users, 90% and 70% right", "共2位学员做题，正确率80%", figures.getText().toString());
    }
}
