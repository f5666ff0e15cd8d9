package com.evdanix.qbankbase.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.evdanix.qbanklib.api.LibConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older question bank keeps the chosen subject per sku: switching the sku reads the subject
 * stored for the new one (or the host's default), and switching back finds the first one again.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionInfoTest {

    @Test
    public void subjectIsKeptPerSku() {
        Context context = RuntimeEnvironment.getApplication();
        int defaultSubject = LibConstants.DEFAULT_SUBJECT;
        LibConstants.DEFAULT_SUBJECT = 3;
        try {
            VersionInfo info = VersionInfo.getInstance(context);

            info.setSkuCode(5);
            info.setSubjectCode(12);
            info.setSkuCode(7);
            assertEquals(3, info.getSubjectCode());

            info.setSkuCode(5);
            assertEquals(12, info.getSubjectCode());
        } finally {
            LibConstants.DEFAULT_SUBJECT = defaultSubject;
        }
    }
}
