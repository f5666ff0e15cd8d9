/*
 * Shows NewUserWelfareDialogFragmennt on a plain FragmentActivity and reads its KEY_SHOWN
 * preference right after show() returns, with no looper idling in between, so the flag must
 * already be written by then. clear() resets the flag to false afterwards so later tests find it
 * unset.
 */
package com.evdanix.puwmanager.newuserwelfare;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.library.duia_utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new-user welfare popup notes, as it is shown, that it has been shown. */
@RunWith(RobolectricTestRunner.class)
public class NewUserWelfareDialogFragmenntTest {

    @After
    public void clear() {
        // Writes false under the same key that the test reads, through the async save.
        PreferenceUtils.saveBooleanAsync(RuntimeEnvironment.getApplication(), NewUserWelfareDialogFragmennt.KEY_SHOWN, false);
    }

    @Test
    public void showingThePopupStoresThatItWasShown() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);

        NewUserWelfareDialogFragmennt.newInstance("welfare.png", "").show(activity.getSupportFragmentManager(), NewUserWelfareDialogFragmennt.TAG);

        assertTrue(PreferenceUtils.getBoolean2(activity, NewUserWelfareDialogFragmennt.KEY_SHOWN, false));
    }
}
