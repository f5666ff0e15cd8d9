package com.evdanix.cyleria.ui.addofflinecache.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import app.facade.UserInfoHelper;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.hepler.TormeVelHelper;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManagerAddTaskTest;
import com.evdanix.lorlevia.R;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import session.LoginApi;
import stubserver.StubServer;

/**
 * Offline cache of a class: the class's "download" entry opens the add-offline-cache screen, which lists
 * the lessons of the class's chapters from the server stand-in; tapping a lesson adds its video to the downloads,
 * which fetch it from the server stand-in and list it as cached (status 400); the offline cache home then lists
 * the class with its cached lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOfflineCacheTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = new StubServer().start();
        // the download layer keeps its tasks (in static maps and its database) across tests: an earlier test's task of
        // this class's lecture 9001 would mark the lesson as downloaded, or wait before it, and nothing would be added
        DuiaDownManagerAddTaskTest.clearDownloads();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        SignatureUtils.init(RuntimeEnvironment.getApplication(), 1);
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("getStudentId") ? 5001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() {
        DuiaDownManagerAddTaskTest.clearDownloads();
        UserInfoHelper.clearUser();
        server.stop();
    }

    @Test
    public void theClassLessonsAreListedAndATappedLessonIsDownloaded() throws Exception {
        OfflineFrameHelper.initDown();
        // the class as the class list holds it (the stand-in stores "top" as a flag, the bean as a number)
        JsonObject stored = server.store().find("classes", "classId", "301").deepCopy();
        stored.remove("top");
        ClassListBean bean = new Gson().fromJson(stored, ClassListBean.class);
        Activity classScreen = Robolectric.buildActivity(Activity.class).setup().get();
        TormeVelHelper.jumpAddOfflineCacheActivity(classScreen, 301, bean, null, false);
        Intent started = shadowOf(classScreen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AddOfflineCacheActivity.class.getName(), started.getComponent().getClassName());

        AddOfflineCacheActivity activity = Robolectric.buildActivity(AddOfflineCacheActivity.class, started).setup().get();
        ListView list = activity.findViewById(R.id.lv_course);
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            idle();
        }
        assertNotNull("the lessons are listed", list.getAdapter());
        assertEquals(1, list.getAdapter().getCount());
        CourseBean lesson = (CourseBean) list.getAdapter().getItem(0);
        assertEquals("Lesson 1: Assets and liabilities", lesson.getCourseName());

        list.performItemClick(null, 0, 0);
        DownTaskEntity task = null;
        for (int i = 0; i < 600 && (task == null || task.getStatus() != 400); i++) {
            idle();
            Thread.sleep(30);
            task = null;
            for (DownTaskEntity t : DuiaDownData.getDownTasks().values()) {
                if (t.getCourseId() == 3011) {
                    task = t;
                }
            }
        }
        assertNotNull("the lesson is added to the downloads", task);
        assertEquals(400, task.getStatus());
        String content = new String(Files.readAllBytes(new File(task.getFilePath()).toPath()), StandardCharsets.UTF_8);
        assertEquals(true, content.startsWith("lecture 9001"));

        // the offline cache home lists the class with its cached lesson
        OfflineCacheActivity home = Robolectric.buildActivity(OfflineCacheActivity.class).setup().get();
        CacheDownBean cached = null;
        for (int i = 0; i < 200 && cached == null; i++) {
            idle();
            ListView classes = home.findViewById(R.id.lv_download);
            for (int j = 0; classes.getAdapter() != null && j < classes.getAdapter().getCount(); j++) {
                CacheDownBean item = (CacheDownBean) classes.getAdapter().getItem(j);
                if ("301".equals(item.getItemID())) {
                    cached = item;
                }
            }
        }
        assertNotNull("the class is listed in the offline cache", cached);
        assertEquals(1, cached.getCountVideo());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }
}
