package com.evdanix.online_qbank.ui;

import duia.lorlevia.login.LoginTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.ui.fragment.Online_qbankChapterFragment;
import com.evdanix.online_qbank.view.DownloadDialog;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.utils.SharedPrefsUtil;
import com.evdanix.tool_core.helper.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The old online bank's home (job 5): its four pages, and its question database checked against the
 * server's newest version (olqbank/getDbVersion): a newer one is offered for download; a failed download
 * keeps the stored version.
 */
@RunWith(RobolectricTestRunner.class)
public class Online_qbankHomeActivityTest {
    private StubServer server;
    private Context app;

    @Before
    public void start() throws Exception {
        server = new StubServer().start();
        app = RuntimeEnvironment.getApplication();
        CourseConfig.init(app);
        CourseConfig.setCourse(3, "会计", -1, "");
        SharedPrefsHelper.setPrivateGuide489(true); // what the app start does once the privacy consent is given
    }

    @After
    public void stop() {
        server.stop();
        SharedPrefsHelper.setPrivateGuide489(false);
    }

    @Test
    public void theHomeShowsItsPagesAndOffersTheServersNewerDatabase() throws Exception {
        Online_qbankHomeActivity home = Robolectric.buildActivity(Online_qbankHomeActivity_.class).setup().get();
        assertEquals(4, home.online_home_viewPager.getAdapter().getCount());
        assertEquals("章节", home.online_home_viewPager.getAdapter().getPageTitle(1));
        assertTrue(home.fragmentList.get(1) instanceof Online_qbankChapterFragment);

        for (int i = 0; i < 250 && !home.isDownLoadDialogOpen; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Dialog offer = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            offer = shown instanceof DownloadDialog ? shown : offer;
        }
        assertTrue(((TextView) offer.findViewById(R.id.online_tv_message)).getText().toString().contains("5"));

        // the stand-in serves no database file: the download fails, the stored version stays
        offer.findViewById(R.id.online_tv_download).performClick();
        for (int i = 0; i < 250 && LoginTestSupport.lastToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("题库下载失败", LoginTestSupport.lastToast());
        assertEquals("", SharedPrefsUtil.getString(app, "DBVersion3", ""));
        assertTrue(offer.isShowing());
    }
}
