package videohome

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.posters.ui.PosterBannerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase
import com.evdanix.lorlevia.R.id as HomeIds

// Activities and fragments using these lookups must implement the view cache interface.

fun Activity.findVideoTopImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.iv_video_top, ImageView::class.java) }

/**
 * The cast throws ClassCastException when the fragment does not implement AndroidExtensionsBase. The same id is
 * resolved as for the Activity variant, so each screen gets its own lookup.
 */
fun Fragment.findVideoTopImage(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.iv_video_top, ImageView::class.java) }

/**
 * Private and file-local: the receiver is already AndroidExtensionsBase, so no cast is needed and no failure is
 * possible at this point.
 */
private fun AndroidExtensionsBase.findVideoTopImage(): ImageView = findViewByIdCached(this, HomeIds.iv_video_top, ImageView::class.java)

/**
 * Typed as PosterBannerView, so the layout must declare pbv_ad with that class or a subclass.
 */
fun Activity.findPosterBanner(): PosterBannerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.pbv_ad, PosterBannerView::class.java) }

/**
 * Same cast rule as the other Fragment lookups: a fragment that is not AndroidExtensionsBase fails here rather than
 * returning null.
 */
fun Fragment.findPosterBanner(): PosterBannerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.pbv_ad, PosterBannerView::class.java) }

private fun AndroidExtensionsBase.findPosterBanner(): PosterBannerView = findViewByIdCached(this, HomeIds.pbv_ad, PosterBannerView::class.java)

/**
 * The return type is non-null, so a screen whose layout lacks rlv_home_video cannot get a null
 * back from this call.
 */
fun Activity.findVideoRecycler(): RecyclerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.rlv_home_video, RecyclerView::class.java) }

fun Fragment.findVideoRecycler(): RecyclerView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.rlv_home_video, RecyclerView::class.java) }

private fun AndroidExtensionsBase.findVideoRecycler(): RecyclerView = findViewByIdCached(this, HomeIds.rlv_home_video, RecyclerView::class.java)

/**
 * Requires scr_video to be a NestedScrollView, not a plain ScrollView.
 */
fun Activity.findVideoScroll(): NestedScrollView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.scr_video, NestedScrollView::class.java) }

fun Fragment.findVideoScroll(): NestedScrollView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.scr_video, NestedScrollView::class.java) }

private fun AndroidExtensionsBase.findVideoScroll(): NestedScrollView = findViewByIdCached(this, HomeIds.scr_video, NestedScrollView::class.java)

/**
 * The same name exists in draverex for a different R class. Callers pick one by import, and each
 * resolves state_layout from its own module's ids.
 */
fun Activity.findStateLayout(): ProgressFrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.state_layout, ProgressFrameLayout::class.java) }

fun Fragment.findStateLayout(): ProgressFrameLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.state_layout, ProgressFrameLayout::class.java) }

private fun AndroidExtensionsBase.findStateLayout(): ProgressFrameLayout = findViewByIdCached(this, HomeIds.state_layout, ProgressFrameLayout::class.java)

/**
 * Requires title_video to be declared as a TitleView.
 */
fun Activity.findVideoTitle(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.title_video, TitleView::class.java) }

fun Fragment.findVideoTitle(): TitleView = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.title_video, TitleView::class.java) }

private fun AndroidExtensionsBase.findVideoTitle(): TitleView = findViewByIdCached(this, HomeIds.title_video, TitleView::class.java)

/**
 * Typed as plain View, so any widget class may carry v_right_red.
 */
fun Activity.findVideoRedDot(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.v_right_red, View::class.java) }

fun Fragment.findVideoRedDot(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.v_right_red, View::class.java) }

private fun AndroidExtensionsBase.findVideoRedDot(): View = findViewByIdCached(this, HomeIds.v_right_red, View::class.java)

/**
 * Typed as plain View, like the red dot lookup above.
 */
fun Activity.findVideoTitleLine(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.v_title_line, View::class.java) }

fun Fragment.findVideoTitleLine(): View = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, HomeIds.v_title_line, View::class.java) }

private fun AndroidExtensionsBase.findVideoTitleLine(): View = findViewByIdCached(this, HomeIds.v_title_line, View::class.java)
