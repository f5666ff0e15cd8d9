/*
 * Persists a UserInfoEntity in the usersLogin table and reads it back. Reads and inserts go
 * through the ContentResolver at UsersLoginColumns.contentUri. Clearing and the targeted updates
 * instead open the database directly through the LoginDbHelper owned by the singleton, and close
 * it at the end of each call. VIP details are kept as a Gson JSON string in the vipEntity column
 * and parsed back on read. The direct-database methods are synchronized on the single instance, so
 * those writes never overlap one another.
 */
package login.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evdanix.tool_core.helper.AppContext;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;
import duia.lorlevia.login.core.model.UserVipEntity;
import login.db.LoginProviderContract.UsersLoginColumns;

/**
 * 描    述：登录状态数据管理
 */
public class LoginDataManager {

    /**
     * Log tag used by insertUserInfo.
     */
    private static final String logTag = "PublicLoginInitDataUtils";


    /**
     * volatile so that the double-checked creation in getInstance publishes the finished reference
     * to other threads.
     */
    private volatile static LoginDataManager instance;

    /**
     * Assigned once in getInstance; every direct-database method opens its writable database from
     * this helper.
     */
    private LoginDbHelper dbHelper;

    private LoginDataManager() {
    }

    public static LoginDataManager getInstance() {
        // Double-checked locking: the unlocked test skips synchronizing once the instance exists,
        // and the inner test stops two racing threads from each building one.
        if (instance == null) {
            synchronized (LoginDataManager.class) {
                if (instance == null) {
                    instance = new LoginDataManager();
                    // Built with the application context and the contract's database name,
                    // loginProvider.db, at the contract's version.
                    instance.dbHelper = new LoginDbHelper(AppContext.getApplication(),
                            LoginProviderContract.databaseName);
                }
            }
        }
        return instance;
    }


    /**
     * 从数据库中查询用户信息
     *
     * @param context
     * @return
     */
    public static UserInfoEntity queryUserInfo(Context context) {
        // Starts at id 0, so a caller gets id 0 when there is no cursor, no row, or the very first
        // column read fails.
        Cursor rCursor = null;
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setId(0);
        try {
            // Queries all columns of all rows. Each loop pass overwrites the same entity, so with
            // several rows the last one read wins.
            rCursor = context.getContentResolver().query(
                    UsersLoginColumns.contentUri,
                    null, null, null, null);
            if (rCursor != null) {
                while (rCursor.moveToNext()) {
                    // Numeric fields are read as strings and parsed. A null or non-numeric value
                    // throws NumberFormatException, which the empty catch absorbs, leaving only
                    // the fields set before it.
                    userInfoEntity.setId(Integer.parseInt(rCursor
                            .getString(rCursor.getColumnIndex(UsersLoginColumns.columnUserId))));
                    userInfoEntity.setUsername(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnName)));
                    userInfoEntity.setMobile(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnMobile)));
                    userInfoEntity.setRegistDate(Long.parseLong(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnRegistDate))));
                    userInfoEntity.setPassword(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnPassword)));
                    userInfoEntity.setLoginToken(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnLoginToken)));
                    userInfoEntity.setPicUrl(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnPicUrl)));
                    userInfoEntity.setQqNum(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnQqNumber)));
                    userInfoEntity.setSex(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnSex)));
                    userInfoEntity.setEmail(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnEmail)));
                    userInfoEntity.setVip(Integer.parseInt(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnVip))));
                    userInfoEntity.setUserAddress(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnUserAddress)));
                    userInfoEntity.setBirthday(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnBirthday)));
                    userInfoEntity.setStudentId(Integer.parseInt(rCursor.getString(rCursor
                            .getColumnIndex(UsersLoginColumns.columnStudentId))));
                    userInfoEntity.setStudentName(rCursor.getString(
                            rCursor.getColumnIndex(UsersLoginColumns.columnStudentName)));
                    // adminId is read with getInt, relying on SQLite's own conversion of the
                    // stored text rather than Integer.parseInt.
                    userInfoEntity.setAdminId(rCursor.getInt(
                            rCursor.getColumnIndex(UsersLoginColumns.columnAdminId)));
                    // user_type and profession are the only columns checked for absence.
                    // getColumnIndex returns -1 for a missing column, which gives type 0 and
                    // profession null.
                    userInfoEntity.setType(
                            rCursor.getColumnIndex(UsersLoginColumns.columnUserType) == -1 ? 0 :
                                    rCursor.getInt(rCursor.getColumnIndex(UsersLoginColumns.columnUserType)));
                    String userVipStr = rCursor.getString(
                            rCursor.getColumnIndex(UsersLoginColumns.columnVipEntity));
                    // A null or empty string leaves userVipEntity unset. Malformed JSON throws
                    // from Gson and ends the read through the catch.
                    if (!TextUtils.isEmpty(userVipStr)) {
                        UserVipEntity userVip = new Gson().fromJson(userVipStr, UserVipEntity.class);
                        userInfoEntity.setUserVipEntity(userVip);
                    }
                    userInfoEntity.setProfession(
                            rCursor.getColumnIndex(UsersLoginColumns.columnProfession) == -1 ? null :
                                    rCursor.getString(rCursor.getColumnIndex(UsersLoginColumns.columnProfession)));
                }
            }
        } catch (Exception e) {

        } finally {
            // The cursor is closed on every path, including after a swallowed exception.
            if (null != rCursor)
                rCursor.close();
        }

        return userInfoEntity;
    }

    /**
     * 清除所有的数据库缓存数据
     *
     */
    public synchronized void  clearLoginData() {
        // Deletes every row directly through the helper, bypassing the ContentResolver. The
        // literal table name must stay equal to LoginProviderContract.tableName.
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        String sql = "DELETE FROM usersLogin";
        db.execSQL(sql);
        // Closing here is why each direct method opens the database afresh through the helper.
        db.close();
    }

    public LoginDbHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * 通过内容供应者向登录数据表插入用户信息
     *
     * @param context
     * @param userInfo
     */
    public void insertUserInfo(Context context, UserInfoEntity userInfo) {
        Log.e(logTag, "登录数据库具体操作2：insertAuthorityMsg:" + userInfo.getId());
        ContentValues values = new ContentValues();
        // Each key is a column name from UsersLoginColumns and must match a column created by
        // LoginDbHelper.
        values.put(UsersLoginColumns.columnName, userInfo.getUsername());
        values.put(UsersLoginColumns.columnUserId, userInfo.getId());
        values.put(UsersLoginColumns.columnQqNumber, userInfo.getQqNum());
        values.put(UsersLoginColumns.columnPassword, userInfo.getPassword());
        values.put(UsersLoginColumns.columnSex, userInfo.getSex());
        values.put(UsersLoginColumns.columnPicUrl, userInfo.getPicUrl());
        values.put(UsersLoginColumns.columnRegistDate, userInfo.getRegistDate());
        values.put(UsersLoginColumns.columnVip, userInfo.getVip());
        values.put(UsersLoginColumns.columnProfession, userInfo.getProfession());
        values.put(UsersLoginColumns.columnUserAddress, userInfo.getUserAddress());
        values.put(UsersLoginColumns.columnStudentId, userInfo.getStudentId());
        values.put(UsersLoginColumns.columnStudentName, userInfo.getStudentName());
        values.put(UsersLoginColumns.columnEmail, userInfo.getEmail());
        values.put(UsersLoginColumns.columnBirthday, userInfo.getBirthday());
        values.put(UsersLoginColumns.columnAdminId, userInfo.getAdminId());
        values.put(UsersLoginColumns.columnMobile, userInfo.getMobile());
        values.put(UsersLoginColumns.columnUserType, userInfo.getType());
        values.put(UsersLoginColumns.columnLoginToken, userInfo.getLoginToken());
        // vipEntity is written only when present, as JSON that queryUserInfo parses back into
        // UserVipEntity; otherwise the column is left out of the values.
        if (userInfo.getUserVipEntity() != null) {
            Gson gson = new Gson();
            String userVipStr = gson.toJson(userInfo.getUserVipEntity());
            values.put(UsersLoginColumns.columnVipEntity, userVipStr);
        }
        // Goes to the ContentResolver at contentUri rather than through dbHelper, unlike the
        // update and clear methods.
        context.getContentResolver().insert(UsersLoginColumns.contentUri, values);
    }

    /**
     * 更新用户的学员信息
     *
     * @param studentId
     */
    public synchronized void updateStudentId(int studentId) {

        SQLiteDatabase db = getDbHelper().getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(UsersLoginColumns.columnStudentId, studentId);
        // A null where clause updates every row. updateUserValues and updateVipEntity, by
        // contrast, match on userId.
        db.update(UsersLoginColumns.tableName, values, null, null);

        db.close();

        // Also sets the id on the entity returned by LoginUserInfoHelper, so the in-memory profile
        // carries the value just stored.
        UserInfoEntity userInfo = LoginUserInfoHelper.getInstance().getUserInfo();

        userInfo.setStudentId(studentId);
    }

    /**
     * 更新数据库指定值
     *
     * @param contentValues
     */

    public synchronized void updateUserValues(ContentValues contentValues, int userId) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        // Only rows whose userId equals the given id change; the int is bound as a string, e.g. 42
        // becomes "42". Keys in contentValues must be column names from UsersLoginColumns.
        db.update(UsersLoginColumns.tableName, contentValues, UsersLoginColumns.columnUserId + "= ?", new String[]{userId + ""});
        db.close();
    }

    /**
     * 更新用户的VIP信息
     *
     * @param vipEntity
     */
    public synchronized void updateVipEntity(String vipEntity, int userId) {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();

        ContentValues values = new ContentValues();
        // The value should be the JSON form of UserVipEntity, because queryUserInfo parses this
        // column with Gson.
        values.put(UsersLoginColumns.columnVipEntity, vipEntity);
        db.update(UsersLoginColumns.tableName, values, UsersLoginColumns.columnUserId + "= ?", new String[]{userId + ""});

        db.close();
    }


}
