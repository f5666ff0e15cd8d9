package living

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingSideViewPager

// Views are looked up through the kace view cache of the owning Activity or Fragment.
fun Activity.findLivingSideViewPager(): LivingSideViewPager =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.charfragment_viewpager, LivingSideViewPager::class.java) }

/**
 * Same cached lookup as the Activity form, but for a Fragment; the same cast rule applies.
 */
fun Fragment.findLivingSideViewPager(): LivingSideViewPager =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.charfragment_viewpager, LivingSideViewPager::class.java) }

/**
 * Needs no cast; the id must point to a LivingSideViewPager in the layout.
 */
private fun AndroidExtensionsBase.findLivingSideViewPager(): LivingSideViewPager =
    findViewByIdCached(this, R.id.charfragment_viewpager, LivingSideViewPager::class.java)


/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase; the view is typed
 * as FrameLayout.
 */
fun Activity.findRecordFrameLayout(): FrameLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.record_frame_layout, FrameLayout::class.java) }

/**
 * The Fragment form of the record layout lookup; the receiver must implement AndroidExtensionsBase.
 */
fun Fragment.findRecordFrameLayout(): FrameLayout =
    (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.record_frame_layout, FrameLayout::class.java) }

/**
 * Needs no cast; the id must point to a FrameLayout in the layout.
 */
private fun AndroidExtensionsBase.findRecordFrameLayout(): FrameLayout =
    findViewByIdCached(this, R.id.record_frame_layout, FrameLayout::class.java)
