/*
 * Runs real downloads through DuiaDownManager against a StubServer, then opens the offline cache
 * screens under Robolectric and reads their list adapters. Setup marks Wi-Fi as connected, starts
 * the server and clears earlier downloads; teardown clears downloads again, clears the saved user
 * and stops the server. downloadReplay adds a task and waits until its entity's status reads 400.
 * listedClass and rowOf find a class's bean and its row view in the home list. Every wait loop
 * repeats idle within a fixed bound, so a stuck screen ends in a failed assertion instead of a
 * hang.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.MyClassCacheActivity;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.MyClassRecordFragment;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.duiadown.DuiaDownManagerAddTaskTest;
import com.evdanix.living_sdk.living.RecordPlayActivity;
import com.evdanix.lorlevia.R;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;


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
import stubserver.StubServer;

/**
 * The offline cache home: a class replay the download layer fetched from the server stand-in is listed,
 * under its class, on the screen the me tab's entry (OfflineFrameHelper.startOfflineCache, the offline_home link)
 * opens; its class page lists the lesson, whose row opens the replay room on its file (through the host's
 * OfflineCallBack); deleting the class there removes its downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineHomeTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // A connected Wi-Fi network is made active before any download is added.
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = new StubServer().start();
        // no task of an earlier test waits before this one's (one download at a time, oldest first)
        DuiaDownManagerAddTaskTest.clearDownloads();
    }

    @After
    public void stop() {
        // Clearing again after the test keeps this test's tasks out of the next test's queue.
        DuiaDownManagerAddTaskTest.clearDownloads();
        // the signed-out login the replay room's start made (LoginHolder keeps it, and a later test's user saved without
        // cover would not replace it)
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void aDownloadedReplayOfTheOfflineHomeOpensInTheReplayRoom() throws Exception {
        // a CC replay (the room reading its unpacked folder is LocalReplayTest's)
        DownTaskEntity task = downloadReplay("302", "Cost accounting class", 20);
        DuiaDownData.getDownEntity(task.getFileName()).setStatus(12);

        // the me tab's offline cache entry
        OfflineFrameHelper.startOfflineCache();
        // startOfflineCache starts the screen by link rather than by class, so the intent is
        // resolved through the package manager and must land on OfflineCacheActivity.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(link);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(OfflineCacheActivity.class.getName(), target.activityInfo.name);
        // Naming the resolved class makes the intent explicit, which buildActivity needs to know
        // which activity to create.
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);

        OfflineCacheActivity home = Robolectric.buildActivity(OfflineCacheActivity.class, link).setup().get();
        CacheDownBean listed = null;
        // The list fills after setup, so up to 200 idles poll for class 302.
        for (int i = 0; i < 200 && listed == null; i++) {
            idle();
            listed = listedClass(home, "302");
        }
        assertNotNull("the class is listed as cached", listed);
        assertEquals("Cost accounting class", listed.getItemName());
        // One video is counted, for the single replay task of class 302.
        assertEquals(1, listed.getCountVideo());

        // its row opens the class's cache page, whose replay tab lists the lesson
        rowOf(home, listed).performClick();
        // The class page's intent is read from the home activity's shadow, the activity whose row
        // was clicked.
        Intent classPage = shadowOf(home).getNextStartedActivity();
        assertEquals(MyClassCacheActivity.class.getName(), classPage.getComponent().getClassName());
        // The captured intent is built into a real page so that its fragments load the class's
        // lessons.
        MyClassCacheActivity page = Robolectric.buildActivity(MyClassCacheActivity.class, classPage).setup().get();
        ClassDownedBean lesson = null;
        View row = null;
        for (int i = 0; i < 200 && lesson == null; i++) {
            idle();
            // Fragments are rescanned each round, because the record fragment's view and list
            // appear only after idling; the last ClassDownedBean found is kept together with a row
            // view built for it.
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyClassRecordFragment && f.getView() != null) {
                    ListView lessons = f.getView().findViewById(R.id.lv_download);
                    for (int j = 0; j < lessons.getAdapter().getCount(); j++) {
                        if (lessons.getAdapter().getItem(j) instanceof ClassDownedBean) {
                            lesson = (ClassDownedBean) lessons.getAdapter().getItem(j);
                            // getView with a null convertView inflates a fresh row, and its click
                            // is what the test checks.
                            row = lessons.getAdapter().getView(j, null, lessons);
                        }
                    }
                }
            }
        }
        assertNotNull("the replay is listed on the class page", lesson);
        assertEquals("Replay 1", lesson.getCourseName());

        // its row opens the replay room on the lesson's file
        row.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordPlayActivity.class.getName(), opened.getComponent().getClassName());
        // Equality with the task's own file path shows the row passes on the file the download
        // layer wrote.
        assertEquals(task.getFilePath(), opened.getStringExtra("record_playurl"));
    }

    /**
     * Matches by identity (==), so the bean must be the same object the adapter holds, as
     * listedClass returns it; if no row matches, throws an AssertionError naming the item id.
     */
    private static View rowOf(OfflineCacheActivity home, CacheDownBean bean) {
        ListView list = home.findViewById(R.id.lv_download);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == bean) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row for " + bean.getItemID());
    }

    /** Edit, select all, delete: the class's downloads leave the download layer, with their files. */
    @Test
    public void deletingTheSelectedClassRemovesItsDownloads() throws Exception {
        DownTaskEntity task = downloadReplay("303", "Tax law class", 10);
        File file = new File(task.getFilePath());
        // The file must exist beforehand so that its later absence shows the delete removed it.
        assertTrue(file.exists());

        OfflineCacheActivity home = Robolectric.buildActivity(OfflineCacheActivity.class).setup().get();
        for (int i = 0; i < 200 && listedClass(home, "303") == null; i++) {
            idle();
        }
        assertNotNull(listedClass(home, "303"));
        // Edit mode is entered directly, and then the select-all and delete clicks act on every
        // listed class.
        home.enterEditMode();
        home.findViewById(R.id.tv_select_all).performClick();
        home.findViewById(R.id.tv_delete).performClick();
        for (int i = 0; i < 200 && listedClass(home, "303") != null; i++) {
            idle();
        }
        assertNull("the class is gone from the list", listedClass(home, "303"));
        // The task must also be gone from DuiaDownData's task map under its file name, not only
        // from the list.
        assertNull(DuiaDownData.getDownTasks().get(task.getFileName()));
        // The file's removal gets its own wait of up to 100 idles after the list check.
        for (int i = 0; i < 100 && file.exists(); i++) {
            idle();
        }
        assertFalse(file.exists());
    }

    /** A class with a downloaded replay and a finished question-bank file is listed with both counts. */
    @Test
    public void aClassWithAReplayAndAQuestionBankFileCountsBoth() throws Exception {
        downloadReplay("304", "Audit class", 10);
        TextDownBean tk = new TextDownBean();
        tk.setClassId(304);
        tk.setClassName("Audit class");
        tk.setTitle("Wrong questions");
        tk.setFilepath(new File(RuntimeEnvironment.getApplication().getFilesDir(), "tk-304.pdf").getPath());
        tk.setDownType(5);
        tk.setDownState(1);
        // The question-bank row is written straight into the courseware DAO under class id 304;
        // both counts being 1 on one bean shows the screen joins it with the replay of the same
        // class.
        CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().insert(tk);
        try {
            OfflineCacheActivity home = Robolectric.buildActivity(OfflineCacheActivity.class).setup().get();
            CacheDownBean listed = null;
            for (int i = 0; i < 200 && listed == null; i++) {
                idle();
                listed = listedClass(home, "304");
            }
            assertNotNull(listed);
            assertEquals(1, listed.getCountVideo());
            assertEquals(1, listed.getCountTk());
        } finally {
            // The finally block removes the row even when an assertion fails, so it is not left
            // for later tests.
            CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().delete(tk);
        }
    }

    /** The mock courseware downloading list: tasks that come after an empty list bring back its start/pause-all header. */
    @Test
    public void coursewareTasksAfterAnEmptyListShowTheStartPauseAllHeaderAgain() throws Exception {
        // the cache home's mock courseware row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyClassCacheDownloadingActivity.class).putExtra("isMockCWare", true);
        // The isMockCWare extra opens the page on its mock courseware list.
        MyClassCacheDownloadingActivity page = Robolectric.buildActivity(MyClassCacheDownloadingActivity.class, intent).setup().get();
        idle();
        DownloadingCwareFragment list = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadingCwareFragment) {
                list = (DownloadingCwareFragment) f;
            }
        }
        // An empty list is shown first and then one task; with a header, position 0 of the
        // ListView's adapter is that header, so the check below reads its control layout.
        list.showTaskInfos(new ArrayList<TextDownTaskInfo>());
        idle();
        TextDownTaskInfo task = new TextDownTaskInfo();
        task.setCourseName("Mock exam handout");
        list.showTaskInfos(Collections.singletonList(task));
        idle();
        ListView tasks = list.getView().findViewById(R.id.lv_downloading);
        assertEquals(1, tasks.getHeaderViewsCount());
        assertEquals(View.VISIBLE, tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.rl_download_control_layout).getVisibility());
    }

    /** The offline cache screen opened on its caching tab shows that page: with nothing downloading, its empty state. */
    @Test
    public void theScreenOpenedOnItsCachingTabShowsThatPage() throws Exception {
        ActivityController<OfflineCacheActivity> controller = Robolectric.buildActivity(OfflineCacheActivity.class).create();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        OfflineCacheActivity home = controller.start().resume().visible().get();
        CacheingFragment caching = null;
        for (int i = 0; i < 100 && caching == null; i++) {
            idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CacheingFragment && f.getView() != null) {
                    caching = (CacheingFragment) f;
                }
            }
        }
        assertNotNull(caching);
        ProgressFrameLayout state = caching.getView().findViewById(R.id.state_layout);
        // Setup cleared all downloads, so the caching page has nothing to show and should reach
        // its empty state.
        for (int i = 0; i < 100 && !state.isEmptyState(); i++) {
            idle();
        }
        assertTrue(state.isEmptyState());
    }

    private DownTaskEntity downloadReplay(String classId, String className, int downType) throws Exception {
        // The download layer is initialised before the task is built and added.
        OfflineFrameHelper.initDown();
        DownTaskEntity task = new DownTaskEntity();
        task.setDownType(downType);
        task.setDownUrl("http://img.example/files/videos/9001-sd.mp4");
        task.setClassID(classId);
        task.setClassName(className);
        task.setCourseId(9001);
        task.setCourseName("Replay 1");
        // the lesson's extra info, as the add-offline-cache screen keeps it with the task
        task.setCustomJson("{\"startTime\":\"19:00\",\"endTime\":\"21:00\",\"ccLiveId\":\"live-" + classId + "\"}");
        // addTask must return 10 here; the wait below depends on the task having been accepted.
        assertEquals(10, DuiaDownManager.getInstance().addTask(task));
        // Each round idles 20 ms of looper time and sleeps 10 + 40 ms of real time, so 300 rounds
        // allow about 15 s for the download from the server started in setup.
        for (int i = 0; i < 300 && DuiaDownData.getDownEntity(task.getFileName()).getStatus() != 400; i++) {
            idle();
            Thread.sleep(40);
        }
        assertEquals(400, DuiaDownData.getDownEntity(task.getFileName()).getStatus());
        return task;
    }

    /**
     * Returns null while the list or its adapter is not there yet, which lets the wait loops call
     * it before the first load; every item is cast to CacheDownBean and matched on getItemID
     * against the string id.
     */
    private static CacheDownBean listedClass(OfflineCacheActivity home, String classId) {
        ListView list = home.findViewById(R.id.lv_download);
        if (list != null && list.getAdapter() != null) {
            for (int j = 0; j < list.getAdapter().getCount(); j++) {
                CacheDownBean bean = (CacheDownBean) list.getAdapter().getItem(j);
                if (classId.equals(bean.getItemID())) {
                    return bean;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // idleFor runs main-looper tasks due within 20 ms, and the short real sleep gives work on
        // other threads time to post its results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }
}
