/*
 * Extension getters give an Activity or Fragment typed access to the head image, bind and close
 * views. Each public getter casts its receiver to AndroidExtensions and, inside run, passes
 * itself, an id and the expected class to findViewByIdCached. Each private helper makes that same
 * call on a receiver that already has the AndroidExtensions type, so it needs no cast.
 */
package app.ui.avatar

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensions

// View lookups go through kace's per-owner cache; the owner must implement AndroidExtensions.

fun Activity.getHeadImage(): SimpleDraweeView = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.sdv_head_img, SimpleDraweeView::class.java) }

/**
 * A receiver lacking AndroidExtensions still compiles, but throws ClassCastException here at call
 * time.
 */
fun Fragment.getHeadImage(): SimpleDraweeView = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.sdv_head_img, SimpleDraweeView::class.java) }

private fun AndroidExtensions.findHeadImage(): SimpleDraweeView = findViewByIdCached(this, R.id.sdv_head_img, SimpleDraweeView::class.java)

fun Activity.getBindView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.view_bind, View::class.java) }

fun Fragment.getBindView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.view_bind, View::class.java) }

private fun AndroidExtensions.findBindView(): View = findViewByIdCached(this, R.id.view_bind, View::class.java)

fun Activity.getCloseView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.view_close, View::class.java) }

fun Fragment.getCloseView(): View = (this as AndroidExtensions).run { findViewByIdCached(this, R.id.view_close, View::class.java) }

/**
 * Keep the id and class in step with the public getters above so every path resolves the same
 * view.
 */
private fun AndroidExtensions.findCloseView(): View = findViewByIdCached(this, R.id.view_close, View::class.java)
