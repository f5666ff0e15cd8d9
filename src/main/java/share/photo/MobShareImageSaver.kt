/*
 * Saves a bitmap as an image, either into a SharePhoto folder under the app's external data path
 * or into the shared MediaStore image collection, and returns the file path or null. Both save
 * methods pick PNG for bitmaps with alpha and JPEG otherwise, and name the file by the current
 * time in milliseconds. The MediaStore path inserts a row, streams the compressed bytes into it
 * and resolves the row back to a path through getPathFromUri. On Android O and later it then asks
 * the media scanner to index the file.
 */
package share.photo

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.evdanix.tool_core.helper.AppContext
import com.mob.tools.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

@Suppress("KDocUnresolvedReference", "LocalVariableName")
object MobShareImageSaver {

    /**
     * Resolves the uri to a filesystem path through its DATA column, falling back to uri.path when
     * the query gives no cursor. It then hands that path to the media scanner with no completion
     * callback.
     */
    private fun scanMediaFile(context: Context, uri: Uri) {
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA),
            null, null, null)
        val filePath: String
        if (cursor == null) {
            filePath = uri.path!!
        } else {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            filePath = cursor.getString(index)
            cursor.close()
        }
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)
    }

    /**
     * For storage root /storage/emulated/0 and package com.example this yields
     * /storage/emulated/0/Android/data/com.example.
     */
    fun getAppExternalDirPath(): String {
        return (Environment
            .getExternalStorageDirectory().absolutePath
                + File.separator
                + "Android/data/"
                + AppContext.getApplication().getPackageName())
    }

    fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        val scheme: String? = uri.scheme
        var filePath: String? = null
        // A uri without a scheme is treated like a file uri, so its path is used directly.
        if (scheme == null || ContentResolver.SCHEME_FILE == scheme) {
            filePath = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(
                uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val index = cursor
                        .getColumnIndex(MediaStore.MediaColumns.DATA)
                    // getColumnIndex gives -1 when the column is absent, which leaves the result
                    // null.
                    if (index > -1) {
                        filePath = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return filePath
    }

    fun saveBitmapToSharePhotoDir(context: Context, bitmap: Bitmap): String? {
        var extension: String
        var format: CompressFormat
        extension = if (bitmap.hasAlpha()) "png" else "jpeg"
        format = if (bitmap.hasAlpha()) CompressFormat.PNG else CompressFormat.JPEG
        // Two saves within the same millisecond with the same extension get the same name, and
        // FileOutputStream overwrites the earlier file.
        val filename: String = "${System.currentTimeMillis()}.$extension"
        var filePath: String? = null
        try {
            val saveFile: File = File(
                getAppExternalDirPath() + "/SharePhoto/", filename
            )
            var dir: File = File(getAppExternalDirPath() + "/SharePhoto/")
            // Returns null without writing when the folder neither exists nor can be created.
            if (!FileUtils.createOrExistsDir(dir)) {
                return null
            }
            var out: OutputStream = FileOutputStream(saveFile)
            // use closes the stream even if compress throws. An exception skips the path
            // assignment, so null is returned.
            out.use { bitmap.compress(format, 100, it) }
            filePath = saveFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filePath
    }

    fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap): String? {
        var extension: String
        var format: CompressFormat
        extension = if (bitmap.hasAlpha()) "png" else "jpeg"
        format = if (bitmap.hasAlpha()) CompressFormat.PNG else CompressFormat.JPEG
        val filename: String = "${System.currentTimeMillis()}.$extension"
        var filePath: String? = null
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, filename)
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.DESCRIPTION, "描述文件")
            put(MediaStore.Images.Media.MIME_TYPE, "image/$extension")
        }
        var out: OutputStream? = null

        try {
            var uri: Uri? = context.contentResolver.insert(MediaStore
                .Images.Media.EXTERNAL_CONTENT_URI, values)
            // A null uri from insert means no row was created, so the method returns null.
            if (uri != null) {
                out = context.contentResolver.openOutputStream(uri)
                bitmap.compress(format, 100, out)
                filePath = getPathFromUri(context, uri)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    scanMediaFile(context, uri)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs whether or not writing succeeded, flushing and closing any stream that was
            // opened.
            out?.run {
                flush()
                close()
            }
        }
        return filePath
    }
}
