package app.mock.camera

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix_mock.R
import com.kanyun.kace.AndroidExtensionsBase

// Cached view accessors for com.evdanix_mock ids

private fun AndroidExtensionsBase.findViewViewCamero(): TextView = findViewByIdCached(this, R.id.view_camero, TextView::class.java)

/**
 * The unchecked cast throws ClassCastException unless this Activity also implements AndroidExtensionsBase, so only
 * call it from activities that do.
 */
internal fun Activity.findViewViewCamero(): TextView = (this as AndroidExtensionsBase).findViewViewCamero()

/**
 * Same id as the Activity variant, resolved through the AndroidExtensionsBase accessor, so a Fragment that does not
 * implement AndroidExtensionsBase throws ClassCastException.
 */
internal fun Fragment.findViewViewCamero(): TextView = (this as AndroidExtensionsBase).findViewViewCamero()

private fun AndroidExtensionsBase.findViewViewCancel(): TextView = findViewByIdCached(this, R.id.view_cancel, TextView::class.java)

internal fun Activity.findViewViewCancel(): TextView = (this as AndroidExtensionsBase).findViewViewCancel()

internal fun Fragment.findViewViewCancel(): TextView = (this as AndroidExtensionsBase).findViewViewCancel()

private fun AndroidExtensionsBase.findViewViewPicture(): TextView = findViewByIdCached(this, R.id.view_picture, TextView::class.java)

internal fun Activity.findViewViewPicture(): TextView = (this as AndroidExtensionsBase).findViewViewPicture()

internal fun Fragment.findViewViewPicture(): TextView = (this as AndroidExtensionsBase).findViewViewPicture()
