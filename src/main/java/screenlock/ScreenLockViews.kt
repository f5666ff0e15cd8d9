/*
 * Gives activities and fragments module-internal, cached access to the iv_dialog_screen_lock
 * ImageView through findViewByIdCached, after casting the receiver to AndroidExtensions.
 */
package screenlock

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensions
import duia.living.sdk.R

internal fun Activity.getScreenLock(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_dialog_screen_lock, ImageView::class.java)

/**
 * Throws ClassCastException for a fragment that does not implement AndroidExtensions.
 */
internal fun Fragment.getScreenLock(): ImageView = (this as AndroidExtensions).findViewByIdCached(this, R.id.iv_dialog_screen_lock, ImageView::class.java)

private fun AndroidExtensions.getScreenLock(): ImageView = findViewByIdCached(this, R.id.iv_dialog_screen_lock, ImageView::class.java)
