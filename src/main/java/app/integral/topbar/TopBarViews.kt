/*
 * Gives an Activity or Fragment typed access to title and bar views through extension properties,
 * each backed by one findViewByIdCached call with a fixed id and class. For each view there is an
 * Activity getter and a Fragment getter, both casting the receiver to AndroidExtensionsBase and
 * passing it as the lookup owner, plus a private getter for a receiver already of that type. Six
 * names, bottomLayout, shareMomentsLayout, shareQqLayout, shareSinaLayout, shareWeixinLayout and
 * topImage, are also declared in the bottom-bar package, so callers choose a version through their
 * imports.
 */
package app.integral.topbar

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when the Activity is not also an AndroidExtensionsBase, so every Activity using
 * this property must be one. The lookup runs on each read of the property; nothing is stored here.
 */
val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.title_view,
        TitleView::class.java
    )

/**
 * Same id and type as the Activity variant. The cast throws ClassCastException for any Fragment
 * that is not an AndroidExtensionsBase. The lookup resolves against this Fragment, not its host Activity.
 */
val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.title_view,
        TitleView::class.java
    )

/**
 * Same lookup for a receiver already typed as AndroidExtensionsBase, so no cast is needed and none can fail.
 */
private val AndroidExtensionsBase.titleView: TitleView
    get() = findViewByIdCached(
        this,
        R.id.title_view,
        TitleView::class.java
    )

/**
 * Reads tv_middle as a TextView; like every public getter in this file, it casts the receiver, so
 * it works only on an Activity or Fragment that is also an AndroidExtensionsBase.
 */
val Activity.middleTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_middle,
        TextView::class.java
    )

/**
 * Fragment form passes the Fragment as owner, so the lookup searches that Fragment's own layout
 * for tv_middle.
 */
val Fragment.middleTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_middle,
        TextView::class.java
    )

private val AndroidExtensionsBase.middleTextView: TextView
    get() = findViewByIdCached(
        this,
        R.id.tv_middle,
        TextView::class.java
    )

/**
 * The property name exchangeTextView maps to id tv_my_exchange, so a rename on either side must be
 * matched by hand.
 */
val Activity.exchangeTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_my_exchange,
        TextView::class.java
    )

val Fragment.exchangeTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_my_exchange,
        TextView::class.java
    )

private val AndroidExtensionsBase.exchangeTextView: TextView
    get() = findViewByIdCached(
        this,
        R.id.tv_my_exchange,
        TextView::class.java
    )

/**
 * The property name infoTextView maps to id tv_my_info; the TextView class argument sets the
 * return type.
 */
val Activity.infoTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_my_info,
        TextView::class.java
    )

val Fragment.infoTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_my_info,
        TextView::class.java
    )

private val AndroidExtensionsBase.infoTextView: TextView
    get() = findViewByIdCached(
        this,
        R.id.tv_my_info,
        TextView::class.java
    )

/**
 * Returned as plain View, so callers reach only View members such as visibility and layout params.
 */
val Activity.topLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.view_top_line,
        View::class.java
    )

val Fragment.topLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.view_top_line,
        View::class.java
    )

private val AndroidExtensionsBase.topLineView: View
    get() = findViewByIdCached(
        this,
        R.id.view_top_line,
        View::class.java
    )

/**
 * Same name, id and LinearLayout type as bottomLayout in the bottom-bar package; the two
 * declarations are separate, so editing one does not change the other.
 */
val Activity.bottomLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_bottom_layout,
        LinearLayout::class.java
    )

val Fragment.bottomLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_bottom_layout,
        LinearLayout::class.java
    )

private val AndroidExtensionsBase.bottomLayout: LinearLayout
    get() = findViewByIdCached(
        this,
        R.id.ll_bottom_layout,
        LinearLayout::class.java
    )

/**
 * ll_middle is requested as LinearLayout, so callers can add or remove child views without a cast.
 */
val Activity.middleLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_middle,
        LinearLayout::class.java
    )

val Fragment.middleLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_middle,
        LinearLayout::class.java
    )

private val AndroidExtensionsBase.middleLayout: LinearLayout
    get() = findViewByIdCached(
        this,
        R.id.ll_middle,
        LinearLayout::class.java
    )

/**
 * The four share layouts below repeat the bottom-bar declarations exactly; a file importing both
 * packages by star import cannot use these names unqualified.
 */
val Activity.shareMomentsLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_share_moments,
        LinearLayout::class.java
    )

val Fragment.shareMomentsLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_share_moments,
        LinearLayout::class.java
    )

private val AndroidExtensionsBase.shareMomentsLayout: LinearLayout
    get() = findViewByIdCached(
        this,
        R.id.ll_share_moments,
        LinearLayout::class.java
    )

val Activity.shareQqLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_share_qq,
        LinearLayout::class.java
    )

val Fragment.shareQqLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_share_qq,
        LinearLayout::class.java
    )

private val AndroidExtensionsBase.shareQqLayout: LinearLayout
    get() = findViewByIdCached(
        this,
        R.id.ll_share_qq,
        LinearLayout::class.java
    )

val Activity.shareSinaLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_share_sina,
        LinearLayout::class.java
    )

val Fragment.shareSinaLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_share_sina,
        LinearLayout::class.java
    )

private val AndroidExtensionsBase.shareSinaLayout: LinearLayout
    get() = findViewByIdCached(
        this,
        R.id.ll_share_sina,
        LinearLayout::class.java
    )

val Activity.shareWeixinLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_share_weixin,
        LinearLayout::class.java
    )

val Fragment.shareWeixinLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_share_weixin,
        LinearLayout::class.java
    )

private val AndroidExtensionsBase.shareWeixinLayout: LinearLayout
    get() = findViewByIdCached(
        this,
        R.id.ll_share_weixin,
        LinearLayout::class.java
    )

/**
 * Requested as SimpleDraweeView rather than ImageView, so callers get that class's own members
 * directly.
 */
val Activity.downloadImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.sdv_download,
        SimpleDraweeView::class.java
    )

val Fragment.downloadImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.sdv_download,
        SimpleDraweeView::class.java
    )

private val AndroidExtensionsBase.downloadImage: SimpleDraweeView
    get() = findViewByIdCached(
        this,
        R.id.sdv_download,
        SimpleDraweeView::class.java
    )

/**
 * Unlike the bottom-bar topImage, which returns ImageView for the same sdv_top id, this one
 * returns SimpleDraweeView; code written against one version may not compile against the other.
 */
val Activity.topImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.sdv_top,
        SimpleDraweeView::class.java
    )

/**
 * Fragment form of the SimpleDraweeView lookup for sdv_top; the Fragment is passed as owner, so
 * the view is looked up in that Fragment's layout.
 */
val Fragment.topImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.sdv_top,
        SimpleDraweeView::class.java
    )

/**
 * Private receiver form with no cast, reachable only inside this file, like the other private
 * getters here.
 */
private val AndroidExtensionsBase.topImage: SimpleDraweeView
    get() = findViewByIdCached(
        this,
        R.id.sdv_top,
        SimpleDraweeView::class.java
    )
