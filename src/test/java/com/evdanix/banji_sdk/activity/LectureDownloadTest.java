/*
 * Runs the older class module's lecture page and its download screen under Robolectric against the
 * stub server. The setup reports a connected Wi-Fi network, sets the entity module's context, the
 * download folders and request signing, and then starts the server. The first test hosts the
 * LectureActivity fragment in a bare FragmentActivity, taps the one listed lecture, runs its
 * download and polls the xutils database row until its state is "true". The other two build
 * DownloadLectureActivity straight from intent extras to check a repeated tap and a failing
 * download. stateOf and waitFor poll the database and the main looper, because downloads finish on
 * other threads.
 */
package com.evdanix.banji_sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.banji_sdk.R;
import com.evdanix.banji_sdk.download.DownloadInfo;
import com.evdanix.banji_sdk.download.DownloadManager;
import com.evdanix.banji_sdk.download.DownloadService;
import com.evdanix.banji_sdk.download.ForwardingCallBack;
import com.evdanix.banji_sdk.entity.BanjiDownLecture;
import com.evdanix.down.utils.DownFileUtils;
import com.lanlevio.base.pojo.entity.constants.BaseBeanConstants;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.signature.SignatureUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The older class module's lectures: a class's lecture page lists the lectures the class service gives,
 * a lecture opens its download screen, its download brings the file from the server stand-in, and the lecture
 * then shows as kept offline.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureDownloadTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every test sees this connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the older generation's application (LorleVia) sets the entity module's context at its start, the
        // download folders (initDownload) and the request signature
        BaseBeanConstants.baseContext = app;
        new DownFileUtils().init(app);
        SignatureUtils.init(app, 1);
        // The server is started after the module setup, just before any test sends a request.
        server = new StubServer().start();
    }

    @After
    public void stop() {
        // Releases the page made by LectureActivity.newInstance before the server stops.
        LectureActivity.destoryInstance();
        server.stop();
    }

    @Test
    public void aListedLectureIsDownloadedAndThenShownOffline() throws Exception {
        LectureActivity page = LectureActivity.newInstance();
        // The class id is set before the fragment is added, so the page asks the server for class
        // 301's lectures.
        page.setClassId("301");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list view can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = host.findViewById(R.id.lecture_listview);
        // The stub server gives class 301 exactly one lecture.
        waitFor(() -> list.getAdapter().getCount() == 1);

        shadowOf(list).performItemClick(0);
        // The tap starts DownloadLectureActivity with the lecture's extras, and the same intent is
        // then used to build that screen.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DownloadLectureActivity.class.getName(), opened.getComponent().getClassName());

        DownloadLectureActivity download = Robolectric.buildActivity(DownloadLectureActivity.class, opened).setup().get();
        download.findViewById(R.id.download_btn).performClick();
        // A download counts as finished when the row for class 301 and uid L301-1 holds the string
        // "true" as its download state.
        waitFor(() -> "true".equals(stateOf("301", "L301-1")));

        BanjiDownLecture row = DB.getDB().findFirst(Selector.from(BanjiDownLecture.class).where("uid", "=", "L301-1"));
        String filePath = row.getFilePath();
        // The saved file must match, byte for byte as UTF-8 text, the content the stub serves for
        // the lecture's path.
        String served = server.store().find("offlineFiles", "path", "files/handouts/301-1.pdf").get("content").getAsString();
        assertEquals(served, new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8));

        // onResume is called directly so the page reads the download states again. The row is then
        // rebuilt through getView with no recycled view, so its text is current.
        page.onResume();
        TextView state = list.getAdapter().getView(0, null, list).findViewById(R.id.lecture_item_downloadstate_txt);
        assertEquals("已离线", state.getText().toString());
    }

    /** A lecture already in the downloads is not added again: the screen says so and the lecture keeps one row. */
    @Test
    public void aLectureAlreadyDownloadingIsNotAddedTwice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadLectureActivity.class)
                .putExtra("url", "files/handouts/301-1.pdf").putExtra("fileName", "Lecture 1 handout")
                .putExtra("type", "1").putExtra("classId", "302").putExtra("uid", "L302-1").putExtra("size", "560");
        DownloadLectureActivity download = Robolectric.buildActivity(DownloadLectureActivity.class, intent).setup().get();
        download.findViewById(R.id.download_btn).performClick();
        // The second tap, for the same class and uid, shows the cache_lecture_exits toast, and the
        // query below finds one row, not two.
        download.findViewById(R.id.download_btn).performClick();
        assertTrue(ShadowToast.showedToast(download.getString(R.string.cache_lecture_exits)));
        assertEquals(1, DB.getDB().findAll(Selector.from(BanjiDownLecture.class).where("uid", "=", "L302-1")).size());
        // Waiting for the download to finish keeps it from running on after the server is stopped.
        waitFor(() -> "true".equals(stateOf("302", "L302-1")));
    }

    /** A lecture whose file the server lacks fails: the screen starts it again once, then shows it paused. */
    @Test
    public void aFailedDownloadIsStartedAgainOnceOnly() throws Exception {
        // The server has no file at 303-1.pdf, so this download fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadLectureActivity.class)
                .putExtra("url", "files/handouts/303-1.pdf").putExtra("fileName", "Lecture 3 handout")
                .putExtra("classId", "303").putExtra("uid", "L303-1");
        Robolectric.buildActivity(DownloadLectureActivity.class, intent).setup().get()
                .findViewById(R.id.download_btn).performClick();
        DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        // The manager held by DownloadService finds the download by class id and uid.
        DownloadInfo info = manager.getDownloadInfo("303", "L303-1");
        // A restart puts a new handler on the info, so the number of different handlers seen
        // counts the starts.
        Set<Object> runs = new HashSet<>();
        long longest = 0;
        // The loop runs one main-looper task per pass and sleeps 25 ms. It stops after 5 s or once
        // a third handler appears, and it keeps the longest time any single task took.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && runs.size() < 3; Thread.sleep(25)) {
            runs.add(info.getHandler());
            long start = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).runOneTask();
            longest = Math.max(longest, System.currentTimeMillis() - start);
        }
        // the screen hears no more of the failed download, which is dropped: no later test hears of it
        manager.setInterface(null);
        ((ForwardingCallBack) info.getHandler().getRequestCallBack()).setBaseCallBack(null);
        manager.reloadList().remove(info);
        // Two handlers means the first start plus exactly one restart; a third would have ended
        // the loop early.
        assertEquals("started once, then once again", 2, runs.size());
        // No single main-thread task took as long as a second.
        assertTrue("the screen is not held up", longest < 1000);
        assertEquals(HttpHandler.State.FAILURE, info.getState());
    }

    private static String stateOf(String classId, String uid) {
        try {
            BanjiDownLecture row = DB.getDB().findFirst(Selector.from(BanjiDownLecture.class)
                    .where("classesId", "=", classId).and("uid", "=", uid));
            // A missing row gives null, and so does any exception from the query, so waitFor
            // simply keeps polling.
            return row == null ? null : row.getDownloadState();
        } catch (Exception e) {
            return null;
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes at most 200 passes. Each runs the tasks due now without moving the clock, then
        // sleeps 25 ms, about 5 s of real time in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
