/*
 * Exposes views of the current layout as extension properties, so an Activity or Fragment reads
 * each one by property name instead of calling a lookup itself. Each view appears in three forms.
 * An Activity getter and a Fragment getter cast the receiver to AndroidExtensionsBase and pass it
 * as both receiver and owner to findViewByIdCached. A private AndroidExtensionsBase getter does
 * the same lookup with no cast. The id and class argument together fix what each getter returns,
 * and this file keeps no state, so every read repeats the call.
 */
package app.integral.bottombar

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.integral.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The same id and name are also declared in the top-bar package, and this file resolves them
 * independently. An Activity or Fragment that is not an AndroidExtensionsBase fails at the cast with
 * ClassCastException.
 */
val Activity.bottomLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_bottom_layout,
        LinearLayout::class.java
    )

/**
 * Fragment form of the lookup above, with the same id and type; the Fragment itself is passed as
 * owner, and the cast fails the same way when the Fragment is not an AndroidExtensionsBase.
 */
val Fragment.bottomLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.ll_bottom_layout,
        LinearLayout::class.java
    )

/**
 * Takes a receiver already typed as AndroidExtensionsBase, so there is no cast to fail; being
 * private, it can be reached only from inside this file.
 */
private val AndroidExtensionsBase.bottomLayout: LinearLayout
    get() = findViewByIdCached(
        this,
        R.id.ll_bottom_layout,
        LinearLayout::class.java
    )

/**
 * shareMomentsLayout, shareQqLayout, shareSinaLayout and shareWeixinLayout here use the same
 * names, ids and LinearLayout type as in the top-bar package, so a file importing both packages
 * must pick one version by import or alias.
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

/**
 * Same three-form pattern for ll_share_qq; changing the id or class here leaves the top-bar copy
 * unchanged.
 */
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
 * Here sdv_top is requested as a plain ImageView, while the top-bar package requests the same id
 * as SimpleDraweeView; which return type a caller gets depends only on which package it imports.
 */
val Activity.topImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.sdv_top,
        ImageView::class.java
    )

val Fragment.topImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.sdv_top,
        ImageView::class.java
    )

private val AndroidExtensionsBase.topImage: ImageView
    get() = findViewByIdCached(
        this,
        R.id.sdv_top,
        ImageView::class.java
    )

/**
 * Requested as TextView, so callers can set text or click handlers without casting the result
 * themselves.
 */
val Activity.cancelTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_cancel,
        TextView::class.java
    )

val Fragment.cancelTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_cancel,
        TextView::class.java
    )

private val AndroidExtensionsBase.cancelTextView: TextView
    get() = findViewByIdCached(
        this,
        R.id.tv_cancel,
        TextView::class.java
    )

/**
 * The property name tipTextView differs from its id tv_tishi, so a search by id finds it only
 * under this name.
 */
val Activity.tipTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_tishi,
        TextView::class.java
    )

val Fragment.tipTextView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.tv_tishi,
        TextView::class.java
    )

private val AndroidExtensionsBase.tipTextView: TextView
    get() = findViewByIdCached(
        this,
        R.id.tv_tishi,
        TextView::class.java
    )

/**
 * Exposed as plain View, so callers get only View members such as visibility. The private AndroidExtensionsBase
 * variant below repeats the lookup without a cast.
 */
val Activity.bottomLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.view_bottom_line,
        View::class.java
    )

/**
 * Fragment form of view_bottom_line, with the same plain View return type and the same cast rule
 * as the Activity form.
 */
val Fragment.bottomLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(
        this,
        R.id.view_bottom_line,
        View::class.java
    )

private val AndroidExtensionsBase.bottomLineView: View
    get() = findViewByIdCached(
        this,
        R.id.view_bottom_line,
        View::class.java
    )
