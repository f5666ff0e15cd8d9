/*
 * Exposes the usersLogin table of the login database through Android's ContentProvider API. A
 * static UriMatcher maps the table URI to the collection code and the table URI plus a numeric id
 * to the single-row code; query and getType branch on that code, while insert writes into
 * usersLogin whatever URI it is given. Every call fetches the database from the LoginDataManager
 * singleton's helper instead of opening it in onCreate. Query results are registered for change
 * notifications on the requested URI, and insert notifies on the new row's URI so those cursors
 * can refresh.
 */
package duia.lorlevia.login.ui.userlogin.login.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import java.util.HashMap;

import login.db.LoginDataManager;
import login.db.LoginProviderContract;

@SuppressWarnings("unused")
public class LoginContentProvider extends ContentProvider {
    /**
     * Filled once in the static initializer when the class loads, so it is ready before the
     * platform calls any provider method; a URI matching no pattern yields UriMatcher.NO_MATCH.
     */
    public static final UriMatcher URI_MATCHER;
    /**
     * Maps each exposed column to itself; once it is set on the query builder, a requested
     * projection column missing from this map makes the query throw instead of reaching SQLite.
     */
    public static HashMap<String, String> PROJECTION_MAP;

    private final static String TAG = "LoginContentProvider";
    public static final int USERS_LOGIN_DIR = 1;
    public static final int USERS_LOGIN_ITEM = 2;


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Log.i(TAG, "内容提供者：query" + uri.toString());
        //构建查询对象
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)){
            //代表返回的是一个结果集，返回的是usersLogin对象
            case USERS_LOGIN_DIR:
                qb.setTables("usersLogin");
                qb.setProjectionMap(PROJECTION_MAP);
                break;
            //返回的是单个对象
            case USERS_LOGIN_ITEM:
                qb.setTables("usersLogin");
                qb.setProjectionMap(PROJECTION_MAP);
                // For an item URI ending in usersLogin/7 the path segments are usersLogin and 7,
                // so get(1) gives 7 and the clause becomes _id=7. The # pattern makes sure that
                // segment is numeric, and any caller selection is ANDed with this clause.
                qb.appendWhere("_id" + "=" +
                        uri.getPathSegments().get(1));
                break;
        }
        String orderBy;

        // A null or empty sort order is passed on as null, so SQLite applies no ORDER BY.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = null;
        } else {
            orderBy = sortOrder;
        }

        SQLiteDatabase readableDatabase = LoginDataManager.getInstance().getDbHelper().getWritableDatabase();
        Cursor cursor = qb.query(
                readableDatabase, projection, selection, selectionArgs, null, null, orderBy);

        // Lets the cursor be told when notifyChange fires on this URI or one beneath it, as insert
        // does for each new row.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Log.i(TAG, "内容提供者：getType" + uri.toString());
        switch (URI_MATCHER.match(uri)){
            case USERS_LOGIN_DIR:
                return "vnd.android.cursor.dir/vnd.loginProvider.usersLogin";
            case USERS_LOGIN_ITEM:
                return "vnd.android.cursor.item/vnd.loginProvider.usersLogin";
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.i(TAG, "内容提供者：insert" + uri.toString());
        SQLiteDatabase writableDatabase = LoginDataManager.getInstance().getDbHelper().getWritableDatabase();

        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so only a positive id
        // counts as success.
        long rowId = writableDatabase.insert("usersLogin", null,
                values);

        if (rowId > 0) {
            Uri usersUri =
                    ContentUris.withAppendedId(LoginProviderContract.UsersLoginColumns.contentUri, rowId);
            getContext().getContentResolver().notifyChange(usersUri, null);
            return usersUri;
        }
        throw new SQLException("Failed to insert row into" + uri);
    }

    @Override
    public boolean onCreate() {
        Log.i(TAG, "内容提供者：onCreate");
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.i(TAG, "内容提供者：delete" + uri.toString());
        // Reports zero affected rows without touching the database; update below does the same.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Log.i(TAG, "内容提供者：update" + uri.toString());
        return 0;
    }

    static {
        /*
         * UriMatcher(UriMatcher.NO_MATCH):当URI不符合格式的时候，使用这个信息进行识别Uri的方式
         */
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

        /*
         * 一个主机是包上URI的一部分，这里被称为授权。它识别了内容提供者
         */
        final String authority = LoginProviderContract.authority;
        /*
         * 用authority路径为match()方法匹配content URI，(usersLogin)表示一个表名
         * usersLogin 返回一个结果集，usersLogin/# 返回单个对象
         */
        URI_MATCHER.addURI(authority, "usersLogin", USERS_LOGIN_DIR);
        // The # wildcard matches digits only, so usersLogin/abc matches neither pattern.
        URI_MATCHER.addURI(authority, "usersLogin/#", USERS_LOGIN_ITEM);

        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("mobile", "mobile");
        PROJECTION_MAP.put("userId", "userId");
        PROJECTION_MAP.put("password", "password");
        PROJECTION_MAP.put("picUrl", "picUrl");
        PROJECTION_MAP.put("qqNumber", "qqNumber");
        PROJECTION_MAP.put("sex", "sex");
        PROJECTION_MAP.put("name", "name");
        PROJECTION_MAP.put("email", "email");
        PROJECTION_MAP.put("registDate", "registDate");
        PROJECTION_MAP.put("VIP", "VIP");
        PROJECTION_MAP.put("profession", "profession");
        PROJECTION_MAP.put("userAddress", "userAddress");
        PROJECTION_MAP.put("birthday", "birthday");
        PROJECTION_MAP.put("studentId", "studentId");
        PROJECTION_MAP.put("studentName", "studentName");
        PROJECTION_MAP.put("adminId", "adminId");
        PROJECTION_MAP.put("vipEntity", "vipEntity");
        PROJECTION_MAP.put("user_type", "user_type");
        PROJECTION_MAP.put("login_token", "login_token");
    }
}
