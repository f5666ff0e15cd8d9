/*
 * Fetches the views of a home live tips area for an Activity or Fragment by casting it to kace's
 * AndroidExtensions and passing it, an id and the return class to findViewByIdCached. Ids mix the
 * lorlevia and duia_mock R classes. Each view has an Activity getter, a Fragment getter and a
 * private OfOwner getter on an AndroidExtensions receiver, so a new view needs all three kept on
 * the same id and class.
 */
package app.home.views

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.AndroidExtensions

// Activities and fragments are expected to implement AndroidExtensions so lookups are cached.
fun Activity.getLiveTipsLayout(): ConstraintLayout = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.cl_home_live_tips, ConstraintLayout::class.java) }

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensions; inside
 * run, this is that cast owner.
 */
fun Activity.getLiveTagView(): ImageView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.iv_live_tag, ImageView::class.java) }

/**
 * Typed as Lottie's LottieAnimationView rather than ImageView, so callers get its animation API.
 */
fun Activity.getRedPackageView(): LottieAnimationView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.iv_red_package, LottieAnimationView::class.java) }

/**
 * tv_content and tv_time come from the duia_mock R class, not lorlevia, so those ids must be
 * present in the layout this screen inflates.
 */
fun Activity.getContentView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.tv_content, TextView::class.java) }

fun Activity.getPeopleNumView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_people_num, TextView::class.java) }

/**
 * tv_time is a duia_mock id like tv_content, while tv_people_num beside it is lorlevia.
 */
fun Activity.getTimeView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.tv_time, TextView::class.java) }

/**
 * Fragment forms use the same ids, classes and AndroidExtensions cast as the Activity getters
 * above.
 */
fun Fragment.getLiveTipsLayoutOfFragment(): ConstraintLayout = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.cl_home_live_tips, ConstraintLayout::class.java) }

fun Fragment.getLiveTagViewOfFragment(): ImageView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.iv_live_tag, ImageView::class.java) }

fun Fragment.getRedPackageViewOfFragment(): LottieAnimationView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.iv_red_package, LottieAnimationView::class.java) }

fun Fragment.getContentViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.tv_content, TextView::class.java) }

fun Fragment.getPeopleNumViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, LorleViaIds.tv_people_num, TextView::class.java) }

fun Fragment.getTimeViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, DuiaMockViewIds.tv_time, TextView::class.java) }

/**
 * Private OfOwner getters repeat each lookup on a receiver already typed as AndroidExtensions, so
 * they need no cast.
 */
private fun AndroidExtensions.getLiveTipsLayoutOfOwner(): ConstraintLayout = findViewByIdCached(this, LorleViaIds.cl_home_live_tips, ConstraintLayout::class.java)

private fun AndroidExtensions.getLiveTagViewOfOwner(): ImageView = findViewByIdCached(this, LorleViaIds.iv_live_tag, ImageView::class.java)

private fun AndroidExtensions.getRedPackageViewOfOwner(): LottieAnimationView = findViewByIdCached(this, LorleViaIds.iv_red_package, LottieAnimationView::class.java)

private fun AndroidExtensions.getContentViewOfOwner(): TextView = findViewByIdCached(this, DuiaMockViewIds.tv_content, TextView::class.java)

private fun AndroidExtensions.getPeopleNumViewOfOwner(): TextView = findViewByIdCached(this, LorleViaIds.tv_people_num, TextView::class.java)

private fun AndroidExtensions.getTimeViewOfOwner(): TextView = findViewByIdCached(this, DuiaMockViewIds.tv_time, TextView::class.java)
