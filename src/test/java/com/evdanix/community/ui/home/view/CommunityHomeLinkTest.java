/*
 * Runs the class community screens under Robolectric against the stub server: the community_home
 * link, the post list and detail, asking, replying, a teacher's answer, a teacher's post menu, and
 * a post opened offline. The setup signs in user 1001 through a dynamic proxy of LoginApi, whose
 * getUserType and getAdminId read the userType and adminId fields on every call, so a test turns
 * the user into a teacher by setting those fields. Tests mostly build each next activity from the
 * intent the previous screen started. They call idle in bounded loops until a server answer has
 * changed a list, a loaded topic or an activity's finishing state. The helpers reach menu entries,
 * the user's post page, views by text and bound list rows.
 */
package com.evdanix.community.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.facade.UserInfoHelper;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.detail.view.PasteDetailActivity;
import com.evdanix.community.ui.question.view.QuestionActvity;
import com.evdanix.lorlevia.R;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Proxy;
import java.time.Duration;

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
 * The class community: the community_home link (SchemeHelper) opens the community home through the
 * manifest, which finds the signed-in user's class community on the server and lists its posts, newest first;
 * tapping a post opens its detail, which loads the post from the server. A question asked from the home's ask
 * entry is stored by the server and listed first when the home comes back. A reply written on a post is stored and
 * listed in the user's replies; a teacher's answer to a question (the home's answer entry) is stored and listed under
 * the question.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeLinkTest {

    private StubServer server;
    /** the signed-in user's community role: 0 a student, 1 a teacher (acting under the admin id) */
    private int userType;
    /** the admin id a teacher acts under */
    private long adminId = 9001L;

    @Before
    public void start() throws Exception {
        // The server starts before Fresco, signing and the user are set up, so it is ready for the
        // first request.
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // The proxy answers getUserId with 1001 and isLogin with true, and reads adminId and
        // userType at call time. Any other method gets defaultOf its return type. For example,
        // after a test sets userType = 1, getUserType returns 1 with no new sign-in.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("getAdminId") ? adminId : m.getName().equals("getUserType") ? userType
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    private static Object defaultOf(Class<?> type) {
        // Gives false, 0 or 0L for the primitive return types, "" for String and null otherwise.
        // Proxy methods with primitive return types need a non-null value, because a null return
        // there throws when it is unboxed.
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        // Undoes the saveUser of setup, so the next test signs in afresh with its own field
        // values.
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void theCommunityLinkListsTheClassPostsAndOpensAPost() throws Exception {
        SchemeHelper.startScheme(SchemeHelper.SCHEME_COMMUNITY_HOME, null);
        // The scheme start is only recorded; the test resolves the recorded intent through the
        // package manager, as the system would, so the manifest's intent filter is what is
        // checked.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("the manifest handles the community_home link", target);
        assertEquals(CommunityHomeActivity.class.getName(), target.activityInfo.name);
        // The link is made explicit with the resolved class before the activity is built from it.
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);

        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class, link).setup().get();
        RecyclerView list = home.findViewById(R.id.rc_community_newinvitation);
        // Up to 2000 idle passes, each 20 ms of looper clock and 10 ms of sleep, wait for the
        // community's two posts to arrive.
        for (int i = 0; i < 2000 && list.getAdapter().getItemCount() < 2; i++) {
            idle();
        }
        assertEquals("the class community's posts are listed", 2, list.getAdapter().getItemCount());
        // Item 0 must be post 502, the newest of the two.
        HomePageTopicsBean newest = (HomePageTopicsBean) ((com.evdanix.community.utils.BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItem(0);
        assertEquals(502L, newest.getId());
        // row builds and binds a holder for position 0 itself, so the click reaches the listener
        // the adapter sets while binding.
        View row = row(list, 0);

        row.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping a post opens its detail", detail);
        assertEquals(PasteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(502L, detail.getLongExtra("topicId", 0));

        PasteDetailActivity page = Robolectric.buildActivity(PasteDetailActivity.class, detail).setup().get();
        // getTopic stays null until the detail's request to the server has been answered.
        for (int i = 0; i < 2000 && page.getTopic() == null; i++) {
            idle();
        }
        assertNotNull("the post is loaded from the server", page.getTopic());
        assertEquals("Which depreciation method is asked most?", page.getTopic().getTitle());
    }

    @Test
    public void aQuestionAskedFromTheHomeIsListedFirst() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunityHomeActivity.class);
        // A controller is kept here so the home can be paused and resumed after the question is
        // asked.
        org.robolectric.android.controller.ActivityController<CommunityHomeActivity> controller =
                Robolectric.buildActivity(CommunityHomeActivity.class, open).setup();
        CommunityHomeActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.rc_community_newinvitation);
        for (int i = 0; i < 2000 && list.getAdapter().getItemCount() < 2; i++) {
            idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());

        home.findViewById(R.id.ll_post_question).performClick();
        Intent ask = null;
        // The ask screen's start may be posted, so the loop idles and checks for a started intent
        // up to 100 times.
        for (int i = 0; i < 100 && ask == null; i++) {
            idle();
            ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the ask entry opens the question screen", ask);
        assertEquals(QuestionActvity.class.getName(), ask.getComponent().getClassName());
        QuestionActvity question = Robolectric.buildActivity(QuestionActvity.class, ask).setup().get();
        ((TextView) question.findViewById(R.id.et_title)).setText("Is the exam calculator allowed?");
        ((TextView) question.findViewById(R.id.et_content)).setText("Which models may be taken in?");
        question.findViewById(R.id.tv_question_submit).performClick();
        // The question screen finishes only once the server has taken the question, so isFinishing
        // marks the stored question.
        for (int i = 0; i < 2000 && !question.isFinishing(); i++) {
            idle();
        }
        assertTrue("the screen closes once the server took the question", question.isFinishing());

        // Pausing and resuming the home reloads its list, which should then hold three posts, with
        // the new question first.
        controller.pause().resume();
        for (int i = 0; i < 2000 && list.getAdapter().getItemCount() < 3; i++) {
            idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        HomePageTopicsBean newest = (HomePageTopicsBean) ((com.evdanix.community.utils.BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItem(0);
        assertEquals("Is the exam calculator allowed?", newest.getTitle());
        // The new post carries type 1, the type a question is listed with.
        assertEquals(1, (int) newest.getType());
    }

    @Test
    public void aReplyOnAPostIsStoredAndListedInTheUsersReplies() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PasteDetailActivity.class).putExtra("topicId", 502L);
        PasteDetailActivity page = Robolectric.buildActivity(PasteDetailActivity.class, open).setup().get();
        for (int i = 0; i < 2000 && page.getTopic() == null; i++) {
            idle();
        }
        // tv_review opens the comment box, which et_comment_review belongs to.
        page.findViewById(R.id.tv_review).performClick();
        ((TextView) page.findViewById(R.id.et_comment_review)).setText("Straight-line comes up in most papers.");
        // The reply count before submitting lets the loop spot the server's new row.
        int before = server.store().list("communityReplies").size();
        page.findViewById(R.id.tv_comment_submit).performClick();
        for (int i = 0; i < 2000 && server.store().list("communityReplies").size() == before; i++) {
            idle();
        }
        assertEquals("the server stored the reply", before + 1, server.store().list("communityReplies").size());
        // Post 502's replyNum is read as 1 after this single reply.
        assertEquals(1, server.store().find("communityTopics", "id", "502").get("replyNum").getAsInt());

        // the home's menu opens the user's replies (the forum's page among them, set up by the app's start); its class
        // tab lists the community's
        ((com.evdanix.lorlevia.application.DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        // The router's start is recorded as an intent, and that intent is then built as
        // ReplyActivity.
        com.evdanix.community.utils.CommunityRouter.getInstance().startReplyActivityType1(RuntimeEnvironment.getApplication(), 1001, 0);
        Intent replies = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.evdanix.community.ui.replay.view.ReplyActivity mine =
                Robolectric.buildActivity(com.evdanix.community.ui.replay.view.ReplyActivity.class, replies).setup().get();
        // rb_banji selects the class tab. Its list is looked up again on each pass, since it may
        // not exist yet when the tab is first selected.
        mine.findViewById(R.id.rb_banji).performClick();
        RecyclerView list = null;
        for (int i = 0; i < 2000 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            idle();
            list = mine.findViewById(R.id.rv_myreply);
        }
        assertNotNull("the user's replies are shown", list);
        // the post's row, then the reply under it
        assertEquals(2, list.getAdapter().getItemCount());
        com.evdanix.community.entity.MyReplyBean listed = (com.evdanix.community.entity.MyReplyBean)
                ((com.evdanix.community.utils.BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItem(1);
        assertEquals("Straight-line comes up in most papers.", listed.getContent());
        assertEquals("Which depreciation method is asked most?", listed.getTopicTitle());
    }

    @Test
    public void aTeachersAnswerIsStoredAndListedUnderTheQuestion() throws Exception {
        // With userType 1, the proxy reports a teacher acting under the default adminId 9001.
        userType = 1;
        CommunityHomeActivity home = Robolectric.buildActivity(CommunityHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityHomeActivity.class)).setup().get();
        RecyclerView list = home.findViewById(R.id.rc_community_newinvitation);
        for (int i = 0; i < 2000 && list.getAdapter().getItemCount() < 2; i++) {
            idle();
        }
        // the question (502, newest) offers a teacher its answer entry
        row(list, 0).findViewById(R.id.tv_samequestion).performClick();
        // Tapping tv_samequestion on the question's row is expected to start AnswerActitivty.
        Intent write = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.evdanix.community.ui.answer.view.AnswerActitivty.class.getName(), write.getComponent().getClassName());
        com.evdanix.community.ui.answer.view.AnswerActitivty answer =
                Robolectric.buildActivity(com.evdanix.community.ui.answer.view.AnswerActitivty.class, write).setup().get();
        ((TextView) answer.findViewById(R.id.et_answer)).setText("Straight-line: learn it first, it is asked most.");
        // first walks the title bar for a text view reading 提交; that view is the submit control.
        View submit = first(answer.findViewById(R.id.title_view), "提交");
        submit.performClick();
        for (int i = 0; i < 2000 && !answer.isFinishing(); i++) {
            idle();
        }
        assertTrue("the screen closes once the server took the answer", answer.isFinishing());

        // A fresh detail page is built so the post, answers included, is loaded from the server
        // again.
        PasteDetailActivity page = Robolectric.buildActivity(PasteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasteDetailActivity.class).putExtra("topicId", 502L)).setup().get();
        for (int i = 0; i < 2000 && page.getTopic() == null; i++) {
            idle();
        }
        HomePageTopicsBean question = page.getTopic();
        assertEquals("the answer is listed under the question", 1, question.getAnswers().size());
        assertEquals("Straight-line: learn it first, it is asked most.", question.getAnswers().get(0).getContent());
        // The question's answerId points at the answer just stored.
        assertEquals(question.getAnswers().get(0).getId(), (int) question.getAnswerId());
    }

    /**
     * The post's ⋯ menu for a teacher (user 1001 acting under his own id, so post 501 is his): 关闭讨论 and
     * 开启讨论 flip the entry and the post's allowReply on the server; 编辑帖子 → 发布 stores the new title, which the
     * user's 话题 lists; 删除帖子 takes the post off his 话题.
     */
    @Test
    public void aTeachersMenuClosesOpensEditsAndDeletesHisPost() throws Exception {
        // Both fields are read by the proxy on each call, so setting them before startInit and the
        // page's setup is enough.
        userType = 1;
        adminId = 1001L;
        ((com.evdanix.lorlevia.application.DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        PasteDetailActivity page = Robolectric.buildActivity(PasteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasteDetailActivity.class).putExtra("topicId", 501L)).setup().get();
        for (int i = 0; i < 2000 && page.getTopic() == null; i++) {
            idle();
        }
        ((View) first(page.findViewById(R.id.tv_detail_titlebar), "更多").getParent()).performClick();
        // choose taps the entry, then confirms any dialog it opens.
        choose(page, "关闭讨论");
        // The page swaps the entry to 开启讨论 only after the server's answer, so the wait ends once
        // closing is stored, and allowReply is then 0.
        for (int i = 0; i < 2000 && entry(page, "开启讨论") < 0; i++) {
            idle();
        }
        assertEquals(0, server.store().find("communityTopics", "id", "501").get("allowReply").getAsInt());
        choose(page, "开启讨论");
        for (int i = 0; i < 2000 && entry(page, "关闭讨论") < 0; i++) {
            idle();
        }
        assertEquals(1, server.store().find("communityTopics", "id", "501").get("allowReply").getAsInt());

        choose(page, "编辑帖子");
        // The edit entry starts PostActivity, which is built from the recorded intent.
        Intent write = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.evdanix.community.ui.post.view.PostActivity edit =
                Robolectric.buildActivity(com.evdanix.community.ui.post.view.PostActivity.class, write).setup().get();
        // Only the title is changed, after the screen has filled in the post's text, so the text
        // sent back is the post's own.
        for (int i = 0; i < 2000 && ((TextView) edit.findViewById(R.id.et_content)).getText().length() == 0; i++) {
            idle(); // the screen fills in the post's title and text
        }
        ((TextView) edit.findViewById(R.id.et_title)).setText("How I plan the last week before the exam");
        // 发布 is found in the title bar by its text, like 提交 above.
        first(edit.findViewById(R.id.title_view), "发布").performClick();
        for (int i = 0; i < 2000 && !edit.isFinishing(); i++) {
            idle();
        }
        // myPosts opens a fresh 话题 page on each call. The wait is for two rows, and the second is
        // read as the edited post.
        RecyclerView listed = myPosts().findViewById(R.id.rv_mypost);
        for (int i = 0; i < 2000 && listed.getAdapter().getItemCount() < 2; i++) {
            idle();
        }
        assertEquals("How I plan the last week before the exam", ((com.evdanix.community.entity.MyPostBean)
                ((com.evdanix.community.utils.BaseRecyclerAdapter<?, ?>) listed.getAdapter()).getItem(1)).getTitle());

        // Deleting goes through the same confirm dialog, and the page closes once the server has
        // deleted the post.
        choose(page, "删除帖子");
        for (int i = 0; i < 2000 && !page.isFinishing(); i++) {
            idle();
        }
        assertTrue("the page closes once the post is deleted", page.isFinishing());
        View posts = myPosts();
        com.evdanix.tool_core.view.ProgressFrameLayout state = posts.findViewById(R.id.progressFrameLayout);
        // A fresh 我的帖子 page reaches its empty state once the server lists none of the user's
        // posts.
        for (int i = 0; i < 2000 && !state.isEmptyState(); i++) {
            idle();
        }
        assertTrue("the post is gone from 话题", state.isEmptyState());
        assertEquals(0, ((RecyclerView) posts.findViewById(R.id.rv_mypost)).getAdapter().getItemCount());
    }

    /** A post opened offline with nothing kept shows the error; its retry, once the network is back, shows the post. */
    @Test
    public void aPostOpenedOfflineIsShownOnRetryOnceOnline() throws Exception {
        // The kept copy of post 502 is removed from ACache, so offline the page has nothing to
        // show but its error.
        com.evdanix.tool_core.net.ACache.get(RuntimeEnvironment.getApplication()).remove("homePageBean502");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the page's offline setup.
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network, the page's first load during setup meets no network.
        shadowOf(net).setActiveNetworkInfo(null);
        org.robolectric.android.controller.ActivityController<PasteDetailActivity> page = Robolectric.buildActivity(PasteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasteDetailActivity.class).putExtra("topicId", 502L)).setup();
        shadowOf(net).setActiveNetworkInfo(online);
        // Tapping the error view retries the load, now with the network back.
        page.get().findViewById(R.id.frame_layout_error).performClick();
        for (int i = 0; i < 2000 && page.get().getTopic() == null; i++) {
            idle();
        }
        assertNotNull("the post is loaded once the network is back", page.get().getTopic());
        // ll_wv_detail gains children once the post's page is shown.
        assertTrue("its page is shown", ((android.view.ViewGroup) page.get().findViewById(R.id.ll_wv_detail)).getChildCount() > 0);
    }

    /** Taps an entry of the post's ⋯ menu and confirms the dialog it opens, if any (确定). */
    private static void choose(PasteDetailActivity page, String label) throws InterruptedException {
        // The menu's list is found in the popup's content view. The entry's row is bound and
        // clicked like any list row, and idle lets a dialog appear.
        RecyclerView menu = page.getMoreFunctionPopup().getContentView().findViewById(R.id.rv_more_function);
        row(menu, entry(page, label)).performClick();
        idle();
        // Each added DialogFragment that has a view gets its tv_action_right tapped, the 确定
        // button. An entry that opens no dialog leaves the loop with nothing to tap.
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null && f.isAdded()) {
                f.getView().findViewById(R.id.tv_action_right).performClick();
                idle();
            }
        }
    }

    /** The position of the menu entry with a label, -1 if the menu has none. */
    private static int entry(PasteDetailActivity page, String label) {
        // Menu entries are compared by name in order, and the first match wins.
        for (int i = 0; i < page.getMoreFunctions().size(); i++) {
            if (label.equals(page.getMoreFunctions().get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The me tab's 话题 (type 2, as MePresenter opens it), its class tab's 我的帖子 list. */
    private static View myPosts() throws InterruptedException {
        Intent topics = new Intent(RuntimeEnvironment.getApplication(), com.evdanix.community.ui.replay.view.ReplyActivity.class)
                .putExtra("type", 2).putExtra("uid", 1001L).putExtra("ut", 0);
        com.evdanix.community.ui.replay.view.ReplyActivity mine =
                Robolectric.buildActivity(com.evdanix.community.ui.replay.view.ReplyActivity.class, topics).setup().get();
        // tv_erbanji selects the class tab, whose pages are child fragments found below.
        mine.findViewById(R.id.tv_erbanji).performClick();
        // Makes up to 200 idle passes. Each searches every added fragment's children for the one
        // with a type argument of 3 and a view; if none appears in time, an AssertionError is
        // thrown.
        for (int i = 0; i < 200; i++) {
            idle();
            for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment page : f.isAdded() ? f.getChildFragmentManager().getFragments()
                        : java.util.Collections.<androidx.fragment.app.Fragment>emptyList()) {
                    if (page.getArguments() != null && page.getArguments().getInt("type") == 3 && page.getView() != null) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no 我的帖子 page");
    }

    /** The shown view under root whose text is text. */
    private static View first(View root, String text) {
        // contentEquals compares with the view's CharSequence, so styled text matches too. The
        // search is depth-first in child order and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = first(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row at a position, bound by the screen's adapter as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made with the view type of its position and bound by the adapter directly,
        // without being attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void idle() throws InterruptedException {
        // Moves the main looper clock on 20 ms and runs the tasks due, then sleeps 10 ms so
        // background requests can post their answers. A 2000-pass wait is therefore 40 s of looper
        // time and at least 20 s of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }
}
