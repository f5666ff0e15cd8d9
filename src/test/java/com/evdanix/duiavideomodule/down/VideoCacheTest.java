/*
 * Checks the offline video cache against a StubServer. Before each test the privacy flag is set,
 * signing initialised, a connected Wi-Fi network reported and a proxy-made user saved; stop undoes
 * all of these except the network. Both tests first open the play screen until the course's
 * lectures are stored, then initialise the download layer and add lecture tasks with
 * VideoDownloadHelper, polling until each task finishes. One test follows the course from the
 * cache home into VideoDownloadedActivity and checks the chapter and lecture rows. The other
 * checks the delete count after one lecture is checked and select all is tapped.
 */
package com.evdanix.duiavideomodule.down;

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
import android.widget.ExpandableListAdapter;
import android.widget.ListView;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.duiavideomiddle.bean.DownChapters;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.dao.VideoListDao;
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper;
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView;
import com.evdanix.duiavideomodule.DuiaVideoPlayerActivity;
import com.evdanix.lorlevia.R;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Offline cache of course videos: a lecture of a course the play screen opened (which stores the
 * course's lectures) is added to the downloads the way the course's download panel adds it
 * (VideoDownloadHelper.addVideoTask); once the download layer has fetched its file from the server stand-in,
 * the offline cache home lists the course, and its row opens (VideoHelper's downed_video route) the course's
 * downloaded lectures, listed under their chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {

    /**
     * User id the proxy answers for getUserId in every test of this class.
     */
    private static final int USER = 1001;
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // The shadow ConnectivityManager reports an active Wi-Fi network in the CONNECTED state to
        // any caller during the test.
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Same LoginApi proxy as the player tests: USER for getUserId, true for isLogin, and type
        // defaults for the rest.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUserId": return (long) USER;
                        case "isLogin": return true;
                        default: return m.getReturnType() == boolean.class ? false
                                : m.getReturnType() == int.class ? 0 : m.getReturnType() == long.class ? 0L : "";
                    }
                }), true);
    }

    @After
    public void stop() {
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void aDownloadedLectureIsListedInTheVideoCacheUnderItsCourseAndChapter() throws Exception {
        // the play screen stores the course's lectures
        ActivityController<DuiaVideoPlayerActivity> play = Robolectric.buildActivity(DuiaVideoPlayerActivity.class,
                new Intent().putExtra("videoData", new VideoCustomController(3011, 9001, 3, 0))).setup();
        // The screen is destroyed once lecture 9001 is stored; nothing after this uses it.
        await(() -> VideoListDao.getInstence(play.get()).getLectureByLectureId(9001) != null);
        play.destroy();

        // The download layer is initialised before the first task is added.
        OfflineFrameHelper.initDown();
        VideoDownloadHelper.INSTANCE.addVideoTask(3011, "Basic accounting", null, 3, 3101,
                "Chapter 1: Accounting elements", 1, 9001, "Assets and liabilities", 1, 1, 1, 2, null);
        // Polled because the file is fetched in the background; getFinishedTask gives null until
        // course 3011's lecture 9001 is done.
        await(() -> VideoDownloadHelper.INSTANCE.getFinishedTask(3011, 9001) != null);
        DownTaskEntity task = VideoDownloadHelper.INSTANCE.getFinishedTask(3011, 9001);
        assertTrue(new java.io.File(task.getFilePath()).exists());

        // the offline cache home (its offline_home link) lists the course; its row opens the downed_video route
        OfflineCacheActivity home = Robolectric.buildActivity(OfflineCacheActivity.class).setup().get();
        ListView listed = home.findViewById(R.id.lv_download);
        // rowOfCourse returns -1 until the list has a row whose item id is the string "3011", so
        // this await also covers the adapter not yet being set.
        await(() -> rowOfCourse(listed, "3011") >= 0);
        CacheDownBean course = (CacheDownBean) listed.getAdapter().getItem(rowOfCourse(listed, "3011"));
        assertEquals(2, course.getCacheType());
        // One finished lecture for the course gives a video count of 1.
        assertEquals(1, course.getCountVideo());
        // getView builds the course's row with its click handler. The click records a started
        // intent on the application shadow instead of launching a screen.
        listed.getAdapter().getView(rowOfCourse(listed, "3011"), null, listed).performClick();
        Intent lectures = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(lectures);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(lectures, 0);
        assertNotNull(target);
        assertEquals(VideoDownloadedActivity.class.getName(), target.activityInfo.name);
        assertEquals(3011L, lectures.getLongExtra("courseId", 0));
        // The resolved class is set on the intent before the screen is built from it.
        lectures.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);

        VideoDownloadedActivity downloaded = Robolectric.buildActivity(VideoDownloadedActivity.class, lectures).setup().get();
        HeaderPinnedExpandableListView list = downloaded.findViewById(R.id.video_elv_md_list);
        // The screen fills its list asynchronously, and one group, chapter 3101, is expected.
        await(() -> list.listView.getExpandableListAdapter() != null
                && list.listView.getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListAdapter chapters = list.listView.getExpandableListAdapter();
        DownChapters chapter = (DownChapters) chapters.getGroup(0);
        assertEquals(3101L, chapter.chapterId);
        assertEquals(1, chapters.getChildrenCount(0));
        Lecture lecture = (Lecture) chapters.getChild(0, 0);
        assertEquals(9001L, lecture.id);
        // The lecture row's download path must equal the file path of the finished task checked
        // above.
        assertEquals(task.getFilePath(), lecture.downPath);
    }

    @Test
    public void selectAllAfterCheckingOneLectureCountsEachDownloadedLectureOnce() throws Exception {
        // the play screen stores the course's lectures; two of them, in two chapters, are downloaded
        ActivityController<DuiaVideoPlayerActivity> play = Robolectric.buildActivity(DuiaVideoPlayerActivity.class,
                new Intent().putExtra("videoData", new VideoCustomController(3011, 9001, 3, 0))).setup();
        // Lecture 9002 is awaited this time because the second task below is for it.
        await(() -> VideoListDao.getInstence(play.get()).getLectureByLectureId(9002) != null);
        play.destroy();
        OfflineFrameHelper.initDown();
        VideoDownloadHelper.INSTANCE.addVideoTask(3011, "Basic accounting", null, 3, 3101,
                "Chapter 1: Accounting elements", 1, 9001, "Assets and liabilities", 1, 1, 1, 2, null);
        VideoDownloadHelper.INSTANCE.addVideoTask(3011, "Basic accounting", null, 3, 3102,
                "Chapter 2: Double-entry bookkeeping", 2, 9002, "Debits and credits", 1, 1, 1, 2, null);
        // Both tasks must finish, one in chapter 3101 and one in 3102, so the screen will list two
        // groups.
        await(() -> VideoDownloadHelper.INSTANCE.getFinishedTask(3011, 9001) != null
                && VideoDownloadHelper.INSTANCE.getFinishedTask(3011, 9002) != null);

        // Opened directly with a long courseId of 3011, a course name and a courseType of 3.
        VideoDownloadedActivity downloaded = Robolectric.buildActivity(VideoDownloadedActivity.class,
                new Intent().putExtra("courseId", 3011L).putExtra("courseName", "Basic accounting")
                        .putExtra("courseType", 3)).setup().get();
        HeaderPinnedExpandableListView list = downloaded.findViewById(R.id.video_elv_md_list);
        await(() -> list.listView.getExpandableListAdapter() != null
                && list.listView.getExpandableListAdapter().getGroupCount() == 2);

        // edit mode; the first lecture is checked by itself, then select all is tapped
        downloaded.findViewById(R.id.video_tv_md_edit).performClick();
        // Row of chapter 3101's first lecture, built on its own so that its item can be clicked.
        android.view.View row = list.listView.getExpandableListAdapter().getChildView(0, 0, false, null, list.listView);
        // This one lecture is checked in edit mode before select all, which must not count it a
        // second time.
        row.findViewById(R.id.video_mdd_cl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        downloaded.findViewById(R.id.video_tv_md_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The delete label shows the checked count: two lectures, not three, because the lecture
        // checked earlier is not counted again.
        assertEquals("删除(2)", ((android.widget.TextView) downloaded.findViewById(R.id.video_tv_md_del)).getText().toString());
    }

    /**
     * Scans the adapter for the row whose item id equals courseId and returns its position, or -1
     * when no row matches or the adapter is still null.
     */
    private static int rowOfCourse(ListView list, String courseId) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (courseId.equals(((CacheDownBean) list.getAdapter().getItem(i)).getItemID())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs up to 200 rounds of idling the main looper, then sleeping 40 ms, about 8 seconds at
     * most. The last assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        assertTrue(done.getAsBoolean());
    }
}
