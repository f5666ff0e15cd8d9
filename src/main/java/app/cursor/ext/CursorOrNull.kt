package app.cursor.ext

import android.database.Cursor

/**
 * @return returns `null` if the value at [index] is `null`.
 */
public fun Cursor.readBlobOrNull(index: Int): ByteArray? = if (isNull(index)) null else getBlob(index)
/**
 * @return returns `null` if the value at [index] is `null`.
 */
public fun Cursor.readDoubleOrNull(index: Int): Double? = if (isNull(index)) null else getDouble(index)
/**
 * @return returns `null` if the value at [index] is `null`.
 */
public fun Cursor.readFloatOrNull(index: Int): Float? = if (isNull(index)) null else getFloat(index)
/**
 * @return returns `null` if the value at [index] is `null`.
 */
public fun Cursor.readIntOrNull(index: Int): Int? = if (isNull(index)) null else getInt(index)
/**
 * @return returns `null` if the value at [index] is `null`.
 */
public fun Cursor.readLongOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)
/**
 * @return returns `null` if the value at [index] is `null`.
 */
public fun Cursor.readShortOrNull(index: Int): Short? = if (isNull(index)) null else getShort(index)
/**
 * @return returns `null` if the value at [index] is `null`.
 */
public fun Cursor.readStringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)
