/*
 * Drives the forum screens under Robolectric against a StubServer, whose stored lists
 * (forumTopics, forumReplies, forumCollects, forumPraises) the tests read to see what the app
 * sent. Before each test, start launches the server, sets a guide preference, runs the
 * application's init and saves a proxied LoginApi as the signed-in user; stop clears these again.
 * Robolectric only records the activities an app starts, so each test builds the next screen
 * itself from the intent the previous one recorded. Network results arrive asynchronously and are
 * awaited with waitFor. The row helper binds list rows without any layout pass so they can be read
 * and clicked.
 */
package com.evdanix.duiba.luntan.sendtopic.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiba.duiabang_core.utils.AudioPermissionUtil;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.duiba.luntan.http.LunTanTopicApi;
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral;
import com.evdanix.duiba.luntan.topiclist.ui.fragment.AudioFragment;
import com.evdanix.duiba.luntan.topiclist.view.ForumListRV;
import com.evdanix.duiba.luntan.voiceplay.view.VoicePlayActivity;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.application.DuiaApplication;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Posting and replying. Posting: the forum home lists the group's topics from the server; its post button opens the send-topic screen; a title and
 * content written there go on to the category chooser, which lists the group's categories from the server and
 * publishes the topic to the category picked; the server stores it and the send screen closes. Replying: the
 * topic page's reply action (TopicDetailJsInterface.goReply, which the page's script calls; Robolectric's web view
 * runs no page) opens the reply screen for the topic, which sends the reply to the server and closes with the
 * reply result. Collecting: the topic page's collect entry (TopicDetailPresenter2.toggleCollect) collects the topic on
 * the server and the collections page lists it; tapped again it takes it out. Searching: a word of a title typed in the
 * home's search lists the topic.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPostAndReplyTest {

    /**
     * The signed-in user id; the tests compare it with the uid fields the server stores for
     * topics, replies and collections.
     */
    private static final long USER = 1701L;
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        ((DuiaApplication) RuntimeEnvironment.getApplication()).startInit();
        // A dynamic proxy stands in for the login API: getUserId gives USER, isLogin gives true.
        // Every other method gets a zero-like value chosen by its return type.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return USER;
                        case "isLogin": return true;
                        // For example, a boolean method gets false, an int method 0 and a long
                        // method 0L; any other return type gets the empty string.
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        // Clears the user and the preference so that the next test starts from the same state.
        UserInfoHelper.clearUser();
        SharedPrefsHelper.setPrivateGuide489(false);
        server.stop();
    }

    @Test
    public void aTopicWrittenFromTheForumHomeIsPublishedToTheCategoryPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ForumHomeActivity home = Robolectric.buildActivity(ForumHomeActivity.class).setup().get();
        ForumListRV list = home.findViewById(R.id.sq_item_fragment_forum_main_page_list_rv);
        // The test waits for at least three topics, because the assertions below read the first
        // row and rely on the home having loaded the group's full list.
        waitFor(() -> list.getTopicListAdapter() != null && list.getTopicListAdapter().getData().size() >= 3);
        assertEquals("the home lists the group's topics, newest first", 17003L,
                ((TopicGeneral) list.getTopicListAdapter().getData().get(0)).getId());
        // Drains the recorded start queue until it returns null, so the next
        // getNextStartedActivity returns the intent started by the click below rather than one the
        // home started while loading.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home started on its own
        }
        home.findViewById(R.id.lt_forum_home_fragment_send_topic_sdv).performClick();
        idle();
        Intent write = shadowOf(app).getNextStartedActivity();
        assertEquals(SendTopicActivity.class.getName(), write.getComponent().getClassName());

        // Each setText is followed by a click that reads the fields, so the text must be set
        // before the push view is clicked.
        SendTopicActivity send = Robolectric.buildActivity(SendTopicActivity.class, write).setup().get();
        ((TextView) send.findViewById(R.id.lt_sendtioic_title)).setText("Which chapters does the tax exam weigh most?");
        ((TextView) send.findViewById(R.id.lt_sendtioic_content)).setText("I have three weeks left and want to plan my revision.");
        send.findViewById(R.id.lt_sendtopic_push_view).performClick();
        idle();
        Intent choose = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicTypeChooseActivity.class.getName(), choose.getComponent().getClassName());

        TopicTypeChooseActivity chooser = Robolectric.buildActivity(TopicTypeChooseActivity.class, choose).setup().get();
        RecyclerView cates = chooser.findViewById(R.id.lt_RecyclerView_choosetype);
        waitFor(() -> cates.getAdapter() != null && cates.getAdapter().getItemCount() > 0);
        // Binds the second category row and clicks it; the expected cid 172 below is that row's
        // category.
        row(cates, 1).performClick();
        idle();
        // The count is taken just before publishing, so that waitFor can detect the one new entry
        // the publish adds.
        int before = server.store().list("forumTopics").size();
        chooser.findViewById(R.id.lt_sendtopic_push_view).performClick();
        waitFor(() -> server.store().list("forumTopics").size() > before);
        JsonObject stored = last("forumTopics");
        assertEquals("Which chapters does the tax exam weigh most?", stored.get("title").getAsString());
        assertEquals(USER, stored.get("uid").getAsLong());
        assertEquals("the category picked (the second row)", 172L, stored.get("cid").getAsLong());
        // waitFor returns quietly after its rounds run out, so the assertion after it is the one
        // that reports a timeout.
        waitFor(send::isFinishing);
        assertTrue("the send screen closes once the topic is out", send.isFinishing());
        assertTrue(chooser.isFinishing());
    }

    /** A topic's text with faces goes out with each face as its [#emoji_N#] tag. */
    @Test
    public void aTopicsFacesAreSentAsTheirTags() {
        SendTopicActivity send = Robolectric.buildActivity(SendTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendTopicActivity.class)).setup().get();
        // Each lt_emoji_N token becomes [#emoji_N#]. With "a lt_emoji_1 b lt_emoji_12", for
        // example, both tokens are replaced and the plain words are left as they are.
        assertEquals("a [#emoji_1#] b [#emoji_12#]", send.convertEmojiTags("a lt_emoji_1 b lt_emoji_12"));
    }

    /** The send screen's 返回 closes a text topic's screen; on a voice topic it first ends the recording that runs. */
    @Test
    @Config(shadows = ForumPostAndReplyTest.WorkingMicrophone.class)
    public void theSendScreensBackClosesItEndingARecordingFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendTopicActivity text = Robolectric.buildActivity(SendTopicActivity.class, new Intent(app, SendTopicActivity.class)).setup().get();
        text.findViewById(R.id.lt_sendtopic_back_view).performClick();
        assertTrue(text.isFinishing());

        // The permission is granted before the voice screen is built, so that its check finds the
        // microphone allowed; the WorkingMicrophone shadow covers the app's own recorder check.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SendTopicActivity voice = Robolectric.buildActivity(SendTopicActivity.class, new Intent(app, SendTopicActivity.class)).setup().get();
        voice.findViewById(R.id.send_audio).performClick();
        // Forty rounds of idle advance the looper by 800 ms, which is past the 500 ms delay noted
        // below.
        for (int i = 0; i < 40; i++) {
            idle(); // the audio part's permission check comes 500 ms after it shows
        }
        // Starts recording; the back click below has to move the state from recording to confirm
        // before the screen closes.
        voice.findViewById(R.id.lt_sendtopic_audio_inputimg).performClick();
        assertEquals(AudioFragment.STATES.INSTANCE.recordingState(), voice.getRecordState());
        voice.findViewById(R.id.lt_sendtopic_back_view).performClick();
        assertEquals("the recording ended", AudioFragment.STATES.INSTANCE.confirmState(), voice.getRecordState());
        assertTrue(voice.isFinishing());
    }

    @Test
    public void aReplyWrittenOnTheReplyScreenIsStoredForTheTopic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This only records an intent for topic 17003; the activity is built from that intent on
        // the next lines.
        TopicDetailActivity.startTopicDetail(app, 17003L);
        Intent open = shadowOf(app).getNextStartedActivity();
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        idle();
        // what goReply starts once the page allows replies
        ReplyTopicActivity.Companion.launchReply(detail, 3, detail.isValidUrl(detail.getTopicUrl()),
                TopicDetailActivity.listType, detail.getTopicId(), LunTanTopicApi.Companion.getNoneId(), "");
        // launchReply starts the screen for a result, so the intent is read from the detail's
        // for-result queue rather than from the application's.
        Intent write = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ReplyTopicActivity.class.getName(), write.getComponent().getClassName());

        // The reply screen is built from that intent, so it carries topic 17003, which is checked
        // against the stored tid.
        ReplyTopicActivity reply = Robolectric.buildActivity(ReplyTopicActivity.class, write).setup().get();
        ((TextView) reply.findViewById(R.id.content_et)).setText("Straight-line is asked most in my papers.");
        int before = server.store().list("forumReplies").size();
        reply.findViewById(R.id.lt_replytopic_push_view).performClick();
        waitFor(() -> server.store().list("forumReplies").size() > before);
        JsonObject stored = last("forumReplies");
        assertEquals(17003L, stored.get("tid").getAsLong());
        assertEquals(USER, stored.get("uid").getAsLong());
        assertEquals("Straight-line is asked most in my papers.", stored.get("content").getAsString());
        waitFor(reply::isFinishing);
        assertTrue("the reply screen closes once the reply is out", reply.isFinishing());
        // The reply screen sets the result code that the detail page uses for replies, so the
        // detail can tell a reply came back.
        assertEquals(TopicDetailActivity.getReplyResultCode(), shadowOf(reply).getResultCode());
    }

    @Test
    public void theTopicPagesCollectEntryCollectsTheTopicAndTheCollectionsListIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TopicDetailActivity.startTopicDetail(app, 17001L);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView state = detail.findViewById(R.id.lt_topic_detail_collect_tv);
        // Each click toggles the collection; the label text is the signal that the server call
        // finished, and waitFor watches it.
        detail.findViewById(R.id.lt_topic_detail_collect_ll).performClick();
        waitFor(() -> "已收藏".contentEquals(state.getText()));
        assertEquals("已收藏", state.getText().toString());
        assertTrue("the server keeps the collection", collected(USER, 17001L));

        // the collections page (the community home's menu, the me tab's collections) lists it first
        com.evdanix.community.utils.CommunityRouter.getInstance().startReplyActivityType3(app, USER, 0);
        // The router records the collections intent; the page is built from it as the other
        // screens are.
        com.evdanix.community.ui.replay.view.ReplyActivity page = Robolectric.buildActivity(
                com.evdanix.community.ui.replay.view.ReplyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The click shows the part holding the collected list. The list view is looked up again
        // inside the wait because it may not exist until that part is shown.
        page.findViewById(R.id.tv_sanshequ).performClick();
        // A one-element array, because the lambda may only capture effectively final locals but
        // has to assign the looked-up view.
        ForumListRV[] list = new ForumListRV[1];
        waitFor(() -> (list[0] = page.findViewById(R.id.fragment_collect_other_rv)) != null
                && list[0].getTopicListAdapter() != null && list[0].getTopicListAdapter().getData().size() >= 2);
        assertEquals(17001L, ((TopicGeneral) list[0].getTopicListAdapter().getData().get(0)).getId());
        // This test collects only 17001, so topic 17003 here comes from collections the server
        // already holds; the new collection is listed before it.
        assertEquals(17003L, ((TopicGeneral) list[0].getTopicListAdapter().getData().get(1)).getId());

        // tapped again, the entry takes the topic out of the collections
        detail.findViewById(R.id.lt_topic_detail_collect_ll).performClick();
        // The same entry clicked a second time removes the collection, and the label goes back to
        // "收藏".
        waitFor(() -> "收藏".contentEquals(state.getText()));
        assertEquals("收藏", state.getText().toString());
        assertTrue(!collected(USER, 17001L));
    }

    @Test
    public void aWordOfATitleSearchedFromTheForumHomeFindsTheTopic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ForumHomeActivity home = Robolectric.buildActivity(ForumHomeActivity.class).setup().get();
        idle();
        // Drains what the home started while loading, as in the posting test.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home started on its own
        }
        home.findViewById(R.id.sq_item_fragment_forum_main_page_search_view).performClick();
        idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity.class.getName(), search.getComponent().getClassName());
        Activity searching = Robolectric.buildActivity(com.evdanix.duiba.luntan.topicsearch.SearchTopicActivity.class, search).setup().get();
        ((TextView) searching.findViewById(R.id.lt_sq_fragment_forum_search_view_et)).setText("depreciation");
        searching.findViewById(R.id.lt_sq_fragment_forum_search_view_sbt_itv).performClick();
        // No idle is needed here, because the search click records the result screen's intent at
        // once.
        Intent found = shadowOf(app).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(com.evdanix.duiba.luntan.topiclist.view.FiltrateSearchResultActivity.class, found).setup().get();
        ForumListRV list = result.findViewById(R.id.lt_activity_filtrate_search_topic_result_frv);
        waitFor(() -> list.getTopicListAdapter() != null && !list.getTopicListAdapter().getData().isEmpty());
        // Exactly one stored topic has the word in its title, so the result list holds a single
        // row.
        assertEquals(1, list.getTopicListAdapter().getData().size());
        assertEquals("A question on depreciation", ((TopicGeneral) list.getTopicListAdapter().getData().get(0)).getTitle());
    }

    /** 赞 on two topics of the forum home: each counted by the server and shown, and kept after a reload. */
    @Test
    public void aPraiseOnTheForumHomeIsCountedAndKeptAfterAReload() throws Exception {
        // Builds a new home and waits for its topics; calling it again later gives a second home
        // that fetches the list afresh.
        ForumListRV list = forumHomeList();
        for (int position = 0; position < 2; position++) {
            // The row is a freshly bound holder outside the list. The click and the TextView
            // watched by waitFor belong to that same view, so the count updates there.
            View row = row(list, position);
            row.findViewById(R.id.lt_item_topic_list_zan_layout).performClick();
            TextView count = row.findViewById(R.id.lt_item_topic_list_zan_num_tv);
            waitFor(() -> "1".contentEquals(count.getText()));
            assertEquals("1", count.getText().toString());
        }
        // One praise record per topic clicked, so two in all.
        assertEquals(2, server.store().list("forumPraises").size());

        // The second home reloads from the server, so the counts and praise flags checked below
        // come from the stored praises, not from the earlier rows.
        ForumListRV reloaded = forumHomeList();
        for (int position = 0; position < 2; position++) {
            TopicGeneral topic = (TopicGeneral) reloaded.getTopicListAdapter().getData().get(position);
            assertEquals(1, topic.getUpNum());
            assertTrue("praised by the user", topic.isPraise_2());
            assertEquals("1", ((TextView) row(reloaded, position).findViewById(R.id.lt_item_topic_list_zan_num_tv)).getText().toString());
        }
    }

    /** A topic row on the forum home names its author (not his number); his avatar opens the person's page, with the name. */
    @Test
    public void anAuthorsAvatarOpensThePersonsPageWithTheName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ForumListRV list = forumHomeList();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home started on its own
        }
        // The row shows the author's name from the server, "chen" for user 1702, rather than the
        // numeric id.
        assertEquals("topic 17003's author, user 1702", "chen",
                ((TextView) row(list, 0).findViewById(R.id.lt_item_topic_list_user_name_tv)).getText().toString());
        row(list, 0).findViewById(R.id.lt_item_topic_list_header_img_sdv).performClick();
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(com.evdanix.duiba.luntan.topiclist.ui.activity.OtherPersionPageActivity.class.getName(), open.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(com.evdanix.duiba.luntan.topiclist.ui.activity.OtherPersionPageActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.activity_other_person_nickname_tv);
        waitFor(() -> "chen".contentEquals(name.getText()));
        assertEquals("topic 17003's author, user 1702", "chen", name.getText().toString());
    }

    /** A profile's 收藏 opens that user's collection, also after a second profile was opened. */
    @Test
    public void aProfilesCollectOpensItsOwnUsersCollectionAfterAnotherProfileOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Class<com.evdanix.duiba.luntan.topiclist.ui.activity.OtherPersionPageActivity> profile =
                com.evdanix.duiba.luntan.topiclist.ui.activity.OtherPersionPageActivity.class;
        // Two profiles are opened: first user 1702, then the signed-in user. The collect entry of
        // the first must still carry 1702, not the id of the profile opened after it.
        Activity first = Robolectric.buildActivity(profile, new Intent(app, profile).putExtra("uid", 1702L)).setup().get();
        Robolectric.buildActivity(profile, new Intent(app, profile).putExtra("uid", USER)).setup().get();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the pages started on their own
        }
        first.findViewById(R.id.activity_other_person_collect_tv).performClick();
        idle();
        Intent collect = shadowOf(app).getNextStartedActivity();
        assertEquals(com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity.class.getName(), collect.getComponent().getClassName());
        // The extra key is read exactly as the collect screen spells it.
        assertEquals(1702L, collect.getLongExtra("ohter_user_id", 0L));
    }

    /** A voice topic's player opens; with no gift setting in the app's meta-data its gift entry stays hidden. */
    @Test
    public void aVoiceTopicsPlayerOpensWithItsGiftEntryHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VoicePlayActivity player = Robolectric.buildActivity(VoicePlayActivity.class,
                new Intent(app, VoicePlayActivity.class)).setup().get();
        idle();
        // The entry is checked for INVISIBLE specifically, so a GONE view would also fail this
        // assertion.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.rl_gift).getVisibility());
    }

    /** The forum home's list once it lists the group's topics (17003 first). */
    private static ForumListRV forumHomeList() throws InterruptedException {
        // A fresh home activity each call; it returns once at least three topics are loaded, or
        // after waitFor runs out.
        ForumHomeActivity home = Robolectric.buildActivity(ForumHomeActivity.class).setup().get();
        ForumListRV list = home.findViewById(R.id.sq_item_fragment_forum_main_page_list_rv);
        waitFor(() -> list.getTopicListAdapter() != null && list.getTopicListAdapter().getData().size() >= 3);
        return list;
    }

    /**
     * The microphone check's trial recorder (stereo, 44.1 kHz) can't be built under Robolectric, whose AudioRecord
     * gives it a buffer of 22050 bytes, not whole frames: here the phone's microphone records.
     */
    @Implements(AudioPermissionUtil.class)
    public static class WorkingMicrophone {
        /**
         * Under the Config of the voice test, Robolectric routes calls of this static method here,
         * so the check always reports permission.
         */
        @Implementation
        protected static boolean hasRecordPermission() {
            return true;
        }
    }

    /**
     * A linear scan of the stored collections that returns true at the first entry matching both
     * user and topic. Each stored entry has to carry uid and tid for getAsLong to work.
     */
    private boolean collected(long user, long topic) {
        for (JsonElement e : server.store().list("forumCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("uid").getAsLong() == user && c.get("tid").getAsLong() == topic) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the most recently stored entry of a list. Callers use it only after waitFor has seen
     * the list grow, so the list is not empty.
     */
    private JsonObject last(String list) {
        JsonElement e = server.store().list(list).get(server.store().list(list).size() - 1);
        return e.getAsJsonObject();
    }

    /** The list's row at a position, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView list, int position) {
        // Creates and binds a holder through the adapter alone, without attaching it to the
        // RecyclerView, so no measure or layout is needed. Clicks reach whatever listeners the
        // adapter set while binding.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Runs at most 500 rounds of idle: up to about 10 s of looper time and 5 s of real sleep. It
     * ends early once the condition holds and never fails on its own.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        // Advances the paused main looper's clock by 20 ms and runs the tasks due in that time,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The real sleep gives network threads time to finish and post their results, which the
        // next idle then delivers.
        Thread.sleep(10);
    }
}
