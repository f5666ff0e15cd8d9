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
import com.kanyun.kace.b_2

// The hosting Activity or Fragment is expected to implement the cached view lookup.

fun Activity.findDownUrl(): TextView = findDownUrl(this as b_2)

/**
 * The unchecked cast throws ClassCastException when the Fragment does not implement b_2, so every
 * host of these lookups must implement it.
 */
fun Fragment.findDownUrl(): TextView = findDownUrl(this as b_2)

/**
 * Both receiver variants funnel here so the id and expected type are declared once per view.
 */
private fun findDownUrl(owner: b_2): TextView {
    // The owner is passed both as the receiver and as the first argument; the lookup is keyed on
    // that owner.
    return owner.findViewByIdCached(owner, R.id.tv_downurl, TextView::class.java)
}

/**
 * Declared as plain View because only base View behaviour is needed from the shadow.
 */
fun Activity.findDownShadow(): View = findDownShadow(this as b_2)

fun Fragment.findDownShadow(): View = findDownShadow(this as b_2)

private fun findDownShadow(owner: b_2): View {
    return owner.findViewByIdCached(owner, R.id.v_down_shadow, View::class.java)
}

fun Activity.findPdfBackButton(): ImageButton = findPdfBackButton(this as b_2)

fun Fragment.findPdfBackButton(): ImageButton = findPdfBackButton(this as b_2)

private fun findPdfBackButton(owner: b_2): ImageButton {
    return owner.findViewByIdCached(owner, R.id.ib_pdf_back, ImageButton::class.java)
}

fun Activity.findShareImage(): ImageView = findShareImage(this as b_2)

fun Fragment.findShareImage(): ImageView = findShareImage(this as b_2)

private fun findShareImage(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_share, ImageView::class.java)
}

fun Activity.findTipLayout(): ConstraintLayout = findTipLayout(this as b_2)

fun Fragment.findTipLayout(): ConstraintLayout = findTipLayout(this as b_2)

private fun findTipLayout(owner: b_2): ConstraintLayout {
    // The id reads like an image but the lookup asks for ConstraintLayout, so the layout must
    // declare R.id.iv_tip as a ConstraintLayout or the typed lookup will not match.
    return owner.findViewByIdCached(owner, R.id.iv_tip, ConstraintLayout::class.java)
}

fun Activity.findTurnImage(): ImageView = findTurnImage(this as b_2)

fun Fragment.findTurnImage(): ImageView = findTurnImage(this as b_2)

private fun findTurnImage(owner: b_2): ImageView {
    return owner.findViewByIdCached(owner, R.id.iv_turn, ImageView::class.java)
}

fun Activity.findPdfView(): PDFView = findPdfView(this as b_2)

fun Fragment.findPdfView(): PDFView = findPdfView(this as b_2)

private fun findPdfView(owner: b_2): PDFView {
    // PDFView comes from the barteksc pdfviewer library; the layout element must be that class for
    // this typed lookup to succeed.
    return owner.findViewByIdCached(owner, R.id.pdfView, PDFView::class.java)
}

fun Activity.findDownLayout(): RelativeLayout = findDownLayout(this as b_2)

fun Fragment.findDownLayout(): RelativeLayout = findDownLayout(this as b_2)

private fun findDownLayout(owner: b_2): RelativeLayout {
    // Same pattern as the other finders, split across lines only for length.
    return owner.findViewByIdCached(
        owner,
        R.id.rl_down_layout,
        RelativeLayout::class.java
    )
}

fun Activity.findCopyText(): TextView = findCopyText(this as b_2)

fun Fragment.findCopyText(): TextView = findCopyText(this as b_2)

private fun findCopyText(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_copy, TextView::class.java)
}

fun Activity.findDownTitle(): TextView = findDownTitle(this as b_2)

fun Fragment.findDownTitle(): TextView = findDownTitle(this as b_2)

private fun findDownTitle(owner: b_2): TextView {
    return owner.findViewByIdCached(owner, R.id.tv_downtitle, TextView::class.java)
}
