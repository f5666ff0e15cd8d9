/*
 * Draws the share icon into a PNG file the first time its path is asked for, and returns that same
 * path afterwards. The one shared instance keeps only the application context, so it holds on to
 * no activity.
 */
package com.evdanix.lorlevia.utils.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.evdanix.lorlevia.R
import java.io.File
import java.io.FileOutputStream

/**
 * The share helpers' default picture: the app's share icon, written once as a PNG in the app's cache, whose
 * path an image share sends when the caller gives none.
 */
class ResourcesManager private constructor(private val context: Context) {

    val imagePath: String
        get() {
            val file = File(context.cacheDir, "share_default.png")
            // The file is written only once. Later reads reuse it without drawing again, for as
            // long as the cache keeps the file.
            if (!file.exists()) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.v3_0_ic_share_launcher)!!
                // A drawable with no intrinsic size reports -1 (a plain colour, for example), so
                // it is drawn at 120 by 120.
                val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 120
                val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 120
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, w, h)
                drawable.draw(Canvas(bitmap))
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            return file.absolutePath
        }

    companion object {
        @Volatile
        private var instance: ResourcesManager? = null

        @JvmStatic
        fun getInstance(context: Context): ResourcesManager =
            instance ?: synchronized(this) {
                // A second check inside the lock means two threads that both saw null still build
                // only one instance.
                instance ?: ResourcesManager(context.applicationContext).also { instance = it }
            }
    }
}
