package com.evdanix.lorlevia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evdanix.tool_core.helper.SchemeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The guide's "choose an exam" (scheme 61592), the app's "main" link and the video-list link are
 * SchemeHelper's {@code <package>://<path>} links: the manifest's intent filters must open the shell's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeLinksTest {

    private static String opens(int scheme) {
        Intent link = SchemeHelper.createSchemeIntent(scheme, null);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        return target == null ? null : target.activityInfo.name;
    }

    @Test
    public void shellLinksOpenTheExamChoiceTheMainScreenAndTheVideoList() {
        assertEquals("com.evdanix.lorlevia.home.IxneTroNewActivity", opens(61592));
        assertEquals("com.evdanix.lorlevia.main.MainActivity", opens(SchemeHelper.SCHEME_MAIN));
        assertEquals("com.evdanix.lorlevia.home.VideoActivity", opens(SchemeHelper.SCHEME_VIDEOLIST));
    }
}
