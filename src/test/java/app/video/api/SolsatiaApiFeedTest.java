/*
 * Exercises SolsatiaApi against a test server that all tests of the class share, with a Retrofit
 * client rebuilt before each test. The feed test reads the two videos, likes and then unlikes the
 * second, posts a comment on the pinned one and checks that only its author can delete it. The
 * collect tests add video 7002 to user 1001's collection, read it back and remove it again, so the
 * collection is empty for the next test. One of them also compares a collect entry whose time is
 * cut to its date with the original entry.
 */
package app.video.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evdanix.community.entity.TelratroCollectBean;
import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.solsatia.entity.JalbeRexEntity;
import com.evdanix.solsatia.entity.JalbeRexEntityPack;
import com.evdanix.solsatia.entity.JalbeRexRemarkEntity;
import com.evdanix.solsatia.entity.TSpeckStatueEntity;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * Tab 2's short videos through the app's SolsatiaApi, built as ServiceGenerator builds it
 * (Gson, RxJava 2, the class host): the exam's feed with its counts, liking, collecting and
 * commenting, and the red dot's count of new videos.
 */
@RunWith(RobolectricTestRunner.class)
public class SolsatiaApiFeedTest {

    /**
     * Static so the server starts once per class, while the api field is replaced in buildApi
     * before each test.
     */
    private static StubServer server;
    private static SolsatiaApi api;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer().start();
    }

    /** Built in the test: OkHttp picks its Platform once, from the first security provider (Conscrypt only in a test). */
    @Before
    public void buildApi() {
        api = new Retrofit.Builder().baseUrl("https://ketang.api.learnsite.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(SolsatiaApi.class);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void feedShowsTheExamsVideosPinnedFirstAndTheUsersLikesAndComments() {
        JalbeRexEntityPack pack = api.getVideoList(1, 1001, 1, 0).blockingFirst().getResInfo();
        assertEquals(2, pack.getTotal());
        JalbeRexEntity pinned = pack.getVideos().get(0);
        assertEquals("7001", pinned.getId());
        assertTrue(pinned.isTop());
        assertEquals(1, pinned.getReplyNum());
        String other = pack.getVideos().get(1).getId();

        // Liking returns the new like count, and the feed read again shows the like along with the
        // user's like status of 1.
        NumResultEntity liked = api.praiseVideo(1, Integer.parseInt(other), 1001, 1).blockingFirst().getResInfo();
        assertEquals(1, liked.getNum());
        JalbeRexEntity again = api.getVideoList(1, 1001, 1, 0).blockingFirst().getResInfo().getVideos().get(1);
        assertEquals(1, again.getPraiseStatus());
        assertEquals(1, again.getPraiseNum());
        // Sending 0 takes the like back, and the count returns to 0.
        assertEquals(0, api.praiseVideo(1, Integer.parseInt(other), 1001, 0).blockingFirst().getResInfo().getNum());

        TSpeckStatueEntity posted = api.addComment("7001", "1", "Clear, thanks", "1001", 0, "", 0, 0)
                .blockingFirst().getResInfo();
        assertNotEquals(3, posted.getStatus());
        // The new comment comes first, ahead of the one the pinned video already had (its reply
        // count was 1), making 2.
        JalbeRexRemarkEntity comments = api.getCommentList("7001", "1001", 1).blockingFirst().getResInfo();
        assertEquals(2, comments.getCount());
        assertEquals("Clear, thanks", comments.getComments().get(0).getReplyContent());
        // User 1002 did not post the comment, so that delete must fail with a nonzero state; the
        // author, 1001, then succeeds.
        assertNotEquals(0, api.deleteComment("1002", "7001", String.valueOf(posted.getId())).blockingFirst().getState());
        assertEquals(0, api.deleteComment("1001", "7001", String.valueOf(posted.getId())).blockingFirst().getState());
    }

    @Test
    public void collectedVideoIsListedAndTheRedDotCountsNewerVideos() {
        assertEquals(1, api.toggleCollect(1001, 7002, 1).blockingFirst().getResInfo().getCollectStatus());
        List<TelratroCollectBean> collected = api.getCollectList(1001).blockingFirst().getResInfo();
        assertEquals(1, collected.size());
        assertEquals(7002, collected.get(0).getSmallVideo().getId());
        assertNotNull(collected.get(0).getCollectTime());
        // Uncollecting leaves the list empty, so collectEntriesCompareByTheDayOfTheirTime starts
        // from the same state.
        api.toggleCollect(1001, 7002, 0).blockingFirst();
        assertTrue(api.getCollectList(1001).blockingFirst().getResInfo().isEmpty());

        // getHotNum counts the videos newer than the given time: one after the earlier time and
        // none after the later.
        BaseModel<NumResultEntity> newer = api.getHotNum(1765100000000L, 1).blockingFirst();
        assertEquals(1, newer.getResInfo().getNum());
        assertEquals(0, api.getHotNum(1765600000000L, 1).blockingFirst().getResInfo().getNum());
    }

    /** Collected videos group by the day of their collect time; a time without its hour still compares. */
    @Test
    public void collectEntriesCompareByTheDayOfTheirTime() {
        api.toggleCollect(1001, 7002, 1).blockingFirst();
        TelratroCollectBean collected = api.getCollectList(1001).blockingFirst().getResInfo().get(0);
        api.toggleCollect(1001, 7002, 0).blockingFirst();
        // A copy of the entry whose collect time is cut to its first ten characters, the date
        // without the hour; equals must still match.
        TelratroCollectBean day = new TelratroCollectBean(collected);
        day.setCollectTime(collected.getCollectTime().substring(0, 10));
        assertTrue(day.equals(collected));
        // equals with null returns false rather than throwing.
        assertFalse(collected.equals(null));
    }
}
