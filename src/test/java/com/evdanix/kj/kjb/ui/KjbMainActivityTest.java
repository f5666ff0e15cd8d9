/*
 * Drives the forum's main screen, the topic detail, topic sending and the picture viewer under
 * Robolectric against a StubServer, with 1601 as the session user. The await helper polls the main
 * looper until a condition holds. topicList digs the topic ListView out of a NewsFragment, because
 * the list lives in a tab fragment rather than in the activity layout. Tests pass from one screen
 * to the next by popping the intent the previous screen started and building the next activity
 * from it. The picture test runs its own one-shot HTTP server on a loopback socket so it can hold
 * the reply back.
 */
package com.evdanix.kj.kjb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.Replay;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.fragment.NewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * The old forum as its main screen opens for an app type: the categories, the notice and the
 * count of unread replies come from the server, the first tab lists all topics (the pinned one first),
 * a topic tapped opens its detail with its replies, and a reply sent there is listed; a topic sent from its
 * "send" list of categories is listed after the pinned one.
 */
@RunWith(RobolectricTestRunner.class)
public class KjbMainActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        AppSession.setUserId(1601);
    }

    @After
    public void stop() {
        AppSession.setUserId(0);
        server.stop();
    }

    /**
     * Checks the condition first, then idles the main looper and sleeps 20 ms, for at most 250
     * rounds (about 5 s). On timeout it returns silently, so callers assert afterwards. A
     * condition already true returns without idling, and an exception thrown by the condition
     * propagates to the caller.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Returns null until a NewsFragment has created its view, which is why callers check for null
     * before counting. When several NewsFragment pages have views, the first one in getFragments()
     * wins.
     */
    private static ListView topicList(KjbMainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewsFragment && page.getView() != null) {
                return (ListView) page.getView().findViewById(IdRes.news_lv);
            }
        }
        return null;
    }

    @Test
    public void theForumListsItsTopicsAndATopicOpensWithItsReplies() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KjbMainActivity.class).putExtra("apptype", 1);
        final KjbMainActivity main = Robolectric.buildActivity(KjbMainActivity.class, open).setup().get();
        // Waits for three things filled separately and in no fixed order: the topic rows, the
        // unread-reply title and the notice text.
        await(() -> topicList(main) != null && topicList(main).getCount() > 0
                && ((TextView) main.findViewById(IdRes.title1)).length() > 0
                && ((TextView) main.findViewById(IdRes.kjb_state_tv)).length() > 0);
        // Three tabs: one for all topics plus two categories, the same two offered in the send
        // dialog of the next test.
        assertEquals("the tabs: all and the app type's categories of type 0", 3, main.adapter.getCount());
        assertEquals("Ask for help", main.adapter.getPageTitle(1));
        assertEquals("Forum rules: be kind, stay on topic", ((TextView) main.findViewById(IdRes.kjb_state_tv)).getText().toString());
        assertEquals("您有1条新回复", ((TextView) main.findViewById(IdRes.title1)).getText().toString());

        ListView list = topicList(main);
        // under the list's refresh header
        int top = list.getHeaderViewsCount();
        // Counts topic rows only, by subtracting the refresh header and the footer from the total;
        // group 1 gives three.
        assertEquals(3, list.getCount() - top - list.getFooterViewsCount());
        // The pinned 8003 comes before the newest, 8002, so the remaining topic, 8001, is the
        // third, at top + 2.
        assertEquals("the pinned topic first", 8003, ((Topic) list.getItemAtPosition(top)).getId());
        assertEquals("then the newest", 8002, ((Topic) list.getItemAtPosition(top + 1)).getId());

        // The adapter position includes the header, while the position extra sent to the detail is
        // 2, counted over topics alone.
        list.performItemClick(list, top + 2, list.getItemIdAtPosition(top + 2));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("position", -1));

        final NewsDetailActivity topic = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        await(() -> topic.replies.size() == 1);
        assertEquals(8001, topic.topic.getId());
        assertEquals("Assets grow on the debit side.", topic.replies.get(0).getReplyContent());

        // The text is set directly on responseEdit, then send is tapped; the await lets the posted
        // reply be appended after the earlier one.
        topic.responseEdit.setText("Thanks, now I see");
        topic.findViewById(IdRes.bt_send).performClick();
        await(() -> topic.replies.size() == 2);
        Replay mine = topic.replies.get(1);
        assertEquals("the reply sent is listed after the earlier one", "Thanks, now I see", mine.getReplyContent());
        // The test sets no user name: wen is the name the sent reply comes back with.
        assertEquals("wen", mine.getReplyUserName());
    }

    @Test
    public void aTopicSentInACategoryIsListedFirst() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KjbMainActivity.class).putExtra("apptype", 1);
        final KjbMainActivity main = Robolectric.buildActivity(KjbMainActivity.class, open).setup().get();
        await(() -> topicList(main) != null && topicList(main).getCount() > 0);

        // bar_right shows the category dialog, held in the static DIALOG_CATEGORY, so its content
        // view is reached without looking up a window.
        main.findViewById(IdRes.bar_right).performClick();
        GridView categories = (GridView) KjbMainActivity.DIALOG_CATEGORY.getContentView().findViewById(IdRes.pop_send_cate_gv);
        assertEquals("the categories to send in: the tabs but all", 2, categories.getCount());
        // No view is passed; position 0 picks the first category, whose id, 75, goes into the send
        // intent.
        categories.performItemClick(null, 0, 0);
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(SendNewsActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(75, send.getIntExtra("category", 0));

        final SendNewsActivity news = Robolectric.buildActivity(SendNewsActivity.class, send).setup().get();
        ((TextView) news.findViewById(IdRes.notename)).setText("Is a refund a debit?");
        news.findViewById(IdRes.send_bt_send).performClick();
        // Polls until the send screen finishes, which follows a successful send.
        await(news::isFinishing);
        assertTrue("sent, the screen closes", news.isFinishing());

        // Tapping news_foot makes the list fetch again; the await then looks for 4 topics, the 3
        // from before plus the sent one.
        main.findViewById(IdRes.news_foot).performClick();
        ListView list = topicList(main);
        await(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
        // Header count + 1 is the second topic row, just after the pinned topic.
        Topic sent = (Topic) list.getItemAtPosition(list.getHeaderViewsCount() + 1);
        assertEquals("after the pinned one, the newest", "Is a refund a debit?", sent.getTitle());
        assertEquals("wen", sent.getUsername());
    }

    /** Pulled down at its top, the topic list shows its refresh header; let go, it reloads. */
    @Test
    public void aPullDownOnTheTopicsShowsTheRefreshHeader() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), KjbMainActivity.class).putExtra("apptype", 1);
        // visible() attaches the window so the list is laid out; the touch handling and isShown()
        // depend on measured, attached views.
        final KjbMainActivity main = Robolectric.buildActivity(KjbMainActivity.class, open).setup().visible().get();
        await(() -> topicList(main) != null && topicList(main).getCount() > 0);
        ListView list = topicList(main);
        // A down at y 10 followed by a move to y 190 drags 180 px, far enough for the header to
        // switch to its release prompt.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 190, 0));
        // Idling runs the posted view updates before the hint is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = list.findViewById(IdRes.xlistview_header_hint_textview);
        assertNotNull("the header is in the list", hint);
        assertTrue(hint.isShown());
        assertEquals("Release to refresh", hint.getText().toString());
        // Releasing at the same y starts the refresh, and the hint changes at once, without
        // idling.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 190, 0));
        assertEquals("Loading...", hint.getText().toString());
    }

    /** A post's picture tapped opens full size while it is still on its way, and shows once it came. */
    @Test
    public void aPictureOpensWhileItLoadsAndShowsOnceItCame() throws Exception {
        // The latch holds back the server's reply until the test has seen the screen open without
        // a picture.
        final CountDownLatch release = new CountDownLatch(1);
        // Port 0 picks a free port, bound to loopback with a backlog of 1; try-with-resources
        // closes it when the test ends.
        try (final ServerSocket pictures = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> {
                try (Socket socket = pictures.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads request header lines up to the blank line that ends them; a connection
                    // closed early gives null, and the exception this throws is caught below.
                    while (!request.readLine().isEmpty()) {
                    }
                    release.await();
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // A 4×3 PNG, so a width of 4 proves the decoded bitmap is this image.
                    ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
                    OutputStream out = socket.getOutputStream();
                    // Content-Length and Connection: close tell the client where the body ends.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + png.size()
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    png.writeTo(out);
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            // Daemon, so a thread left blocked on accept or on the latch cannot keep the JVM
            // running.
            server.setDaemon(true);
            server.start();
            Intent show = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class)
                    .putExtra("imagUrl", "http://127.0.0.1:" + pictures.getLocalPort() + "/topic/8001.png");
            final ImageShowActivity page = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
            // The server is still blocked on the latch, so a null bitmap here shows the screen
            // opens without waiting for the download.
            assertNull("the screen is open before its picture came", page.bitmap);

            release.countDown();
            await(() -> page.bitmap != null);
            assertEquals(4, page.bitmap.getWidth());
            // A delta of 0 requires a zoom of exactly 1.0.
            assertEquals("shown centred, unscaled", 1.0f, page.zoomState.getZoom(), 0f);
        }
    }
}
