/*
 * Checks whether a table exists by counting sqlite_master rows of type 'table' with the given
 * name, which is passed as a bound argument. The cursor is closed in finally on every path,
 * including when the query throws.
 */
package com.evdanix.duiba.base_core.kt.ext

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * 判断表是否存在
 */
inline fun SQLiteDatabase.tableExist(tableName: String): Boolean {
    var cursor: Cursor? = null
    try {
        cursor = rawQuery("SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name=?",
                arrayOf(tableName))
        if (cursor != null && cursor.moveToNext()) {
            val count = cursor.getInt(0)
            if (count > 0) {
                return true
            }
        }

        return false
    } finally {
        cursor?.close()
    }
}
