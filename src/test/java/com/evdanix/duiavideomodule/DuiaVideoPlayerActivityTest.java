/*
 * Drives the video play screen end to end against a StubServer with a proxy-made logged-in user.
 * Before each test the server is started, the privacy flag set, signing initialised and the user
 * saved, and stop undoes the flag, the user and the server. Two tests open ChapterFragmentNew in a
 * bare FragmentActivity and read its lesson rows, one of them following a tap into
 * DuiaVideoPlayerActivity. One test opens the catalogue popup from the screen's directory
 * LiveData, and two exercise the ClingManager casting singleton and reset it afterwards.
 * Asynchronous results are awaited by polling that also runs pending main-looper work.
 */
package com.evdanix.duiavideomodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.LearnParamBean;
import com.evdanix.cyleria.ui.tormevel.view.ChapterFragmentNew;
import com.evdanix.duiavideomiddle.base.viewModel.DlnaControlViewModel;
import com.evdanix.duiavideomiddle.bean.UploadBean;
import com.evdanix.duiavideomiddle.cling.ClingManager;
import com.evdanix.duiavideomiddle.cling.callback.AvTransportCallback;
import com.evdanix.duiavideomiddle.cling.callback.SingleSkuCallback;
import com.evdanix.duiavideomiddle.cling.service.ClingUpnpService;
import com.evdanix.duiavideomiddle.dao.UploadBeanOprDao;
import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.dao.VideoListDao;
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView;
import com.evdanix.lorlevia.R;
import com.evdanix.modulevideo.video.base.GSYBaseVideoPlayer;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.facade.UserInfoHelper;
import session.LoginApi;
import stubserver.StubServer;

/**
 * Video courses: a lesson tapped in a class's chapter list (ChapterFragmentNew: its extra info from the
 * server, then playCourse) goes through VideoTransferHelper and VideoHelper's play route to the play screen, which
 * stores the course's lectures, plays the lesson's address from the server and, when the screen pauses,
 * stores the lesson's watch record in the video database.
 */
@RunWith(RobolectricTestRunner.class)
public class DuiaVideoPlayerActivityTest {

    /**
     * User id returned by the proxy's getUserId, and the user whose watch record is looked up
     * after the screen pauses.
     */
    private static final int USER = 1001;
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        SharedPrefsHelper.setPrivateGuide489(true);
        // what the application sets up once the privacy consent is given
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        // LoginApi is built as a dynamic proxy. getUserId answers USER boxed as a long, isLogin
        // answers true, and any other method gets false, 0 or 0L when it returns boolean, int or
        // long, and an empty string otherwise.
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
        // the consent is kept in a preferences cache that outlives the test
        SharedPrefsHelper.setPrivateGuide489(false);
        UserInfoHelper.clearUser();
        server.stop();
    }

    /**
     * Polls up to 100 times, idling the main looper before each 50 ms sleep so posted callbacks
     * and LiveData updates run, which caps the wait near 5 seconds. The final assert checks once
     * more, so a condition that never turns true fails the test here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aLessonOfTheChapterListPlaysAndItsWatchRecordIsStored() throws Exception {
        // One lesson (course 3011, lecture 9001) in chapter 3101 of class 301. These ids reappear
        // below in the played URL and in the stored watch record.
        CourseBean course = new CourseBean();
        course.setClassId(301);
        course.setChapterId(3101);
        course.setCourseId(3011);
        course.setLectureId(9001);
        course.setCourseName("Lesson 1: Assets and liabilities");
        course.setVideoLength("00:10");
        course.setPlayType(2);
        ChapterBean chapter = new ChapterBean();
        chapter.setChapterId(3101);
        chapter.setChapterName("Chapter 1: Accounting elements");
        chapter.setCourseList(new ArrayList<>(Collections.singletonList(course)));
        LearnParamBean learnParam = new LearnParamBean();
        learnParam.setClassId(301);
        learnParam.setUserId(USER);
        Bundle args = new Bundle();
        args.putSerializable("chapter", chapter);
        args.putSerializable("learnParamBean", learnParam);
        // Type 1 gives a list holding only the lesson row, so the adapter is awaited at one item;
        // the type 2 homework list in the next test has three.
        args.putInt("type", 1);
        ChapterFragmentNew chapterList = new ChapterFragmentNew();
        chapterList.setArguments(args);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so requireView below already has the
        // inflated list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chapterList).commitNow();

        // the lesson's row: the fragment asks the server for the lesson's extra info, then plays it
        RecyclerView lessons = chapterList.requireView().findViewById(R.id.recycle_view);
        await(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 1);
        // The RecyclerView creates child views only on layout. Without measure and a layout of
        // 1080 by 1920, getChildAt(0) returns null.
        lessons.measure(0, 0);
        lessons.layout(0, 0, 1080, 1920);
        lessons.getChildAt(0).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still finds it and takes
        // it off the queue.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(play);
        // The intent is resolved through the package manager rather than read for a class name,
        // and it must land on DuiaVideoPlayerActivity.
        assertEquals(DuiaVideoPlayerActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(play, 0).activityInfo.name);

        // setup runs create, start, postCreate, resume and visible on the tap's own intent.
        ActivityController<DuiaVideoPlayerActivity> screen = Robolectric.buildActivity(DuiaVideoPlayerActivity.class, play).setup();
        DuiaVideoPlayerActivity player = screen.get();
        // Both conditions must hold, since they happen asynchronously: the player has reached the
        // playing state, and lecture 9001 has been stored in the course's lecture list.
        await(() -> player.gsyVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
                && VideoListDao.getInstence(player).getLectureByLectureId(9001) != null);
        assertEquals("http://img.example/files/videos/9001-sd.mp4", player.gsyVideoPlayer.mUrl);

        Thread.sleep(2300); // the tracker's clock counts the seconds played
        // After the pause the player must report the paused state. The record written on pause is
        // polled for below, since it may arrive after pause returns.
        screen.pause();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.gsyVideoPlayer.getCurrentState());

        await(() -> UploadBeanOprDao.getInstance().findUploadBeanByLectureId(9001, USER, player) != null);
        UploadBean record = UploadBeanOprDao.getInstance().findUploadBeanByLectureId(9001, USER, player);
        assertEquals(3011, record.getCourseId());
        // The stored name lacks the "Lesson 1: " prefix of the course name set above, so it is not
        // that field taken as is.
        assertEquals("Assets and liabilities", record.getLectureName());
        assertEquals("Chapter 1: Accounting elements", record.getChapterName());
        // About 2.3 s of play before the pause must count as at least 2 seconds of time progress.
        assertTrue(Integer.parseInt(record.getTimeProgress()) >= 2);
        screen.destroy();
        // the chapter list leaves the event bus: it would answer a later test's lesson tap of the same chapter
        host.getSupportFragmentManager().beginTransaction().remove(chapterList).commitNow();
    }

    /**
     * A chapter not bought, in the homework list (type 2): the list shows the chapter's buy row first, then its
     * lesson, then the list's end.
     */
    @Test
    public void anUnboughtChaptersListShowsItsBuyRowThenItsLessons() throws Exception {
        CourseBean course = new CourseBean();
        course.setClassId(301);
        course.setChapterId(3102);
        course.setCourseId(3021);
        course.setCourseName("Lesson 3: The trial balance");
        ChapterBean chapter = new ChapterBean();
        chapter.setChapterId(3102);
        chapter.setChapterName("Chapter 2: Double-entry bookkeeping");
        chapter.setCourseList(new ArrayList<>(Collections.singletonList(course)));
        LearnParamBean learnParam = new LearnParamBean();
        learnParam.setClassId(301);
        learnParam.setUserId(USER);
        Bundle args = new Bundle();
        args.putSerializable("chapter", chapter);
        args.putSerializable("learnParamBean", learnParam);
        // Type 2 selects the homework list, where the unbought chapter adds a buy row and an end
        // row around its single lesson, so three items are awaited.
        args.putInt("type", 2);
        ChapterFragmentNew chapterList = new ChapterFragmentNew();
        chapterList.setArguments(args);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chapterList).commitNow();

        RecyclerView lessons = chapterList.requireView().findViewById(R.id.recycle_view);
        await(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 3);
        lessons.measure(0, 0);
        lessons.layout(0, 0, 1080, 1920);
        // Row 0 holds the buy view and row 1 the lesson's name, which fixes the order of the two.
        assertNotNull(lessons.getChildAt(0).findViewById(R.id.rl_buy));
        assertEquals("Lesson 3: The trial balance",
                ((android.widget.TextView) lessons.getChildAt(1).findViewById(R.id.tv_lesson_name)).getText().toString());
        host.getSupportFragmentManager().beginTransaction().remove(chapterList).commitNow();
    }

    /**
     * The course page's catalogue request (action 109, which its Flutter page posts) shows the course's chapters beside the player; a lecture picked there
     * goes to the course page's play events, which the screen takes, and plays.
     */
    @Test
    public void theCatalogueListsTheCoursesChaptersAndAPickedLecturePlays() throws Exception {
        // Here the screen is opened straight from a videoData extra instead of through the chapter
        // list.
        ActivityController<DuiaVideoPlayerActivity> screen = Robolectric.buildActivity(DuiaVideoPlayerActivity.class,
                new Intent().putExtra("videoData", new VideoCustomController(3011, 9001, 3, 0))).setup();
        DuiaVideoPlayerActivity player = screen.get();
        // Waiting for lecture 9002 as well as playback ensures the lecture picked later is in the
        // stored list before the catalogue opens.
        await(() -> player.gsyVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
                && VideoListDao.getInstence(player).getLectureByLectureId(9002) != null);

        // An empty map set on the directory LiveData is enough here. Idling the looper lets the
        // screen's observer run and show the popup.
        player.getFlutterViewModel().getDirectoryLiveData().setValue(new java.util.HashMap<>());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow table = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(table.isShowing());
        // The pinned-header view wraps a plain ExpandableListView in its listView field, and that
        // list holds the adapter.
        ExpandableListView list = ((HeaderPinnedExpandableListView) table.getContentView().findViewById(R.id.table_content_list)).listView;
        ExpandableListAdapter chapters = list.getExpandableListAdapter();
        // Groups are chapters: there are two, and the group at index 1 is chapter 2.
        assertEquals(2, chapters.getGroupCount());
        assertEquals("Chapter 2: Double-entry bookkeeping", ((Chapters) chapters.getGroup(1)).chapterName);

        // getChildView builds the row of chapter 2's first lecture outside any layout, and a click
        // on its table_content_cl container is the pick.
        chapters.getChildView(1, 0, true, null, list).findViewById(R.id.table_content_cl).performClick();
        await(() -> "http://img.example/files/videos/9002-sd.mp4".equals(player.gsyVideoPlayer.mUrl));
        // Picking a lecture also closes the catalogue.
        assertTrue(!table.isShowing());
        // The pause runs before destroy, as the activity lifecycle requires.
        screen.pause().destroy();
        // the watch records the two lectures left
        UploadBeanOprDao.getInstance().delUploadBeanByLectureId(9001, player);
        UploadBeanOprDao.getInstance().delUploadBeanByLectureId(9002, player);
    }

    /**
     * Casting: with a renderer chosen in the player's casting list (the casting service bound, the device set), the
     * casting control's view model reads back the volume it gave the renderer.
     */
    @Test
    public void theCastingControlReadsTheRenderersVolume() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the service, and its binder is registered for that component, so a
        // bindService call for ClingUpnpService connects to this instance.
        ClingUpnpService upnp = Robolectric.setupService(ClingUpnpService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class), upnp.onBind(null));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ClingManager.getInstance().attach(host, "http://img.example/files/videos/9001-sd.mp4", "Assets and liabilities", devices -> { });
        // Idling delivers the service connection before the device is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        // A media renderer with both an AVTransport and a RenderingControl service, set directly
        // as the chosen device.
        ClingManager.getInstance().setDevice(new RemoteDevice(ClingManager.MEDIA_RENDERER, new DeviceDetails("Living room TV", "1"),
                Arrays.asList(new Service(ClingManager.AV_TRANSPORT), new Service(ClingManager.RENDERING_CONTROL))));

        // setVolume then getVolume run on the same view model. The read-back reaches its LiveData
        // once the looper is idled, and it must be the 30 just set.
        DlnaControlViewModel control = new DlnaControlViewModel();
        control.setVolume(30);
        control.getVolume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(30), control.getGetVolumeResponse().getValue());
        // Unbinding and reset clear the casting singleton, which otherwise keeps its state across
        // tests.
        ClingManager.getInstance().unbindUpnpService(host);
        ClingManager.getInstance().reset();
    }

    /**
     * Casting: a LastChange event of the renderer's transport that carries the media's duration (10 minutes) tells
     * the casting state listener the duration in ms, not a volume.
     */
    @Test
    public void aRenderersMediaDurationIsReportedAsTheDuration() throws Exception {
        // Both slots start at -1, so a listener call that never happens shows up: slot 0 records
        // the volume and slot 1 the duration.
        int[] heard = {-1, -1};
        ClingManager.getInstance().setOnStateChangeListener(new ClingManager.StateChangeListener() {
            @Override
            public void onLastChange(TransportState lastChange) {
            }

            @Override
            public void onVolumeChanged(int volume) {
                heard[0] = volume;
            }

            @Override
            public void onDurationChanged(int duration) {
                heard[1] = duration;
            }
        });
        SingleSkuCallback transport = new SingleSkuCallback(new Service(ClingManager.AV_TRANSPORT), 7200);
        // GENASubscription is abstract, so an empty anonymous subclass is enough to carry the
        // current values map for the event.
        GENASubscription<Service> event = new GENASubscription<Service>(transport.getService()) { };
        // The duration 0:10:00 is 10 × 60 = 600 s, which is 600000 ms. The 0:01:30 position and
        // the PLAYING state are not asserted.
        event.getCurrentValues().put("LastChange", "<Event><InstanceID val=\"0\"><TransportState val=\"PLAYING\"/>"
                + "<CurrentTrackDuration val=\"0:10:00\"/><RelativeTimePosition val=\"0:01:30\"/></InstanceID></Event>");
        // the subscription's event handler, as the UPnP stack calls it (no renderer answers here)
        Method received = AvTransportCallback.class.getDeclaredMethod("eventReceived", GENASubscription.class);
        // The method is looked up on AvTransportCallback, which declares it. setAccessible lets
        // invoke work whatever its visibility.
        received.setAccessible(true);
        received.invoke(transport, event);

        // 600000 shows the duration is reported in ms, and the volume slot staying at -1 shows the
        // event was not read as a volume.
        assertEquals(600000, heard[1]);
        assertEquals(-1, heard[0]);
        // The listener is cleared and the singleton reset, so later tests start without this
        // listener.
        ClingManager.getInstance().setOnStateChangeListener(null);
        ClingManager.getInstance().reset();
    }
}
