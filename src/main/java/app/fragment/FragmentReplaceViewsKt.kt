package app.fragment

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase throws ClassCastException for an Activity that does not implement that
 * interface.
 */
val Activity.`fl_replace`: FrameLayout
        get() = (this as AndroidExtensionsBase).findReplaceFrame()

val Fragment.`fl_replace`: FrameLayout
        get() = (this as AndroidExtensionsBase).findReplaceFrame()

/**
 * Shared by the Activity and Fragment getters, so both resolve the same id through the owner's
 * cache.
 */
private fun AndroidExtensionsBase.findReplaceFrame(): FrameLayout = findViewByIdCached(this, LorleViaIds.fl_replace, FrameLayout::class.java)
