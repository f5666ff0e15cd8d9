/*
 * Creates and migrates the SQLite database that holds the usersLogin table. onCreate builds the
 * table without the login-token column and then runs the version-2 upgrade step to add it, so new
 * and upgraded databases end with the same columns. onUpgrade applies each numbered step between
 * the old and new version in ascending order; step 2 is the only one.
 */
package login.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

public class LoginDbHelper extends SQLiteOpenHelper {

    private static final String logTag = "PublicLoginDataHelper";

    /**
     * Uses the contract's databaseVersion, currently 2, which decides whether onCreate or
     * onUpgrade runs on open.
     */
    public LoginDbHelper(Context context, String name) {
        this(context, name, LoginProviderContract.databaseVersion);
    }


    public LoginDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public LoginDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any failure, including one from the upgrade step, is logged and swallowed, so it never
        // propagates out of onCreate.
        try {
            Log.i(logTag, "登录数据库操作：onCreate");

            // Column names come from UsersLoginColumns, so LoginDataManager and the contract refer
            // to the same columns; login_token is deliberately absent here.
            String creatMsg = "create table if not exists "
                    + LoginProviderContract.UsersLoginColumns.tableName + "("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnName + " varchar(120)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnUserId + " INTEGER" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnMobile + " varchar(120)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnPassword + " text" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnQqNumber + " varchar(29)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnEmail + " varchar(100)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnVipEntity + " text" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnPicUrl + " varchar(120)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnRegistDate + " varchar(29)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnVip + " INTEGER" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnUserType + " INTEGER" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnProfession + " varchar(29)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnUserAddress + " varchar(120)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnBirthday + " varchar(100)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnStudentId + " varchar(120)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnStudentName + " varchar(100)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnAdminId + " varchar(120)" + ", "
                    + LoginProviderContract.UsersLoginColumns.columnSex + " varchar(29)" +
                    ")";
            // The version-2 step that follows adds login_token. With old 1 and new 2, the loop in
            // onUpgrade runs exactly once.
            db.execSQL(creatMsg);
            //补充为onUpgrade里面的代码
            onUpgrade(db, 1, 2);

        } catch (Throwable e) {
            Log.e(logTag, "登录数据库操作：onCreate error:" + e.toString());
        }
    }

    /**
     * 对数据库进行更新
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(logTag, "登录数据库操作：onUpgrade 旧版本：" + oldVersion + "新版本：" + newVersion);
        // Runs every step from oldVersion+1 through newVersion inclusive. For example, 1→2 runs
        // step 2 only, 2→2 runs nothing, and versions without a case are skipped silently.
        for (int version = oldVersion + 1; version < newVersion + 1; version++) {
           switch (version) {
               case 2:
                   //版本2起在数据库中添加登录后的token列
                   addLoginTokenColumn(db);
                   break;
           }
        }
    }


    /**
     * 添加记录登录令牌的列
     * @param db
     */
    private void addLoginTokenColumn(SQLiteDatabase db) {
        // ALTER TABLE only appends the column. Running it again on a table that already has
        // login_token fails with a duplicate-column error.
        String delete = "ALTER TABLE " + LoginProviderContract.UsersLoginColumns.tableName + " ADD COLUMN " +
                LoginProviderContract.UsersLoginColumns.columnLoginToken + " text ";
        db.execSQL(delete);
    }

}
