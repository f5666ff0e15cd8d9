/*
 * Gives Activities and Fragments typed, property-style access to eight views, each read going
 * through AndroidExtensionsBase.findViewByIdCached with the receiver as both base and owner, the
 * view's R.id constant and the expected widget class. Every id has three entry points: an inline
 * getter on Activity, one on Fragment, and a private extension on AndroidExtensionsBase that needs
 * no cast. No state is kept here, because extension properties have no backing field, so each read
 * calls findViewByIdCached again. Any reuse of found views is up to that method. The receiver must
 * implement AndroidExtensionsBase before any getter is read.
 */
package bottombar

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver must implement AndroidExtensionsBase, or the cast throws ClassCastException. The Activity is passed
 * both as the AndroidExtensionsBase and as the owner argument.
 */
inline val Activity.v_bottom: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom, View::class.java)

/**
 * The Fragment itself, not its host Activity, is cast to AndroidExtensionsBase and passed as owner. A Fragment that
 * does not implement AndroidExtensionsBase throws ClassCastException even if its Activity does.
 */
inline val Fragment.v_bottom: View get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom, View::class.java)

/**
 * This does the same lookup as the inline getters but needs no cast, because the receiver is
 * already typed as AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findViewBottomCached(): View {
    // The id is R.id.view_bottom, not one named v_bottom. In this file it is the only property
    // whose name differs from its id.
    return findViewByIdCached(this, R.id.view_bottom, View::class.java)
}

/**
 * The class literal and the declared type are written separately on each getter, and here both are
 * TextView, so a change to one must be made in the other.
 */
inline val Activity.tv_middle: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_middle, TextView::class.java)

/**
 * Inside a Fragment subclass an unqualified tv_middle resolves to this getter, and inside an
 * Activity subclass to the one above, by the receiver's static type.
 */
inline val Fragment.tv_middle: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_middle, TextView::class.java)

/**
 * Being private, this helper can be called only within this file, and the public inline getters
 * cannot call it, because a public inline body may reference only public API.
 */
private fun AndroidExtensionsBase.findTvMiddleCached(): TextView {
    return findViewByIdCached(this, R.id.tv_middle, TextView::class.java)
}

inline val Activity.tv_date: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_date, TextView::class.java)

inline val Fragment.tv_date: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_date, TextView::class.java)

private fun AndroidExtensionsBase.findTvDateCached(): TextView {
    return findViewByIdCached(this, R.id.tv_date, TextView::class.java)
}

/**
 * The lookup is typed as LinearLayout, so code reading ll_more gets LinearLayout members without
 * casting.
 */
inline val Activity.ll_more: LinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_more, LinearLayout::class.java)

inline val Fragment.ll_more: LinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_more, LinearLayout::class.java)

private fun AndroidExtensionsBase.findLlMoreCached(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_more, LinearLayout::class.java)
}

/**
 * Because the getter is inline, this cast and call are copied into each call site, so a change to
 * the id or class reaches only callers that are recompiled.
 */
inline val Activity.iv_left: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_left, ImageView::class.java)

inline val Fragment.iv_left: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_left, ImageView::class.java)

private fun AndroidExtensionsBase.findIvLeftCached(): ImageView {
    return findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
}

inline val Activity.ll_content: LinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)

inline val Fragment.ll_content: LinearLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)

private fun AndroidExtensionsBase.findLlContentCached(): LinearLayout {
    return findViewByIdCached(this, R.id.ll_content, LinearLayout::class.java)
}

inline val Activity.tv_bottom: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)

inline val Fragment.tv_bottom: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)

private fun AndroidExtensionsBase.findTvBottomCached(): TextView {
    return findViewByIdCached(this, R.id.tv_bottom, TextView::class.java)
}

inline val Activity.tv_top: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_top, TextView::class.java)

inline val Fragment.tv_top: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_top, TextView::class.java)

private fun AndroidExtensionsBase.findTvTopCached(): TextView {
    return findViewByIdCached(this, R.id.tv_top, TextView::class.java)
}
