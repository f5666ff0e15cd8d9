/*
 * Each test opens the generated DownLivingChooseActivity_ subclass for class 301 and checks the
 * chooser against chapter data served by a StubServer. Setup hands the Robolectric application to
 * the module's static context, reports a connected Wi-Fi network, starts the server and saves a
 * proxy login for user 1001. Every test then repeatedly idles the main looper, within a bound,
 * until the adapter has rows or the progress dialog closes. One test edits the stored chapters
 * before opening the screen, and another removes the network and makes the class-detail request
 * fail.
 */
package com.evdanix.down.down.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evdanix.down.base.DownGlobalManager;
import com.evdanix.down.down.DownLivingManager;
import com.evdanix.down.down.DownLoadService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import session.LoginApi;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.facade.UserInfoHelper;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The older download module's replay chooser (nothing in the program opens it): of the class's chapters the older
 * server gives, only those with a bought lesson that has a replay video are offered.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLivingChooseActivityTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownGlobalManager.context = app;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow makes a connected Wi-Fi network the active one; the offline test later
        // replaces it with null.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = new StubServer().start();
        // The proxy answers getUserId with 1001L and isLogin with true, and gives every other
        // method defaultOf its return type, so boolean, int and long methods never unbox a null.
        UserInfoHelper.saveUser((LoginApi) Proxy.newProxyInstance(LoginApi.class.getClassLoader(),
                new Class<?>[]{LoginApi.class}, (p, m, a) -> m.getName().equals("getUserId") ? 1001L
                        : m.getName().equals("isLogin") ? true : defaultOf(m.getReturnType())), true);
    }

    /**
     * Returns the zero value for the four types the proxy may meet and null for any other, e.g. ""
     * for a String method and null for an Object one.
     */
    private static Object defaultOf(Class<?> type) {
        return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                : type == String.class ? "" : null;
    }

    @After
    public void stop() throws Exception {
        UserInfoHelper.clearUser();
        server.stop();
        // the module's statics hold this test's application: drop them for later tests
        DownGlobalManager.context = null;
        DownLivingManager.mManager = null;
        // The field is reached by reflection, and set(null, null) works because it is static.
        Field held = DownLoadService.class.getDeclaredField("DOWNLIVING_MANAGER");
        held.setAccessible(true);
        held.set(null, null);
    }

    @Test
    public void onlyChaptersWithABoughtReplayAreOffered() throws Exception {
        // The stored record for class 301 is changed in place before the screen opens, so the
        // server's answer carries these edits.
        JsonObject classChapters = server.store().find("classChapters", "classId", "301");
        JsonArray chapters = classChapters.getAsJsonArray("chapters");
        JsonObject withVideo = chapters.get(0).getAsJsonObject();
        // The first chapter's first lesson gets a replay video id, which makes it the one chapter
        // that qualifies.
        withVideo.getAsJsonArray("courseList").get(0).getAsJsonObject().addProperty("courseVideoId", "vod-3011");
        // deepCopy keeps the edits below off the first chapter; the copy keeps the video, but its
        // lesson gets a new course id and courseIsBuy false, so only the bought rule can drop it.
        JsonObject notBought = withVideo.deepCopy();
        notBought.addProperty("chapterId", 3102);
        notBought.addProperty("chapterName", "Chapter 2: Not bought");
        JsonObject lesson = notBought.getAsJsonArray("courseList").get(0).getAsJsonObject();
        lesson.addProperty("courseId", 3012);
        lesson.addProperty("courseIsBuy", false);
        chapters.add(notBought);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLivingChooseActivity_.class)
                .putExtra(DownLivingChooseActivity.CLASSID, 301);
        DownLivingChooseActivity screen = Robolectric.buildActivity(DownLivingChooseActivity_.class, intent).setup().get();
        // At most 200 rounds of idling plus a 20 ms sleep (about 4 s), ending early once the
        // adapter has a row.
        for (int i = 0; i < 200 && screen.mAdapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Two chapters were served and one row is shown, so the unbought chapter was left out.
        assertEquals(1, screen.mAdapter.getCount());
        assertEquals("Chapter 1: Accounting elements", screen.classChapters.get(0).getChapterName());
    }

    /** Offline, with no chapter of the class kept on the phone, the screen opens with no chapters. */
    @Test
    public void offlineWithNoStoredChaptersTheScreenOpensEmpty() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // offline, the chapters request gets no answer
        server.on("coreApp/loadClassDetail", (p, st) -> Store.fail(1, "no network"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLivingChooseActivity_.class)
                .putExtra(DownLivingChooseActivity.CLASSID, 301);
        DownLivingChooseActivity screen = Robolectric.buildActivity(DownLivingChooseActivity_.class, intent).setup().get();
        // The wait ends on the dialog closing rather than on adapter rows, because an empty
        // adapter is the expected outcome here.
        for (int i = 0; i < 200 && screen.progressDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(false, screen.progressDialog.isShowing());
        assertEquals(0, screen.mAdapter.getCount());
    }

    /** The loading dialog shown while the class's chapters come goes once they are in. */
    @Test
    public void theLoadingDialogGoesOnceTheChaptersAreIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLivingChooseActivity_.class)
                .putExtra(DownLivingChooseActivity.CLASSID, 301);
        DownLivingChooseActivity screen = Robolectric.buildActivity(DownLivingChooseActivity_.class, intent).setup().get();
        for (int i = 0; i < 200 && screen.progressDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(false, screen.progressDialog.isShowing());
    }
}
