/*
 * Saves one account with UserInfoSaver.save and reads it back through the content resolver at the
 * provider's CONTENT_URI, so the saved row is checked through the provider rather than the table.
 */
package loginsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import logindb.HomeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logged-in account is kept in the shared login table, through its provider, and read back. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoSaverTest {

    @Test
    public void savedAccountIsReadBackThroughTheProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // Name "lin", id 1001 and phone "13800000001" are the values read back below.
        UserInfoSaver.save(context, "lin", 1001, "", "", "secret-1001", "13800000001", "1", "token-1");
        // The projection order fixes the column indexes: 0 is userId, 1 is phoneNumber and 2 is
        // name.
        try (Cursor c = context.getContentResolver().query(HomeApi.SingleSkuCallback.CONTENT_URI,
                new String[]{"userId", "phoneNumber", "name"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1001, c.getInt(0));
            assertEquals("13800000001", c.getString(1));
            assertEquals("lin", c.getString(2));
        }
    }
}
