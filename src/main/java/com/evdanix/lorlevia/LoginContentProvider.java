/*
 * Exposes one SQLite table of saved login records (usersThreeLogin) through an Android content
 * provider. onCreate builds the database helper that insert and query then share. The static URI
 * matcher sorts URIs into the whole table (code 1) or one row named by a trailing numeric ID (code
 * 2), and getType and query branch on that code. insert writes a row and notifies observers of the
 * new row's URI, while query returns a cursor registered for change notifications. delete and
 * update only log and return 0.
 */
package com.evdanix.lorlevia;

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

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import duia.lorlevia.login.ui.login.db.LoginContract;
import duia.lorlevia.login.ui.login.db.LoginDatabaseHelper;

import java.util.HashMap;

@NBSInstrumented
public class LoginContentProvider extends ContentProvider {


    /*定义Uri匹配器*/
    public static final UriMatcher URI_MATCHER;
    /**
     * Maps each public column name to itself. Once set on the query builder, it limits projections
     * to these eight columns.
     */
    public static HashMap<String, String> PROJECTION_MAP;
    /**
     * Created in onCreate; insert and query both call it, so they depend on onCreate having run
     * first.
     */
    private LoginDatabaseHelper dbHelper;


    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.evdanix.lorlevia.LoginContentProvider",
                "usersThreeLogin",
                1);
        // The # wildcard matches only a numeric segment, so a code 2 URI such as usersThreeLogin/7
        // carries its row ID in path segment 1.
        URI_MATCHER.addURI("com.evdanix.lorlevia.LoginContentProvider",
                "usersThreeLogin/#",
                2);

        PROJECTION_MAP = new HashMap<String, String>();
        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("phoneNumber", "phoneNumber");
        PROJECTION_MAP.put("userId", "userId");
        PROJECTION_MAP.put("password", "password");
        PROJECTION_MAP.put("photoUrl", "photoUrl");
        PROJECTION_MAP.put("qqNumber", "qqNumber");
        PROJECTION_MAP.put("sex", "sex");
        PROJECTION_MAP.put("name", "name");

    }


    public LoginContentProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        System.out.println("delete");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        System.out.println("getType");
        String contentType;
        // Code 1 gets a dir MIME type for the whole table and code 2 an item type for one row; any
        // other URI throws IllegalArgumentException.
        switch (URI_MATCHER.match(uri)){
            case 1:
                contentType = "vnd.android.cursor.dir/vnd.loginThreeProvider.usersThreeLogin";
                break;
            case 2:
                contentType = "vnd.android.cursor.item/vnd.loginThreeProvider.usersThreeLogin";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        return contentType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        System.out.println("insert");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowID = NBSSQLiteInstrumentation.insert(db,
                "usersThreeLogin",
                null,values);
        // Any row ID of 0 or below is treated as a failed insert and raised as SQLException, so
        // callers never get a URI for a missing row.
        if (rowID <= 0){
            throw new SQLException("Failed to insert row into"+uri);
        }

        // The result is built from LoginContract's CONTENT_URI, not the incoming uri. Row 5, for
        // example, becomes that content URI with /5 appended, and that URI is what gets notified.
        Uri _uri = ContentUris.withAppendedId(
                LoginContract.TableLoginThreeInfo.CONTENT_URI,rowID);
        getContext().getContentResolver().notifyChange(_uri,null);
        return _uri;
    }


    @Override
    public boolean onCreate() {
        System.out.println("onCreate");
        // Returning true tells the system the provider loaded; the helper is bound to the
        // loginThreeProvider.db file.
        dbHelper = new LoginDatabaseHelper(getContext(),"loginThreeProvider.db");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        System.out.println("query");
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)){
            case 1:
                sqLiteQueryBuilder.setTables("usersThreeLogin");
                sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
                break;
            case 2:
                sqLiteQueryBuilder.setTables("usersThreeLogin");
                sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
                // For code 2, the numeric segment matched by # becomes a WHERE term, so
                // usersThreeLogin/7 adds _id=7. The builder ANDs this term with any caller
                // selection.
                sqLiteQueryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
        }

        if (TextUtils.isEmpty(sortOrder)){
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // No GROUP BY or HAVING is passed, and the caller's sortOrder is used exactly as given.
        Cursor cursor = sqLiteQueryBuilder.query(
                db, projection,selection,selectionArgs,null,
                null,sortOrder);
        // Registering the request URI on the cursor lets its holders be told when notifyChange is
        // sent for that URI.
        cursor.setNotificationUri(getContext().getContentResolver(),uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        System.out.println("update");

        return 0;
    }
}
