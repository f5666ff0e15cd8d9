/*
 * Every call opens the history database through the application context and runs one query keyed
 * by playUrl. Any DbException passes straight to the caller.
 */
package com.evdanix.living_sdk.living.util;

import android.content.Context;

import com.evdanix.living_sdk.living.cache.HistoryRecord;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

/** The replays' watch history, one HistoryRecord per play path, in the live module's own database. */
public class RecordHistoryUtils {
    private static final String DB_NAME = "living_record_history.db";

    private static DbUtils db(Context context) {
        return DbUtils.create(context.getApplicationContext(), DB_NAME);
    }

    public static HistoryRecord getHistoryRecord(Context context, String playUrl) throws DbException {
        // Returns the first row whose playUrl equals the given one. Among duplicates, which row
        // comes first is left to the database.
        return db(context).findFirst(Selector.from(HistoryRecord.class).where("playUrl", "=", playUrl));
    }

    public static void deleteHistoryRecord(Context context, String playUrl) throws DbException {
        // Removes every row with that playUrl, not only the first.
        db(context).delete(HistoryRecord.class, WhereBuilder.b("playUrl", "=", playUrl));
    }
}
