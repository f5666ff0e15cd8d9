/*
 * Returns the duiaVideo view as a DuiaIjkVideoView from an Activity or a Fragment. It casts the
 * receiver to AndroidExtensionsBase and calls findViewByIdCached on it.
 */
package app.video2

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evdanix.duiavideomiddle.player.ijk.DuiaIjkVideoView
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

fun Activity.getVideoView(): DuiaIjkVideoView {
    // Throws ClassCastException if the Activity is not an AndroidExtensionsBase; the result is typed as
    // DuiaIjkVideoView.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.duiaVideo, DuiaIjkVideoView::class.java)
}

/**
 * The Fragment itself must implement AndroidExtensionsBase; a Fragment that does not fails the
 * cast with ClassCastException.
 */
fun Fragment.getVideoView(): DuiaIjkVideoView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.duiaVideo, DuiaIjkVideoView::class.java)
}

private fun AndroidExtensionsBase.getVideoView(): DuiaIjkVideoView {
    return findViewByIdCached(this, R.id.duiaVideo, DuiaIjkVideoView::class.java)
}
