/*
 * Drives the me tab, and the forum and community pages it links to, against the stub server. Setup
 * runs the app's start, saves an exam sku as selected, and saves a proxy LoginApi as the signed-in
 * user; the proxy reads its id from the mutable user field. Tests open MainActivity, switch to the
 * fifth tab, and drain the activities the main screen started by itself. They then tap an entry
 * and build the ReplyActivity from the intent it sent. Because the pages load over the network,
 * waits poll a condition, idling the main looper in short virtual steps with real sleeps between.
 * Teardown undoes the sku, the user and the guide flag.
 */
package com.evdanix.lorlevia.me;

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.ui.detail.view.PasteDetailActivity;
import com.evdanix.community.ui.replay.view.ReplyActivity;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.google.gson.JsonElement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.duiba.luntan.reply.MyReplyActivity;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe;
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.facade.UserInfoHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import session.LoginApi;
import stubserver.StubServer;

/**
 * From the start: the me tab's forum counts come from the forum (MePresenter -> MeModelImpl -> the
 * forum's export -> LunTanAppUtils -> the forum server), once the app's start has handed the forum its
 * application; the "my topics" entry opens the reply page holding the forum's own list of the user's topics, which lists
 * the topics the server counted, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabForumTest {

    /**
     * Id the proxy reports until signIn changes the field; the first test's expected counts are
     * taken from the store for this id.
     */
    private static final long USER = 1701L;
    /** the signed-in user (1001, who signs in from the start) */
    private long user = USER;
    /**
     * Restarted per test, so deletions made by one test do not affect the store seen by the next.
     */
    private StubServer server;
    /**
     * Kept so stop deletes the same row that start inserted.
     */
    private SingleSkuEntity sku;

    @Before
    public void start() throws Exception {
        // Started first, because the calls that follow in setup may already reach it.
        server = new StubServer().start();
        // no class list kept from an earlier test of the sandbox (the my-posts page opens on its class tab then)
        TormeVelFrameHelper.appLoginOut();
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        // the exam chosen (the me tab loads its counts only with one)
        sku = new SingleSkuEntity();
        // Row key 1501 with sku 1; insertOrReplace overwrites a row with the same key left by an
        // earlier run instead of failing on it.
        sku.setId(1501);
        sku.setSkuId(1L);
        sku.setName("Intermediate accountant");
        sku.setIsSelect(true);
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().insertOrReplace(sku);
        // The handler reads the user field on every call, so signIn later changes the id the app
        // sees without saving again; isLogin is always true, and other methods get false, 0, 0L or
        // "" by their return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return user;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    /**
     * Clears both login helpers, deletes the inserted sku, resets the sku helper and the guide
     * flag, and only then stops the server.
     */
    @After
    public void stop() {
        UserInfoHelper.clearUser();
        LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().delete(sku);
        SkuHelper.destroy();
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Scans the named list in the stub store and counts entries whose field, read as a long,
     * equals value; two forumTopics entries with uid 1701 give 2, and an entry without the field
     * throws a NullPointerException.
     */
    private int count(String list, String field, long value) {
        int n = 0;
        for (JsonElement e : server.store().list(list)) {
            if (e.getAsJsonObject().get(field).getAsLong() == value) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theMeTabShowsTheForumCountsAndItsTopicsEntryOpensTheForumList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cl_tab_main_five).performClick();
        // Both expected counts come from the store before the wait, so the test follows whatever
        // data the stub server holds for USER.
        String topics = String.valueOf(count("forumTopics", "uid", USER));
        String collects = String.valueOf(count("forumCollects", "uid", USER));
        TextView topNum = null;
        TextView collectNum = null;
        // Polls for up to 30 s of real time. Each round idles 20 ms of looper time and looks the
        // views up again, since they are null until the tab's layout exists. It stops once both
        // texts match, and otherwise sleeps 25 ms so the network threads can run.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            topNum = main.findViewById(R.id.tv_me_topnum);
            collectNum = main.findViewById(R.id.tv_me_collectnum);
            if (topNum != null && topics.contentEquals(topNum.getText()) && collects.contentEquals(collectNum.getText())) {
                break;
            }
            Thread.sleep(25);
        }
        // Asserting on the last values seen reports the actual texts if the wait ran out.
        assertNotNull(topNum);
        assertEquals(topics, topNum.getText().toString());
        assertEquals(collects, collectNum.getText().toString());

        // Empties the queue of started intents, so the next intent read is the one the entry
        // sends.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }
        main.findViewById(R.id.ll_me_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // the page the app's scheme link resolves to
        assertEquals(ReplyActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        ReplyActivity page = Robolectric.buildActivity(ReplyActivity.class, started).setup().get();
        boolean forumList = false;
        // forumList is OR-ed over all fragments on each round, and the loop ends once any added
        // and not hidden PostFragment appears; this loop only idles and does not sleep.
        for (long end = System.currentTimeMillis() + 30000; !forumList && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                forumList |= f.getClass().getName().equals("com.evdanix.duiba.luntan.topiclist.ui.post.fragment.PostFragment")
                        && f.isAdded() && !f.isHidden();
            }
        }
        assertEquals(true, forumList);
        RecyclerView[] mine = new RecyclerView[1];
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            mine[0] = page.findViewById(com.evdanix.duiba.luntan.R.id.fragment_mine_post_rv);
            if (mine[0] != null && mine[0].getAdapter() != null && mine[0].getAdapter().getItemCount() > 0) {
                break;
            }
            Thread.sleep(25);
        }
        // The list's row count must equal the topics count the me tab showed, taken from the same
        // store.
        assertEquals(topics, String.valueOf(mine[0].getAdapter().getItemCount()));
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) mine[0].getAdapter()).getData();
        // The first two rows must be 17002 and then 17001, the newer topic first.
        assertEquals(17002L, ((TopicGeneral) rows.get(0)).getId());
        assertEquals(17001L, ((TopicGeneral) rows.get(1)).getId());
    }

    /** 评论我 → 社区: a reply to the user deleted from his list; 清除 on the forum's my-replies screen empties it. */
    @Test
    public void aReplyToTheUserIsDeletedAndClearEmptiesHisReplies() throws Exception {
        // Switches the proxy's id to 1001 and gives the login helper a matching entity before any
        // screen is built.
        signIn(1001L);
        ReplyActivity page = openFromMeTab(R.id.ll_me_reply, R.id.tv_ershequ);
        RecyclerView[] list = new RecyclerView[1];
        // The lambda stores the list it finds into the one-slot array, so the lines after the wait
        // can use it; the wait ends once the list shows two rows.
        waitFor(() -> (list[0] = page.findViewById(com.evdanix.duiba.luntan.R.id.fragment_mine_reply_rv)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getItemCount() == 2);
        // Deleting row 0 leaves 17105 as the only row, so the deleted reply was the other one.
        shown(list[0], 0).findViewById(com.evdanix.duiba.luntan.R.id.tv_delete).performClick();
        waitFor(() -> list[0].getAdapter().getItemCount() == 1);
        assertEquals(17105L, ((TopicGeneralRelyMe) ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().get(0)).getId());

        // the forum's own my-replies screen (as its reply notice opens it) holds the 清除 entry
        MyReplyActivity replies = Robolectric.buildActivity(MyReplyActivity.class).setup().get();
        // The wait expects one row here, the reply that survived the delete above.
        RecyclerView[] left = new RecyclerView[1];
        waitFor(() -> (left[0] = replies.findViewById(com.evdanix.duiba.luntan.R.id.fragment_mine_reply_rv)) != null && left[0].getAdapter() != null
                && left[0].getAdapter().getItemCount() == 1);
        // Opens the confirmation with the title bar's right text; the idle lets the dialog show
        // before its positive button is read.
        replies.findViewById(com.evdanix.duiba.luntan.R.id.tvRightText).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ends when the list is empty after the confirmation.
        waitFor(() -> left[0].getAdapter().getItemCount() == 0);
        assertEquals(0, left[0].getAdapter().getItemCount());
    }

    /** 话题 → 社区: the user deletes his own topic; his other one stays listed. */
    @Test
    public void theUsersOwnTopicIsDeletedFromHisTopics() throws Exception {
        signIn(1001L);
        ReplyActivity page = openFromMeTab(R.id.ll_me_top, R.id.tv_ershequ);
        RecyclerView[] mine = new RecyclerView[1];
        waitFor(() -> (mine[0] = page.findViewById(com.evdanix.duiba.luntan.R.id.fragment_mine_post_rv)) != null && mine[0].getAdapter() != null
                && mine[0].getAdapter().getItemCount() == 2);
        // The row's option icon opens a dialog; its "删除" entry then needs a second confirmation in
        // an alert.
        shown(mine[0], 0).findViewById(com.evdanix.duiba.luntan.R.id.option_ic).performClick();
        labelled(ShadowDialog.getLatestDialog(), "删除").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> mine[0].getAdapter().getItemCount() == 1);
        assertEquals(16990L, ((TopicGeneral) ((BaseQuickAdapter<?, ?>) mine[0].getAdapter()).getData().get(0)).getId());
        // Topic 17000 must be gone from the store, and 16990 is the row left in the list.
        assertEquals(null, server.store().find("forumTopics", "id", "17000"));
    }

    /** 收藏 → 社区 → 帖子: a topic taken out of the collections stays out when the list is refreshed. */
    @Test
    public void anUncollectedTopicStaysGoneAfterARefresh() throws Exception {
        signIn(1001L);
        ReplyActivity page = openFromMeTab(R.id.ll_me_collect, R.id.rb_shequ);
        ForumListRV[] list = new ForumListRV[1];
        waitFor(() -> (list[0] = page.findViewById(com.evdanix.duiba.luntan.R.id.fragment_collect_other_rv)) != null
                && list[0].getTopicListAdapter() != null && list[0].getTopicListAdapter().getData().size() == 2);
        shown(list[0], 0).findViewById(com.evdanix.duiba.luntan.R.id.lt_item_topic_list_user_right_tv).performClick();
        labelled(ShadowDialog.getLatestDialog(), "取消收藏").performClick();
        // Waits on the store rather than the list, so the refresh below runs after the server has
        // dropped the collection.
        waitFor(() -> count("forumCollects", "uid", 1001L) == 1);
        boolean[] refreshed = new boolean[1];
        // ForumListRV takes a Kotlin function as its callback, so the lambda returns kotlin.Unit;
        // the flag marks that the refresh finished.
        list[0].pullRefresh(rows -> {
            refreshed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> refreshed[0]);
        // After the refresh only topic 17001 remains, so the removal is confirmed by the server
        // data and not only by the list on screen.
        assertEquals(1, list[0].getTopicListAdapter().getData().size());
        assertEquals(17001L, ((TopicGeneral) list[0].getTopicListAdapter().getData().get(0)).getId());
    }

    /** 帖子 → 班级 → 我的帖子: the user's class post passes the student's checks and opens; 删除帖子 removes it. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void theUsersClassPostOpensAndIsDeleted() throws Exception {
        signIn(1001L);
        ReplyActivity page = openFromMeTab(R.id.ll_me_top, R.id.tv_erbanji);
        // Finds the "我的帖子" text anywhere in the page's window and taps it.
        labelled(page.getWindow().getDecorView(), "我的帖子").performClick();
        RecyclerView[] posts = new RecyclerView[1];
        // the user's classes, which the main screen loads 2 s after it shows and the checks look the post's class up in
        waitFor(() -> (posts[0] = myPosts(page)) != null && posts[0].getAdapter().getItemCount() == 2
                && TormeVelFrameHelper.getClassListNormal() != null);
        // Opens the second row, position 1, and then waits for the activity that tap starts.
        shown(posts[0], 1).performClick();
        Intent[] detail = new Intent[1];
        waitFor(() -> (detail[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PasteDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        PasteDetailActivity post = Robolectric.buildActivity(PasteDetailActivity.class, detail[0]).setup().get();
        // The topic is loaded after setup() returns, so the id can be checked only once getTopic
        // is non-null.
        waitFor(() -> post.getTopic() != null);
        assertEquals(501L, post.getTopic().getId());
        ((View) labelled(post.findViewById(com.evdanix.community.R.id.tv_detail_titlebar), "更多").getParent()).performClick();
        RecyclerView menu = post.getMoreFunctionPopup().getContentView().findViewById(com.evdanix.community.R.id.rv_more_function);
        // Searches the popup's entries by name for "删除帖子"; if no entry has that name, get
        // eventually throws IndexOutOfBoundsException.
        int delete = 0;
        while (!"删除帖子".equals(post.getMoreFunctions().get(delete).getName())) {
            delete++;
        }
        // Creates and binds a holder for that position directly, so the click runs the adapter's
        // handler for the entry without laying out the popup.
        RecyclerView.Adapter entries = menu.getAdapter();
        RecyclerView.ViewHolder entry = entries.createViewHolder(menu, entries.getItemViewType(delete));
        entries.bindViewHolder(entry, delete);
        entry.itemView.performClick();
        idle();
        // Taps the right action of every dialog fragment that has a view, which confirms the
        // delete.
        for (Fragment f : post.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null) {
                f.getView().findViewById(com.evdanix.community.R.id.tv_action_right).performClick();
            }
        }
        // The detail screen finishes once the delete succeeds, and topic 501 must then be gone
        // from the store.
        waitFor(post::isFinishing);
        assertEquals(true, post.isFinishing());
        assertEquals(null, server.store().find("communityTopics", "id", "501"));
    }

    /** The list of the me tab 帖子's 我的帖子 page (type 3); null until that page is made. */
    private static RecyclerView myPosts(ReplyActivity page) {
        // Looks one level down into each top fragment's children; isAdded is checked first because
        // getChildFragmentManager throws on a fragment that is not attached.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment p : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList()) {
                if (p.getArguments() != null && p.getArguments().getInt("type") == 3 && p.getView() != null) {
                    return p.getView().findViewById(com.evdanix.community.R.id.rv_mypost);
                }
            }
        }
        return null;
    }

    /** The user signed in, to the forum's login helper as to the app's. */
    private void signIn(long id) {
        // Sets the field the proxy reads, and gives the login helper an entity that has only the
        // id, cast to int.
        user = id;
        UserInfoEntity entity = new UserInfoEntity();
        entity.setId((int) id);
        LoginUserInfoHelper.getInstance().setUserInfo(entity);
    }

    /** The page a me-tab entry opens (the app's scheme link to ReplyActivity), on its 社区 tab (the user has classes). */
    private ReplyActivity openFromMeTab(int entry, int communityTab) throws Exception {
        // Opens the main screen and the fifth tab, then waits for the entry view, which exists
        // only after the tab's page is inflated.
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cl_tab_main_five).performClick();
        waitFor(() -> main.findViewById(entry) != null);
        // Drains the queue so the intent read below is the one the entry click sends.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the main screen's own starts
        }
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Builds the page from the entry's intent, taps the requested community tab and idles once
        // before returning it.
        ReplyActivity page = Robolectric.buildActivity(ReplyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        page.findViewById(communityTab).performClick();
        idle();
        return page;
    }

    /** The row shown at a position, the screen laid out at its size. */
    private static View shown(RecyclerView list, int position) {
        // Measures the root exactly at its current size and lays it out, so the list binds holders
        // for its visible rows; a position outside the laid-out rows makes
        // findViewHolderForAdapterPosition return null.
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of a dialog that reads text. */
    private static View labelled(Dialog dialog, String text) {
        return labelled(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals the given string;
     * contentEquals compares the characters of any CharSequence. It returns null when no view
     * matches.
     */
    private static View labelled(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = labelled(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * At most 500 rounds, each 20 ms of looper time plus 10 ms of real sleep, which is about 5 s
     * real and 10 s virtual; it returns quietly on timeout, so the caller's next assertion or
     * lookup reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    /**
     * Advances the main looper by 20 ms of virtual time, then sleeps 10 ms so background threads
     * can deliver their results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }
}
