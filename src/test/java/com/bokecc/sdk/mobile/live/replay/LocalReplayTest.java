/*
 * Writes a downloaded replay's files into the app's files folder, opens the replay through
 * LivingVodHelper.jumpLivingHuiFang, starts the RecordPlayActivity that call asks for, and hands
 * its video view a surface. The screen's output is gathered from the event bus by three
 * subscribers: chat lists, document page lists, and player messages of type 2, which are counted
 * as prepares. Each test waits for those events, then checks that chat and pages come sorted by
 * their time fields and that the player prepared once. Two folder layouts are covered: separate
 * JSON files, and a single meta.json.
 */
package com.bokecc.sdk.mobile.live.replay;

import static duia.lorlevia.login.LoginTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.evdanix.living_sdk.living.RecordPlayActivity;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;
import com.evdanix.living_sdk.living.ui.helper.LivingVodAction;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCOfflineMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordChatMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordDGMsg;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A downloaded CC replay, opened through the replay entry (LivingVodHelper.jumpLivingHuiFang) with the CC
 * offline flag: the replay room reads the folder the download was unpacked to (the SDK's LocalReplayTask), plays its
 * video and shows its chat and its document's page list, ordered by time.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalReplayTest {

    /**
     * One entry per chat event, in the order received, so a second load would show up as a size of
     * 2.
     */
    private final List<List<VodChatMessageItem>> chats = new ArrayList<>();
    private final List<List<ReplayPageInfo>> pages = new ArrayList<>();
    /**
     * Count of player events of type 2; each test expects exactly one.
     */
    private int prepared;

    @Before
    public void start() {
        // Records the consent before any screen opens; stop clears it again.
        SharedPrefsHelper.setPrivateGuide489(true);
        // Registered before any screen opens, so no early event is missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // the consent is kept by the first Application of the sandbox: the start-up test that may follow asks for it
        SharedPrefsHelper.setPrivateGuide489(false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPlayer(EventCCOfflineMsg msg) {
        if (msg.getType() == 2) {
            prepared++;
        }
    }

    @Subscribe
    public void onPages(EventCCRecordDGMsg msg) {
        // Only type 7 messages carry the page list collected here.
        if (msg.getType() == 7) {
            pages.add(msg.getArrayList());
        }
    }

    @Subscribe
    public void onChat(EventCCRecordChatMsg msg) {
        chats.add(msg.getChatList());
    }

    @Test
    public void aDownloadedReplayPlaysItsVideoAndShowsItsChat() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ccdown/9001");
        write(new File(dir, "template.json"), "{\"chatView\":\"1\",\"qaView\":\"0\",\"pdfView\":\"1\"}");
        // Written out of time order (8 before 2), so the expected One, Two order shows that the
        // screen sorts pages by time.
        write(new File(dir, "pageChange.json"), "[{\"time\":8,\"pageTitle\":\"Two\"},{\"time\":2,\"pageTitle\":\"One\"}]");
        write(new File(dir, "room.json"), "{}");
        // Bo's message has time 9 and Ann's has time 5, so after sorting Ann's comes first.
        write(new File(dir, "chatLog.json"), "[{\"userName\":\"Bo\",\"content\":\"second\",\"time\":9},"
                + "{\"userName\":\"Ann\",\"content\":\"first\",\"time\":5}]");
        RecordPlayActivity room = open(dir, "c.mp4");

        // Waits until a chat list, a prepare and a page list have each been posted.
        await(() -> !chats.isEmpty() && prepared > 0 && !pages.isEmpty());
        assertEquals(1, chats.size());
        assertEquals(2, chats.get(0).size());
        assertEquals("first", chats.get(0).get(0).getMsg());
        assertEquals("Ann", chats.get(0).get(0).getSender());
        assertEquals("second", chats.get(0).get(1).getMsg());
        assertEquals(1, prepared);
        // the document's pages, in time order
        assertEquals(1, pages.size());
        assertEquals("One", pages.get(0).get(0).getPageTitle());
        assertEquals("Two", pages.get(0).get(1).getPageTitle());
        // The room must still be open after reading the folder.
        assertFalse(room.isFinishing());
    }

    /** A replay downloaded in the older layout: all of it in meta.json, the video as "c". */
    @Test
    public void aReplayOfTheOlderLayoutIsReadFromItsMetaFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ccdown/9002");
        // The older layout nests template, room and chat log under datas and meta in one file,
        // with no page list, so the wait below leaves out the pages.
        write(new File(dir, "meta.json"), "{\"success\":true,\"datas\":{\"template\":{\"chatView\":\"1\"},\"room\":{},"
                + "\"meta\":{\"chatLog\":[{\"userName\":\"Cy\",\"content\":\"hi\",\"time\":3}]}}}");
        open(dir, "c");

        await(() -> !chats.isEmpty() && prepared > 0);
        assertEquals(1, chats.get(0).size());
        assertEquals("hi", chats.get(0).get(0).getMsg());
        assertEquals(1, prepared);
    }

    /** Opens, through the replay entry, the downloaded CC replay unpacked to dir, whose video is the file named video. */
    private static RecordPlayActivity open(File dir, String video) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(dir, video);
        write(file, "video");
        // Registers this path with the shadow player as 60000 ms long with no preparation delay,
        // so the player's behaviour comes from this entry and not from the file's bytes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        LivingVodBean lesson = new LivingVodBean();
        // The offline action sends the entry to the downloaded replay's room.
        lesson.setAction(LivingVodAction.ACTION_TYPE_CC_OFFLINE);
        // The path given is the folder plus .ccr, while the files were written into the folder
        // itself.
        lesson.filePath = dir.getAbsolutePath() + ".ccr";
        lesson.vodccLiveId = "live-" + dir.getName();
        lesson.startTime = "19:00";
        lesson.endTime = "21:00";
        LivingVodHelper.jumpLivingHuiFang(app, lesson);
        // The entry only starts the activity, so the intent it sent is taken from the shadow
        // application and built here.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordPlayActivity.class.getName(), opened.getComponent().getClassName());
        RecordPlayActivity room = Robolectric.buildActivity(RecordPlayActivity.class, opened).setup().get();
        // the screen's video view gets its surface (there is no display here)
        TextureView screen = find(room.getWindow().getDecorView());
        assertNotNull(screen);
        // The room has set its listener during setup; the listener is called as the platform would
        // call it, with a 640 by 360 surface.
        screen.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return room;
    }

    /**
     * Depth-first search of the view tree for the first TextureView; returns null if there is
     * none.
     */
    private static TextureView find(View view) {
        if (view instanceof TextureView) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void write(File file, String text) throws Exception {
        // Creates the replay folder on the first write, since it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
