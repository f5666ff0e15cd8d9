/*
 * Maps the views of a recommended-course item to nullable extension properties: title, course
 * layout, ad image, identity and status images, video container and three texts. Each view has
 * three getters placed together: one on Activity and one on Fragment, which cast their receiver to
 * AndroidExtensionsBase, and a private one on AndroidExtensionsBase that needs no cast. All three
 * getters in a group pass the same R id and view class to findViewByIdCached, with the receiver as
 * owner. A change to one id must therefore be made in all three getters of its group to keep them
 * in step.
 */
package app.ui.recommend

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The as cast throws ClassCastException when the activity does not implement
 * AndroidExtensionsBase, and no lookup happens in that case.
 */
val Activity.recommendTitle: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recommendclass_title, TextView::class.java)
/**
 * The fragment, not its activity, is passed as owner of the lookup.
 */
val Fragment.recommendTitle: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recommendclass_title, TextView::class.java)
// Lookup for a receiver that already is the view cache owner.
private val AndroidExtensionsBase.recommendTitle: TextView?
    get() = findViewByIdCached(this, R.id.tv_recommendclass_title, TextView::class.java)

/**
 * 推荐课程的布局
 */
val Activity.recommendCourseLayout: ConstraintLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ctl_home_recommend_course, ConstraintLayout::class.java)
val Fragment.recommendCourseLayout: ConstraintLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ctl_home_recommend_course, ConstraintLayout::class.java)
/**
 * This getter uses the same id and class as the two public getters above; only the cast is
 * skipped.
 */
private val AndroidExtensionsBase.recommendCourseLayout: ConstraintLayout?
    get() = findViewByIdCached(this, R.id.ctl_home_recommend_course, ConstraintLayout::class.java)

/**
 * The class argument matches the declared return type, SimpleDraweeView from Fresco. Changing one
 * without the other makes the getter's type and its lookup disagree.
 */
val Activity.recommendAdImage: SimpleDraweeView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_recommendclass_ad, SimpleDraweeView::class.java)
val Fragment.recommendAdImage: SimpleDraweeView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_recommendclass_ad, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.recommendAdImage: SimpleDraweeView?
    get() = findViewByIdCached(this, R.id.iv_recommendclass_ad, SimpleDraweeView::class.java)


val Activity.recommendIdentityImage: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_recommendclass_identity, ImageView::class.java)
val Fragment.recommendIdentityImage:ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_recommendclass_identity, ImageView::class.java)
private val AndroidExtensionsBase.recommendIdentityImage: ImageView?
    get() = findViewByIdCached(this, R.id.iv_recommendclass_identity, ImageView::class.java)

/**
 * This getter resolves iv_recommendclass_statue. Renaming the property leaves the id untouched, so
 * callers and the layout stay linked only through that id.
 */
val Activity.recommendStatusImage: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_recommendclass_statue, ImageView::class.java)
val Fragment.recommendStatusImage: ImageView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_recommendclass_statue, ImageView::class.java)
private val AndroidExtensionsBase.recommendStatusImage: ImageView?
    get() = findViewByIdCached(this, R.id.iv_recommendclass_statue, ImageView::class.java)

/**
 * Only the container is looked up here; no getter in this file reaches any view inside it.
 */
val Activity.videoViewLayout: RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_video_view, RelativeLayout::class.java)
val Fragment.videoViewLayout: RelativeLayout?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_video_view, RelativeLayout::class.java)
private val AndroidExtensionsBase.videoViewLayout: RelativeLayout?
    get() = findViewByIdCached(this, R.id.rl_video_view, RelativeLayout::class.java)

val Activity.recommendContentText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recommendclass_content, TextView::class.java)
val Fragment.recommendContentText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recommendclass_content, TextView::class.java)
private val AndroidExtensionsBase.recommendContentText: TextView?
    get() = findViewByIdCached(this, R.id.tv_recommendclass_content, TextView::class.java)

/**
 * The content, index and learn text getters follow the same three-getter pattern, each keyed to
 * its own tv_recommendclass id.
 */
val Activity.recommendIndexText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recommendclass_index, TextView::class.java)
val Fragment.recommendIndexText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recommendclass_index, TextView::class.java)
private val AndroidExtensionsBase.recommendIndexText: TextView?
    get() = findViewByIdCached(this, R.id.tv_recommendclass_index, TextView::class.java)

val Activity.recommendLearnText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recommendclass_learn, TextView::class.java)
val Fragment.recommendLearnText: TextView?
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_recommendclass_learn, TextView::class.java)
private val AndroidExtensionsBase.recommendLearnText: TextView?
    get() = findViewByIdCached(this, R.id.tv_recommendclass_learn, TextView::class.java)
