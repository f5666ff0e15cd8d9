/*
 * Exposes a SQLite table of login users through Android's ContentProvider interface. onCreate
 * builds the helper for loginThreeProvider.db, and insert and query both get their database from
 * that helper, so onCreate must run before either of them. The UriMatcher sorts each URI into
 * either the whole table or one row by numeric id, and getType and query switch on that result.
 * projectionMap limits which column names a query may request. An insert notifies observers of the
 * new row's URI, and each query's cursor is registered to watch the URI it was asked for.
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

import java.util.HashMap;

import logindb.HomeApi;
import logindb.LoginThreeDbHelper;

public class LoginThreeContentProvider extends ContentProvider {

    private LoginThreeDbHelper dbHelper;

    public static final int usersCode = 1;
    public static final int usersIdCode = 2;

    /**
     * Static, shared by all instances and filled once in the static block; match returns NO_MATCH
     * for any URI not registered there.
     */
    public static final UriMatcher uriMatcher;

    /**
     * Maps each column name a caller may request to the real column, and here every name maps to
     * itself; with strict mode on in query, asking for any other column throws.
     */
    public static HashMap<String, String> projectionMap;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI("com.evdanix.lorlevia.LoginContentProvider", "usersThreeLogin", usersCode);
        // The '#' wildcard matches only a segment of digits, so for usersIdCode path segment 1 is
        // always numeric, e.g. usersThreeLogin/42 yields id 42.
        uriMatcher.addURI("com.evdanix.lorlevia.LoginContentProvider", "usersThreeLogin/#", usersIdCode);


        projectionMap = new HashMap<>();
        projectionMap.put("_id", "_id");
        projectionMap.put("phoneNumber", "phoneNumber");
        projectionMap.put("userId", "userId");
        projectionMap.put("password", "password");
        projectionMap.put("photoUrl", "photoUrl");
        projectionMap.put("qqNumber", "qqNumber");
        projectionMap.put("sex", "sex");
        projectionMap.put("name", "name");


    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        System.out.println("delete");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        System.out.println("getType");
        // Returns the directory type for the whole table and the item type for a single row; any
        // other URI throws IllegalArgumentException.
        switch (uriMatcher.match(uri)) {
            case usersCode:
                return "vnd.android.cursor.dir/vnd.loginThreeProvider.usersThreeLogin";
            case usersIdCode:
                return "vnd.android.cursor.item/vnd.loginThreeProvider.usersThreeLogin";

            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        System.out.println("insert");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so only a
        // positive id counts as success.
        long rowId = db.insert("usersThreeLogin", null, values);

        if (rowId > 0) {
            // The returned URI is HomeApi.SingleSkuCallback.CONTENT_URI with the row id appended,
            // e.g. row 7 gives CONTENT_URI/7, and observers registered on that URI are notified.
            Uri wordUri = ContentUris.withAppendedId(HomeApi.SingleSkuCallback.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(wordUri, null);
            return wordUri;
        }

        // A failed insert surfaces as an SQLException rather than a null URI.
        throw new SQLException("Failed to insert row into" + uri);
    }

    @Override
    public boolean onCreate() {
        System.out.println("onCreate");
        // Returning true tells Android the provider loaded; insert and query both rely on this
        // helper being set.
        dbHelper = new LoginThreeDbHelper(getContext(), "loginThreeProvider.db");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        System.out.println("query");
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case usersCode:
                qb.setTables("usersThreeLogin");
                qb.setProjectionMap(projectionMap);
                break;
            case usersIdCode:
                qb.setTables("usersThreeLogin");
                qb.setProjectionMap(projectionMap);
                // For a single-row URI, the id from the path is added to the WHERE clause and
                // ANDed with any selection the caller passes.
                qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                break;

            default:
                break;
        }
        TextUtils.isEmpty(sortOrder);
        // Strict mode makes the builder reject projection columns absent from projectionMap and
        // also check the caller's selection.
        qb.setStrict(true);

        // Get the database and run the query
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        // Tell the cursor what uri to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        System.out.println("update");
        return 0;
    }
}
