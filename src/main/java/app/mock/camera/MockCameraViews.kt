package app.mock.camera

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix_mock.R
import com.kanyun.kace.b_2

// Cached view accessors for com.evdanix_mock ids

private fun b_2.findViewViewCamero(): TextView = findViewByIdCached(this, R.id.view_camero, TextView::class.java)

/**
 * The unchecked cast throws ClassCastException unless this Activity also implements b_2, so only
 * call it from activities that do.
 */
internal fun Activity.findViewViewCamero(): TextView = (this as b_2).findViewViewCamero()

/**
 * Same id as the Activity variant, resolved through the b_2 accessor, so a Fragment that does not
 * implement b_2 throws ClassCastException.
 */
internal fun Fragment.findViewViewCamero(): TextView = (this as b_2).findViewViewCamero()

private fun b_2.findViewViewCancel(): TextView = findViewByIdCached(this, R.id.view_cancel, TextView::class.java)

internal fun Activity.findViewViewCancel(): TextView = (this as b_2).findViewViewCancel()

internal fun Fragment.findViewViewCancel(): TextView = (this as b_2).findViewViewCancel()

private fun b_2.findViewViewPicture(): TextView = findViewByIdCached(this, R.id.view_picture, TextView::class.java)

internal fun Activity.findViewViewPicture(): TextView = (this as b_2).findViewViewPicture()

internal fun Fragment.findViewViewPicture(): TextView = (this as b_2).findViewViewPicture()
