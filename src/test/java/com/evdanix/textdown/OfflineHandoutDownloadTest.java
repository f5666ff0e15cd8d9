/*
 * Hands TextDownTaskInfo objects to TextDownManager.addDownloadTask and checks the outcome in the
 * courseware database and on disk. Setup marks a connected WiFi network as active before starting
 * the StubServer. After adding a task, each test polls the TextDownBean table for a row with the
 * task's class id and DownState 1, idling the main looper between queries. It then compares the
 * file's bytes with the content the StubServer store holds for the URL's path. The second test
 * writes the first 100 bytes in advance and sets start to 100, so the file matches only if the
 * rest is appended after them.
 */
package com.evdanix.textdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.textdown.utils.TextDownTaskManager;
import com.evdanix.tool_core.helper.AppContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Offline cache: a lecture's handout is added to the downloads as the course screens add it, its bytes
 * come from the server stand-in into the file, and it is then listed among the downloaded files of its class.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineHandoutDownloadTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        // the phone is on WiFi (on a mobile network the downloads wait)
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, type WiFi, subtype 0, available true, and state
        // connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = new StubServer().start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aHandoutIsDownloadedAndListedInTheOfflineCache() throws Exception {
        // The test does not create courseware/301 itself before the download.
        File file = new File(AppContext.getApplication().getFilesDir(), "courseware/301/3011.pdf");
        TextDownTaskInfo task = new TextDownTaskInfo();
        task.setDownType(0);
        task.setStatus(0);
        task.setClassId(301);
        task.setCourseId(3011L);
        task.setTitle("Lecture 1 handout");
        task.setDownloadUrl("http://img.example/files/handouts/301-1.pdf");
        task.setFilePath(file.getPath());

        // The call returns at once and the download completes asynchronously, hence the poll
        // below.
        TextDownManager.addDownloadTask(task);

        TextDownBeanDao dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        List<TextDownBean> listed = null;
        // Up to 200 rounds of 50 ms, about ten seconds; if no row ever reaches DownState 1, listed
        // stays empty and the size assertion fails.
        for (int i = 0; i < 200 && (listed == null || listed.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            listed = dao.queryBuilder().where(TextDownBeanDao.Properties.ClassId.eq(301),
                    TextDownBeanDao.Properties.DownState.eq(1)).list();
        }
        assertEquals(1, listed.size());
        assertEquals("Lecture 1 handout", listed.get(0).getTitle());
        assertEquals(file.getPath(), listed.get(0).getFilePath());
        // The lookup key is the URL's path without the host, files/handouts/301-1.pdf.
        String served = server.store().find("offlineFiles", "path", "files/handouts/301-1.pdf").get("content").getAsString();
        assertTrue(file.exists());
        // Both sides are read as UTF-8, so equality means the file holds exactly the served text.
        assertEquals(served, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Once finished, the task is no longer among the unfinished ones.
        assertTrue(TextDownTaskManager.getInstance().queryUnfinishedTasks().isEmpty());
    }

    @Test
    public void aPartlyDownloadedHandoutGoesOnFromWhereItsFileEnds() throws Exception {
        // Read first so that the prefix written below is the real start of what the server sends.
        String served = server.store().find("offlineFiles", "path", "files/books/8201.pdf").get("content").getAsString();
        // the first 100 bytes came before the download stopped
        File file = new File(AppContext.getApplication().getFilesDir(), "courseware/302/3021.pdf");
        // The parent directories are made here because the partial file is written before the
        // download starts.
        file.getParentFile().mkdirs();
        // Arrays.copyOf cuts the UTF-8 bytes to exactly 100, padding with zeros if the content
        // were shorter.
        Files.write(file.toPath(), Arrays.copyOf(served.getBytes(StandardCharsets.UTF_8), 100));
        TextDownTaskInfo task = new TextDownTaskInfo();
        task.setDownType(0);
        task.setStatus(0);
        task.setClassId(302);
        task.setCourseId(3021L);
        task.setTitle("Exam sprint notes");
        task.setDownloadUrl("http://img.example/files/books/8201.pdf");
        task.setFilePath(file.getPath());
        // start 100 matches the 100 bytes already on disk; the final equality holds only if the
        // download resumes from byte 100 and appends.
        task.setStart(100);

        TextDownManager.addDownloadTask(task);

        TextDownBeanDao dao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        List<TextDownBean> listed = null;
        for (int i = 0; i < 200 && (listed == null || listed.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            listed = dao.queryBuilder().where(TextDownBeanDao.Properties.ClassId.eq(302),
                    TextDownBeanDao.Properties.DownState.eq(1)).list();
        }
        assertEquals(1, listed.size());
        assertEquals(served, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
