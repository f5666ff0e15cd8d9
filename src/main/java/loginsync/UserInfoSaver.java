package loginsync;

import android.content.ContentValues;
import android.content.Context;

import logindb.HomeApi;

/**
 * Keeps a copy of the logged-in account in the shared login table (LoginThreeContentProvider), so
 * the other apps of the maker can offer it. The table has no column for the login token, which stays
 * with the app.
 */
public class UserInfoSaver {
    public static void save(Context context, String username, int userId, String qqNumber, String picUrl,
                            String password, String mobile, String sex, String loginToken) {
        ContentValues values = new ContentValues();
        values.put("name", username);
        values.put("userId", userId);
        values.put("qqNumber", qqNumber);
        values.put("photoUrl", picUrl);
        values.put("password", password);
        values.put("phoneNumber", mobile);
        values.put("sex", sex);
        context.getContentResolver().insert(HomeApi.SingleSkuCallback.CONTENT_URI, values);
    }
}
