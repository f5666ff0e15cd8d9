package com.evdanix.down.down.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.evdanix.down.down.DownLivingInfo;
import com.evdanix.down.down.DownLivingManager;
import com.evdanix.down.down.DownLoadService;
import com.evdanix.down.utils.DownFileUtils;
import com.evdanix.living_sdk.living.RecordPlayActivity;
import com.evdanix.living_sdk.living.util.FileUtils;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The older download module's downloaded-replays page (nothing in the program opens it): a replay saved under the
 * phone's replay folder whose file is now under the card's (the storage was switched) is played from the card.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLivingDetailActivityTest {

    @After
    public void unmountTheCard() throws Exception {
        // the module's roots are kept statically: set them again without a card for later tests
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        new DownFileUtils().init(RuntimeEnvironment.getApplication());
        // and the replay manager the page took holds this test's application
        DownLivingManager.mManager = null;
        Field held = DownLoadService.class.getDeclaredField("DOWNLIVING_MANAGER");
        held.setAccessible(true);
        held.set(null, null);
    }

    @Test
    public void aReplayMovedToTheCardIsPlayedFromTheCard() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new DownFileUtils().init(RuntimeEnvironment.getApplication());
        File onCard = new File(FileUtils.SDCARDVIDEOPATH + "0/vod-1_finish/record.xml");
        assertTrue(onCard.getParentFile().mkdirs() || onCard.getParentFile().isDirectory());
        assertTrue(onCard.createNewFile());

        DownLivingInfo info = new DownLivingInfo();
        info.setVodId("vod-1");
        info.setTitle("Lesson 1");
        info.setPlayUrl(FileUtils.PHOENVIDEOPATH + "0/vod-1_finish/record.xml");
        DownLivingDetailActivity page = Robolectric.buildActivity(DownLivingDetailActivity_.class).setup().get();
        page.startRecordPlayActivity(info);

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(onCard.getPath(), play.getStringExtra("record_playurl"));
    }
}
