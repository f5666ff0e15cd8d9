/*
 * Supplies Activity and Fragment hosts with typed accessors for a PDF screen: a PDFView from the
 * barteksc pdfviewer library, a back ImageButton, share and turn images, a tip container, and a
 * download area with its title, link, copy text and shadow view. Every public extension casts its
 * receiver to AndroidExtensionsBase and calls a private overload of the same name. That overload
 * requests one fixed resource id and view class from the owner's findViewByIdCached. The Activity
 * and Fragment forms funnel into one private overload, so an id or type changed there applies to
 * both hosts.
 */
package ui

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.github.barteksc.pdfviewer.PDFView
import com.kanyun.kace.AndroidExtensionsBase

// The hosting Activity or Fragment is expected to implement the cached view lookup.

fun Activity.findDownUrl(): TextView = findDownUrl(this as AndroidExtensionsBase)

/**
 * The unchecked cast throws ClassCastException when the Fragment does not implement AndroidExtensionsBase, so every
 * host of these lookups must implement it.
 */
fun Fragment.findDownUrl(): TextView = findDownUrl(this as AndroidExtensionsBase)

/**
 * Passing owner twice keeps the receiver and the argument the same object; the TextView class
 * argument fixes the return type.
 */
private fun findDownUrl(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_downurl, TextView::class.java)
}

fun Activity.findDownShadow(): View = findDownShadow(this as AndroidExtensionsBase)

fun Fragment.findDownShadow(): View = findDownShadow(this as AndroidExtensionsBase)

private fun findDownShadow(owner: AndroidExtensionsBase): View {
    return owner.findViewByIdCached(owner, R.id.v_down_shadow, View::class.java)
}

fun Activity.findPdfBackButton(): ImageButton = findPdfBackButton(this as AndroidExtensionsBase)

fun Fragment.findPdfBackButton(): ImageButton = findPdfBackButton(this as AndroidExtensionsBase)

private fun findPdfBackButton(owner: AndroidExtensionsBase): ImageButton {
    return owner.findViewByIdCached(owner, R.id.ib_pdf_back, ImageButton::class.java)
}

fun Activity.findShareImage(): ImageView = findShareImage(this as AndroidExtensionsBase)

fun Fragment.findShareImage(): ImageView = findShareImage(this as AndroidExtensionsBase)

private fun findShareImage(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_share, ImageView::class.java)
}

fun Activity.findTipLayout(): ConstraintLayout = findTipLayout(this as AndroidExtensionsBase)

fun Fragment.findTipLayout(): ConstraintLayout = findTipLayout(this as AndroidExtensionsBase)

/**
 * The view class passed here is ConstraintLayout, so callers receive that type for the iv_tip id.
 */
private fun findTipLayout(owner: AndroidExtensionsBase): ConstraintLayout {
    return owner.findViewByIdCached(owner, R.id.iv_tip, ConstraintLayout::class.java)
}

fun Activity.findTurnImage(): ImageView = findTurnImage(this as AndroidExtensionsBase)

fun Fragment.findTurnImage(): ImageView = findTurnImage(this as AndroidExtensionsBase)

private fun findTurnImage(owner: AndroidExtensionsBase): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_turn, ImageView::class.java)
}

fun Activity.findPdfView(): PDFView = findPdfView(this as AndroidExtensionsBase)

fun Fragment.findPdfView(): PDFView = findPdfView(this as AndroidExtensionsBase)

/**
 * PDFView is requested by its library class, so callers can use the library's API on the result
 * without casting.
 */
private fun findPdfView(owner: AndroidExtensionsBase): PDFView {
    return owner.findViewByIdCached(owner, R.id.pdfView, PDFView::class.java)
}

fun Activity.findDownLayout(): RelativeLayout = findDownLayout(this as AndroidExtensionsBase)

fun Fragment.findDownLayout(): RelativeLayout = findDownLayout(this as AndroidExtensionsBase)

/**
 * The download container comes back as a RelativeLayout; its title, texts and shadow are fetched
 * from the owner by their own accessors, not through this layout.
 */
private fun findDownLayout(owner: AndroidExtensionsBase): RelativeLayout {
    return owner.findViewByIdCached(
        owner,
        R.id.rl_down_layout,
        RelativeLayout::class.java
    )
}

fun Activity.findCopyText(): TextView = findCopyText(this as AndroidExtensionsBase)

fun Fragment.findCopyText(): TextView = findCopyText(this as AndroidExtensionsBase)

private fun findCopyText(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_copy, TextView::class.java)
}

fun Activity.findDownTitle(): TextView = findDownTitle(this as AndroidExtensionsBase)

fun Fragment.findDownTitle(): TextView = findDownTitle(this as AndroidExtensionsBase)

/**
 * Like every lookup in this file, the id comes fixed from R, so the accessor takes no arguments
 * beyond its host.
 */
private fun findDownTitle(owner: AndroidExtensionsBase): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_downtitle, TextView::class.java)
}
