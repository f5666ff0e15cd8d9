/*
 * Gives activities and fragments typed access to seven views by id: back, more and top-right
 * icons, content and title layouts, and detail and title texts. Each view has three getters that
 * share one JvmName, on Activity, Fragment and AndroidExtensionsBase. All three end in the same
 * findViewByIdCached call, with ids from the integral module's R. The Activity and Fragment
 * getters cast first, and the AndroidExtensionsBase one calls directly.
 */
package integral.views2

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R as IntegralR
import com.kanyun.kace.AndroidExtensionsBase

// The host activity or fragment is expected to be a kace cache owner; views come from its cache.
@get:JvmName("getBackImageView")
val Activity.backImageView: ImageView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.iv_back, ImageView::class.java) }

/**
 * Throws ClassCastException when the fragment is not an AndroidExtensionsBase; nothing checks this ahead of the cast.
 */
@get:JvmName("getBackImageView")
val Fragment.backImageView: ImageView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.iv_back, ImageView::class.java) }

/**
 * Private overload for AndroidExtensionsBase receivers; same JvmName as the public pair, told apart on the JVM by
 * receiver type.
 */
@get:JvmName("getBackImageView")
private val AndroidExtensionsBase.backImageView: ImageView get() = findViewByIdCached(this, IntegralR.id.iv_back, ImageView::class.java)

/**
 * Reading this from an Activity that is not an AndroidExtensionsBase throws ClassCastException on
 * that read. After the cast, let passes the same owner as both of findViewByIdCached's first two
 * arguments.
 */
@get:JvmName("getDownMoreImageView")
val Activity.downMoreImageView: ImageView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.iv_downMore, ImageView::class.java) }

/**
 * The Fragment form casts the fragment itself, not its host activity, so the fragment class must
 * be the AndroidExtensionsBase.
 */
@get:JvmName("getDownMoreImageView")
val Fragment.downMoreImageView: ImageView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.iv_downMore, ImageView::class.java) }

/**
 * Top-level private means file-private, so code outside this file reaches the view only through
 * the Activity or Fragment getters.
 */
@get:JvmName("getDownMoreImageView")
private val AndroidExtensionsBase.downMoreImageView: ImageView get() = findViewByIdCached(this, IntegralR.id.iv_downMore, ImageView::class.java)

/**
 * The ImageView class argument fixes the returned type; the id alone does not.
 */
@get:JvmName("getTopRightImageView")
val Activity.topRightImageView: ImageView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.iv_top_right, ImageView::class.java) }

@get:JvmName("getTopRightImageView")
val Fragment.topRightImageView: ImageView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.iv_top_right, ImageView::class.java) }

@get:JvmName("getTopRightImageView")
private val AndroidExtensionsBase.topRightImageView: ImageView get() = findViewByIdCached(this, IntegralR.id.iv_top_right, ImageView::class.java)

/**
 * Each of the three content-layout getters names RelativeLayout separately, so changing the view
 * type means editing all three.
 */
@get:JvmName("getContentLayout")
val Activity.contentLayout: RelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.rl_content, RelativeLayout::class.java) }

@get:JvmName("getContentLayout")
val Fragment.contentLayout: RelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.rl_content, RelativeLayout::class.java) }

@get:JvmName("getContentLayout")
private val AndroidExtensionsBase.contentLayout: RelativeLayout get() = findViewByIdCached(this, IntegralR.id.rl_content, RelativeLayout::class.java)

/**
 * Works like contentLayout but uses the title-bar id; both return RelativeLayout.
 */
@get:JvmName("getTitleLayout")
val Activity.titleLayout: RelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.rl_title_layout, RelativeLayout::class.java) }

@get:JvmName("getTitleLayout")
val Fragment.titleLayout: RelativeLayout get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.rl_title_layout, RelativeLayout::class.java) }

@get:JvmName("getTitleLayout")
private val AndroidExtensionsBase.titleLayout: RelativeLayout get() = findViewByIdCached(this, IntegralR.id.rl_title_layout, RelativeLayout::class.java)

/**
 * Returns a TextView; callers set its text directly, with no cast needed.
 */
@get:JvmName("getIntegralDetailView")
val Activity.integralDetailView: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.tv_integral_detail, TextView::class.java) }

@get:JvmName("getIntegralDetailView")
val Fragment.integralDetailView: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.tv_integral_detail, TextView::class.java) }

@get:JvmName("getIntegralDetailView")
private val AndroidExtensionsBase.integralDetailView: TextView get() = findViewByIdCached(this, IntegralR.id.tv_integral_detail, TextView::class.java)

/**
 * titleView and titleLayout differ only in id and class, so check which one is meant when editing
 * the title bar.
 */
@get:JvmName("getTitleView")
val Activity.titleView: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.tv_title, TextView::class.java) }

@get:JvmName("getTitleView")
val Fragment.titleView: TextView get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, IntegralR.id.tv_title, TextView::class.java) }

/**
 * Like the other private getters, this one needs no cast because its receiver already provides
 * findViewByIdCached.
 */
@get:JvmName("getTitleView")
private val AndroidExtensionsBase.titleView: TextView get() = findViewByIdCached(this, IntegralR.id.tv_title, TextView::class.java)
