package com.evdanix.duiba.luntan.voiceplay.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import com.evdanix.duiba.luntan.R

/**
 * The voice player's share menu and the blurred copy of its cover for the background.
 */
object VoicePlayUtils {

    /** A menu of two actions: share the programme, or stop playing and close the player. */
    fun showShareDialog(activity: Activity, onShare: () -> Unit, onStop: () -> Unit) {
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(R.string.lt_voiceplay_share), activity.getString(R.string.lt_voiceplay_stop))) { dialog, which ->
                dialog.dismiss()
                if (which == 0) onShare() else onStop()
            }
            .show()
    }

    /** Blurs by scaling the picture down to a tenth and back up (filtered both ways). */
    fun blurBitmap(context: Context, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 10), maxOf(1, bitmap.height / 10), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
