package com.evdanix.module_frame.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.duiadown.DuiaDownManagerAddTaskTest;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.helper.AppContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Offline cache, from the start: the main screen's OfflineFrameHelper.initDown starts the download
 * manager; a teacher dialogue's replay added as the add-offline-cache screen adds it is fetched from the server
 * stand-in into its file and listed as cached (status 400).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineFrameHelperDownloadTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = new StubServer().start();
        // no task of an earlier test waits before this one's (one download at a time, oldest first)
        DuiaDownManagerAddTaskTest.clearDownloads();
    }

    @After
    public void stop() {
        DuiaDownManagerAddTaskTest.clearDownloads();
        server.stop();
    }

    @Test
    public void aReplayAddedAfterInitDownIsDownloadedAndListedAsCached() throws Exception {
        OfflineFrameHelper.initDown();

        DownTaskEntity task = new DownTaskEntity();
        task.setDownType(40);
        task.setDownUrl("http://img.example/files/videos/9001-sd.mp4");
        task.setClassID("301");
        task.setCourseId(9001);
        task.setCourseName("Teacher dialogue 1");
        assertEquals(10, DuiaDownManager.getInstance().addTask(task));

        DownTaskEntity listed = DuiaDownData.getDownEntity(task.getFileName());
        for (int i = 0; i < 300 && listed.getStatus() != 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            listed = DuiaDownData.getDownEntity(task.getFileName());
        }
        assertEquals(400, listed.getStatus());
        String served = server.store().find("offlineFiles", "path", "files/videos/9001-sd.mp4").get("content").getAsString();
        assertEquals(served, new String(Files.readAllBytes(new File(listed.getFilePath()).toPath()), StandardCharsets.UTF_8));
    }
}
