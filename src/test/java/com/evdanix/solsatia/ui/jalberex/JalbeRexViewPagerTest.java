package com.evdanix.solsatia.ui.jalberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import com.evdanix.module_frame.solsatia.JalbeRexExportHelper;
import com.evdanix.solsatia.core.utils.KeySetCache;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.signature.SignatureUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zhy.view.flowlayout.TagFlowLayout;

import duia.lorlevia.solsatia.R;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import session.LoginApi;
import stubserver.StubServer;

/**
 * Tab 2 as MainActivity builds it: the fragment class that JalbeRexExportHelper names, shown
 * in an activity, loads the exam's categories from the server and makes one video page of each, its category bar laying
 * out each category. Its search icon opens the search, where a word of a video's text lists that video.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the helper and the module keep their instances in statics.
@Config(instrumentedPackages = "com.evdanix.solsatia.ui.jalberex")
public class JalbeRexViewPagerTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // as DuiaApplication does at the start: the pages' views hold Fresco image views
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        // the exam the user chose (the tab loads when the exam or the user changed)
        StudyDataHelper.setSkuId(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void stop() {
        server.stop();
        SharedPrefsHelper.setTpVideoSearchTag("");
        UserInfoHelper.clearUser();
        KeySetCache.getInstance().remove("7001");
    }

    @Test
    public void theTabShowsAPageForEachCategory() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = showTab(activity);
        ViewPager pager = tab.getView().findViewById(R.id.tp_home_vp);

        assertEquals(JalbeRexViewPager.class.getName(), JalbeRexExportHelper.getInstance().getFragmentClassName());
        assertEquals(2, pager.getAdapter().getCount());
        // the bar lays out a title of each category
        RecyclerView bar = tab.getView().findViewById(R.id.tp_home_group_rv);
        assertEquals(2, bar.getChildCount());
    }

    @Test
    public void aWordSearchedFromTheTabListsTheMatchingVideo() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = showTab(activity);
        tab.getView().findViewById(R.id.iv_tp_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchTspActivity.class.getName(), search.getComponent().getClassName());
        SearchTspActivity page = Robolectric.buildActivity(SearchTspActivity.class, search).setup().get();
        EditText words = page.findViewById(R.id.et_search);
        words.setText("habits");
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TextView shown = null;
        for (int i = 0; i < 2000 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            View results = page.findViewById(R.id.frame_search_tp);
            shown = results == null ? null : results.findViewById(R.id.tp_tv_content);
        }
        assertEquals("Three habits for the last month before the exam", shown.getText().toString());
        RecyclerView list = page.findViewById(R.id.frame_search_tp).findViewById(R.id.jalberex_rv);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void twoSearchesInARowBothStayInTheHistory() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = showTab(activity);
        tab.getView().findViewById(R.id.iv_tp_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        SearchTspActivity page = Robolectric.buildActivity(SearchTspActivity.class, search).setup().get();
        EditText words = page.findViewById(R.id.et_search);
        words.setText("habits");
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        words.setText("exam");
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // clearing the words goes back to the history, which lists both searches
        page.findViewById(R.id.iv_del).performClick();
        TagFlowLayout history = page.findViewById(R.id.tfl_tag);
        assertEquals(2, history.getChildCount());
    }

    @Test
    public void withAHeaderTheBarShowsEachCategoryAfterIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JalbeRexViewPager tab = (JalbeRexViewPager) showTab(activity);
        tab.getGroupAdapter().setHeaderView(new View(activity));
        // turning the page selects it in the bar, which binds the bar's rows again
        ((ViewPager) tab.getView().findViewById(R.id.tp_home_vp)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView bar = tab.getView().findViewById(R.id.tp_home_group_rv);
        assertEquals(3, bar.getChildCount());
        // the categories in their position order, after the header
        assertEquals("Accounting basics", title(bar.getChildAt(1)));
        assertEquals("Exam tips", title(bar.getChildAt(2)));
    }

    @Test
    public void aLikeOnAVideosCommentCountsForThatComment() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JalbeRexViewPager tab = (JalbeRexViewPager) showTab(activity);
        // the "Exam tips" page lists video 7001, which has one comment
        ((ViewPager) tab.getView().findViewById(R.id.tp_home_vp)).setCurrentItem(1);
        Fragment page = tab.getFragments().get(1);
        View comments = waitFor(() -> page.getView().findViewById(R.id.tp_tv_comment));
        comments.performClick();
        Fragment sheet = waitFor(() -> page.getParentFragmentManager().findFragmentByTag("remark"));
        View like = waitFor(() -> sheet.getView() == null ? null : sheet.getView().findViewById(R.id.fl_remark_like));
        like.performClick();
        // the row is bound again with the count the server gives back
        TextView count = waitFor(() -> {
            TextView shown = sheet.getView().findViewById(R.id.tv_remark_like_count);
            return "1".contentEquals(shown.getText()) ? shown : null;
        });
        assertEquals("1", count == null ? null : count.getText().toString());
    }

    @Test
    public void aReplyUnderAWatchedVideoOpensTheInputFromTheMainThread() throws Exception {
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(), new Class<?>[]{LoginApi.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? (Object) m.getName().equals("isLogin") : m.getReturnType() == long.class ? 1001L
                        : m.getReturnType() == int.class ? 0 : m.getReturnType() == String.class ? "" : null), true);
        // video 7001 was watched to the end, so its comment list ends in the reply row
        KeySetCache.getInstance().add("7001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JalbeRexViewPager tab = (JalbeRexViewPager) showTab(activity);
        ((ViewPager) tab.getView().findViewById(R.id.tp_home_vp)).setCurrentItem(1);
        Fragment page = tab.getFragments().get(1);
        RecyclerView comments = waitFor(() -> page.getView() == null ? null : page.getView().findViewById(R.id.tp_rc_comment));
        View reply = waitFor(() -> comments.getChildAt(comments.getChildCount() - 1));
        reply.performClick();
        // the input is shown by the main thread, half a second on its clock after the sheet: no other thread shows it
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getParentFragmentManager().findFragmentByTag("INPUT_REMARK_DIALOG"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(page.getParentFragmentManager().findFragmentByTag("INPUT_REMARK_DIALOG"));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.item_jalberex_group_title)).getText().toString();
    }

    private static <T> T waitFor(java.util.concurrent.Callable<T> find) throws Exception {
        T found = null;
        for (int i = 0; i < 2000 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            found = find.call();
        }
        return found;
    }

    /** The tab, hosted as MainActivity hosts its tabs, once its categories have loaded. */
    private static Fragment showTab(FragmentActivity activity) throws Exception {
        String name = JalbeRexExportHelper.getInstance().getFragmentClassName();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment tab = manager.getFragmentFactory().instantiate(activity.getClassLoader(), name);
        // hosted as MainActivity hosts its tabs: a page of the main ViewPager, in the activity's manager
        ViewPager main = new ViewPager(activity);
        main.setId(View.generateViewId());
        activity.setContentView(main);
        main.setAdapter(new FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return tab;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = tab.getView().findViewById(R.id.tp_home_vp);
        for (int i = 0; i < 2000 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // the pages are laid out in the tab's pager
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }
}
