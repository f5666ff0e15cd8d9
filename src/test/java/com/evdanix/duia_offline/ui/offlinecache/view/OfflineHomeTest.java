package com.evdanix.duia_offline.ui.offlinecache.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.lorlevia.R;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Job 12, the offline cache home: a class replay the download layer fetched from the server stand-in is listed,
 * under its class, on the screen the offline_home link (SchemeHelper) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineHomeTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = new StubServer().start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theOfflineHomeLinkListsTheClassOfADownloadedReplay() throws Exception {
        OfflineFrameHelper.initDown();
        DownTaskEntity task = new DownTaskEntity();
        task.setDownType(10);
        task.setDownUrl("http://img.example/files/videos/9001-sd.mp4");
        task.setClassID("302");
        task.setClassName("Cost accounting class");
        task.setCourseId(9001);
        task.setCourseName("Replay 1");
        assertEquals(10, DuiaDownManager.getInstance().addTask(task));
        for (int i = 0; i < 300 && DuiaDownData.getDownEntity(task.getFileName()).getStatus() != 400; i++) {
            idle();
            Thread.sleep(40);
        }
        assertEquals(400, DuiaDownData.getDownEntity(task.getFileName()).getStatus());

        SchemeHelper.startScheme(SchemeHelper.SCHEME_OFFLINE_HOME, null);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(link);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(target);
        assertEquals(OfflineCacheActivity.class.getName(), target.activityInfo.name);
        link.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);

        OfflineCacheActivity home = Robolectric.buildActivity(OfflineCacheActivity.class, link).setup().get();
        CacheDownBean listed = null;
        for (int i = 0; i < 200 && listed == null; i++) {
            idle();
            ListView list = home.findViewById(R.id.lv_download);
            if (list != null && list.getAdapter() != null) {
                for (int j = 0; j < list.getAdapter().getCount(); j++) {
                    CacheDownBean bean = (CacheDownBean) list.getAdapter().getItem(j);
                    if ("302".equals(bean.getItemID())) {
                        listed = bean;
                    }
                }
            }
        }
        assertNotNull("the class is listed as cached", listed);
        assertEquals("Cost accounting class", listed.getItemName());
        assertEquals(1, listed.getCountVideo());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }
}
