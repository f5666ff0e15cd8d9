package com.evdanix.library.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evdanix.library.share.selfshare.ShareActivity;
import com.evdanix.library.share.selfshare.ShareConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing: a share without a chosen platform opens the share panel holding the content, the
 * picture as its image and the link as the page shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void aShareOpensThePanelWithItsContent() {
        Application app = RuntimeEnvironment.getApplication();
        ShareUtils.shareWithLauncher(app, "Exam tips", "Read this", "https://tu.learnsite.example/p.png",
                "https://share.learnsite.example/a1", 0);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        ShareConfig config = ShareConfig.getInstance();
        assertEquals("Exam tips", config.getTitle());
        assertEquals("https://tu.learnsite.example/p.png", config.getImgUrl());
        assertEquals("https://share.learnsite.example/a1", config.getShareUrl());
    }
}
