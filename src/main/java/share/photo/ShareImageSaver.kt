/*
 * Saves a bitmap as a PNG or JPEG, either to an app-specific SharePhoto folder or to the shared
 * MediaStore images collection, and returns the resulting path, or null on failure. The format
 * follows the bitmap's alpha channel, and the name is the current time in milliseconds plus the
 * extension. getPathFromUri turns the inserted MediaStore uri back into a path. On Android O and
 * later, scanMediaFile then registers that file with the media scanner.
 */
package share.photo

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.utils.FileUtils3
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ShareImageSaver {

    /**
     * A null cursor makes the method use uri.path, which must be non-null or the !! throws.
     */
    private fun scanMediaFile(context: Context, uri: Uri) {
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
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

    fun getAppExternalDirPath(): String {
        // Joins the external storage root, Android/data/ and the package name into the app's
        // external data folder path.
        return Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/" + AppContext.getApplication().getPackageName()
    }

    fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        var filePath: String? = null
        val scheme = uri.scheme
        // Plain paths and file uris return uri.path, content uris are looked up through their DATA
        // column, and any other scheme gives null.
        if (scheme == null || ContentResolver.SCHEME_FILE == scheme) {
            filePath = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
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
        val extension: String
        val format: Bitmap.CompressFormat
        // hasAlpha picks PNG so that transparency is kept, and opaque bitmaps use JPEG at quality
        // 100. PNG ignores the quality value.
        extension = if (bitmap.hasAlpha()) "png" else "jpeg"
        format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val filename = System.currentTimeMillis().toString() + "." + extension
        var filePath: String? = null
        try {
            // Only the File object is created here, and ensureDirectory must succeed before any
            // bytes are written.
            val saveFile = File(getAppExternalDirPath() + "/SharePhoto/" + filename)
            if (!FileUtils3.ensureDirectory(File(getAppExternalDirPath() + "/SharePhoto/"))) {
                return null
            }
            FileOutputStream(saveFile).use { out ->
                bitmap.compress(format, 100, out)
            }
            filePath = saveFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return filePath
    }

    fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap): String? {
        val extension: String
        val format: Bitmap.CompressFormat
        extension = if (bitmap.hasAlpha()) "png" else "jpeg"
        format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val filename = System.currentTimeMillis().toString() + "." + extension
        var filePath: String? = null
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, filename)
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.DESCRIPTION, "描述文件")
            put(MediaStore.Images.Media.MIME_TYPE, "image/$extension")
        }
        var out: OutputStream? = null
        try {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                out = context.contentResolver.openOutputStream(uri)
                // openOutputStream can return null. In that case nothing is compressed, but the
                // path is still resolved and scanned.
                if (out != null) {
                    bitmap.compress(format, 100, out)
                }
                filePath = getPathFromUri(context, uri)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    scanMediaFile(context, uri)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closes the MediaStore stream in every outcome, including when compress or the scan
            // throws.
            if (out != null) {
                out.flush()
                out.close()
            }
        }
        return filePath
    }
}
