/*
 * Exposes six views as typed properties on both Activity and Fragment, so callers can write
 * activity.viewPager instead of looking up an id themselves. Each public accessor casts its
 * receiver to AndroidExtensionsBase and hands off to one private inline getter. That getter passes
 * an id from duia.lorlevia.solsatia.R and the expected class to findViewByIdCached. The Activity
 * and Fragment properties with the same name share one getter, so they always resolve the same id
 * and type.
 */
package app.home

import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

/**
 * Every Activity accessor casts to AndroidExtensionsBase. An Activity without AndroidExtensionsBase throws ClassCastException when any
 * of these six properties is read.
 */
val android.app.Activity.backImage: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).cachedBackImage

val android.app.Activity.searchImage: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).cachedSearchImage

/**
 * The LottieAnimationView return type must match the class literal passed in cachedRobotView, so
 * change the two together.
 */
val android.app.Activity.robotView: com.airbnb.lottie.LottieAnimationView
    get() = (this as AndroidExtensionsBase).cachedRobotView

val android.app.Activity.groupRecycler: androidx.recyclerview.widget.RecyclerView
    get() = (this as AndroidExtensionsBase).cachedGroupRecycler

val android.app.Activity.viewPager: androidx.viewpager.widget.ViewPager
    get() = (this as AndroidExtensionsBase).cachedViewPager

/**
 * topBar is typed as a plain View, so callers need their own cast for anything beyond base View
 * methods.
 */
val android.app.Activity.topBar: android.view.View
    get() = (this as AndroidExtensionsBase).cachedTopBar

/**
 * The Fragment set mirrors the Activity set name for name, and both call the same private getters.
 * Changing an id or type in a getter therefore changes both receivers at once.
 */
val Fragment.backImage: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).cachedBackImage

val Fragment.searchImage: android.widget.ImageView
    get() = (this as AndroidExtensionsBase).cachedSearchImage

val Fragment.robotView: com.airbnb.lottie.LottieAnimationView
    get() = (this as AndroidExtensionsBase).cachedRobotView

val Fragment.groupRecycler: androidx.recyclerview.widget.RecyclerView
    get() = (this as AndroidExtensionsBase).cachedGroupRecycler

val Fragment.viewPager: androidx.viewpager.widget.ViewPager
    get() = (this as AndroidExtensionsBase).cachedViewPager

val Fragment.topBar: android.view.View
    get() = (this as AndroidExtensionsBase).cachedTopBar

// Lookups through the owner's view cache; inlined into the accessors above.
private inline val AndroidExtensionsBase.cachedBackImage: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_tp_home_back, android.widget.ImageView::class.java)

private inline val AndroidExtensionsBase.cachedSearchImage: android.widget.ImageView
    get() = findViewByIdCached(this, R.id.iv_tp_search, android.widget.ImageView::class.java)

private inline val AndroidExtensionsBase.cachedRobotView: com.airbnb.lottie.LottieAnimationView
    get() = findViewByIdCached(this, R.id.lav_robot_view, com.airbnb.lottie.LottieAnimationView::class.java)

private inline val AndroidExtensionsBase.cachedGroupRecycler: androidx.recyclerview.widget.RecyclerView
    get() = findViewByIdCached(this, R.id.tp_home_group_rv, androidx.recyclerview.widget.RecyclerView::class.java)

private inline val AndroidExtensionsBase.cachedViewPager: androidx.viewpager.widget.ViewPager
    get() = findViewByIdCached(this, R.id.tp_home_vp, androidx.viewpager.widget.ViewPager::class.java)

private inline val AndroidExtensionsBase.cachedTopBar: android.view.View
    get() = findViewByIdCached(this, R.id.v_t_bar, android.view.View::class.java)
